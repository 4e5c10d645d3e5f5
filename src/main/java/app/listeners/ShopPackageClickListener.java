/*
 * Click handler on a shop entry in MyShopActivity that stores the entry's post ID as the selected
 * shop ID, marks the shop as not empty and makes the package layout visible.
 */
package app.listeners;

import android.view.View;

import com.solravex.MyShopActivity;
import com.solravex.R;
import com.solravex.ShopModel;

public class ShopPackageClickListener implements View.OnClickListener {
    public final MyShopActivity holder;
    public final ShopModel model;

    public ShopPackageClickListener(MyShopActivity holder, ShopModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        model.getUserID();
        holder.shopId = model.getPostID();
        holder.isShopEmpty = false;
        holder.findViewById(R.id.packageLayout)
                .setVisibility(View.VISIBLE);
    }
}
