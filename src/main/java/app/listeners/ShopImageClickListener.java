package app.listeners;

import android.app.Service;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import b.d.a.b_2;

import com.solravex.ShopModel;

public class ShopImageClickListener implements View.OnClickListener {
    public final ShopFragment2.ShopItemBinder holder;
    public final ShopModel shopModel;

    public ShopImageClickListener(ShopFragment2.ShopItemBinder itemBinder, ShopModel sModel) {
        this.holder = itemBinder;
        this.shopModel = sModel;
    }

    @Override
    public void onClick(View v) {
        // Closes the keyboard left open by the search field, so the full-screen image is not
        // hidden behind it.
        InputMethodManager inputMethodManager = (InputMethodManager)
                holder.shopFragment.getActivity().getSystemService(Service.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(holder.shopFragment.searchEdit
                .getApplicationWindowToken(), 0);
        ShopFragment2.categorySpinner.l();
        ShopFragment2.citySpinner.l();
        // Loads the shop's post image into the full-screen view, then swaps the visible group for
        // the full-screen layout.
        b_2.g(holder.shopFragment.getActivity())
                .g(shopModel.getPostImageURL())
                .H(holder.shopFragment.fullScreenImage);
        ShopFragment2.fullScreenGroup.setVisibility(View.GONE);
        ShopFragment2.fullScreenLayout.setVisibility(View.VISIBLE);
    }
}
