/*
 * Image slider item-click listener tied to a shop row and its ShopModel. onItemSelected ignores
 * the selected position, so taps have no effect.
 */
package app.listeners;

import com.denzcoskun.imageslider.interfaces.ItemClickListener;

import com.solravex.ShopModel;

public class ShopItemWrapper implements ItemClickListener {
    public final ShopItemBinder holder;
    public final ShopModel shop;

    public ShopItemWrapper(ShopItemBinder holder, ShopModel shop) {
        this.holder = holder;
        this.shop = shop;
    }

    @Override
    public void onItemSelected(int position) {
    }
}
