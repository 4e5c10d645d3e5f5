/*
 * Opens a shop item's image full screen. First it hides the soft keyboard tied to the fragment's
 * search field and dismisses the static category and city spinners. Then Glide loads the item's
 * image URL into the fragment's full-screen image view, and the static fullScreenGroup is swapped
 * for fullScreenLayout.
 */
package app.listeners;

import android.app.Service;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bumptech.glide.Glide;

import com.solravex.ShopModel;

public class ShopImageClickListener implements View.OnClickListener {
    public final ShopItemBinder holder;
    public final ShopModel shopModel;

    public ShopImageClickListener(ShopItemBinder itemBinder, ShopModel sModel) {
        this.holder = itemBinder;
        this.shopModel = sModel;
    }

    @Override
    public void onClick(View v) {
        // getActivity() must be non-null here, so the fragment must still be attached when the
        // click arrives.
        InputMethodManager inputMethodManager = (InputMethodManager)
                holder.fragment.getActivity().getSystemService(Service.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(holder.fragment.searchEdit
                .getApplicationWindowToken(), 0);
        // The spinners and full-screen containers are static fields of ShopFragment2, while
        // searchEdit and fullScreenImage belong to this holder's fragment.
        ShopFragment2.categorySpinner.dismiss();
        ShopFragment2.citySpinner.dismiss();
        Glide.with(holder.fragment.getActivity())
                .load(shopModel.getPostImageURL())
                .into(holder.fragment.fullScreenImage);
        ShopFragment2.fullScreenGroup.setVisibility(View.GONE);
        ShopFragment2.fullScreenLayout.setVisibility(View.VISIBLE);
    }
}
