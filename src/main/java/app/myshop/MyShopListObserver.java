/*
 * Updates MyShopFragment when its list of ShopModel items changes. It hides the progress bar, then
 * either shows the empty-state layout or hides it and gives the adapter a copy sorted newest first
 * by ShopModelTimeComparator. It also sets the static MyShopFragment.canAddItem to whether the
 * list has items.
 */
package app.myshop;

import android.view.View;

import com.solravex.model.ShopModel;
import com.solravex.shop.myshop.MyShopFragment;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MyShopListObserver<T> implements Observer {

    public final MyShopFragment fragment;

    public MyShopListObserver(MyShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        List<ShopModel> list = (List<ShopModel>) obj;
        View root = fragment.getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(root, "binding.progressBar");
        root.setVisibility(View.GONE);
        // For an empty list, canAddItem becomes false and contentLayout is shown; nothing is
        // submitted, so the adapter keeps whatever items it had.
        if (list.size() == 0) {
            MyShopFragment.canAddItem = false;
            View view = fragment.getBinding().contentLayout;
            Intrinsics.checkNotNullExpressionValue(view, "binding.noMessageLayout");
            view.setVisibility(View.VISIBLE);
        } else {
            MyShopFragment.canAddItem = true;
            View view = fragment.getBinding().contentLayout;
            Intrinsics.checkNotNullExpressionValue(view, "binding.noMessageLayout");
            view.setVisibility(View.GONE);
            ShopAdapter adapter = fragment.adapter;
            if (adapter != null) {
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // sortedWith returns a new list and leaves the observed one unchanged. For
                // example, time stamps 100, 300, 200 are submitted as 300, 200, 100.
                adapter.submitList(CollectionsKt.sortedWith(list, new ShopModelTimeComparator<>()));
                return;
            }
            // A null adapter means the fragment has not set it yet; this call throws, so the throw
            // below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}
