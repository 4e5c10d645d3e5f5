package app.myshop;

import android.view.View;

import com.solravex.model.ShopModel;
import com.solravex.shop.myshop.MyShopFragment;

import java.util.List;
import java.util.Objects;

import k.r.k0;
import k.w.c.a0_2;

import t.v.c.j_2;

/**
 * Shows the user's shop list once it arrives: hides the spinner, shows the empty message for no
 * items, or hands a sorted copy to the adapter.
 */
public final class MyShopListObserver<T> implements k0 {

    public final MyShopFragment fragment;

    public MyShopListObserver(MyShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object obj) {
        List<ShopModel> list = (List<ShopModel>) obj;
        View root = fragment.getBinding21().progressBar;
        j_2.d(root, "binding.progressBar");
        root.setVisibility(View.GONE);
        if (list.size() == 0) {
            Objects.requireNonNull(MyShopFragment.companion);
            // An empty list turns off adding items; any item turns it back on.
            MyShopFragment.canAddItem = false;
            View view = fragment.getBinding21().noMessageLayout;
            j_2.d(view, "binding.noMessageLayout");
            view.setVisibility(View.VISIBLE);
        } else {
            Objects.requireNonNull(MyShopFragment.companion);
            MyShopFragment.canAddItem = true;
            View view = fragment.getBinding21().noMessageLayout;
            j_2.d(view, "binding.noMessageLayout");
            view.setVisibility(View.GONE);
            a0_2 adapter = fragment.adapter;
            if (adapter != null) {
                j_2.d(list, "it");
                // The adapter gets the list sorted newest first by time stamp.
                adapter.i(t.r.e.t(list, new ShopModelTimeComparator<>()));
                return;
            }
            // Reached only if the adapter was never set before data arrived.
            j_2.l("adapter");
            throw null;
        }
    }
}
