/*
 * Callbacks given to ShopAdapter; its row clicks only ever call onItemClicked.
 */
package app.shop;

import com.solravex.model.ShopModel;

public interface ShopItemListener {

    void onItemClicked(ShopModel shopModel);

    void onItemRemoved(ShopModel shopModel);

    void onItemUpdated(ShopModel shopModel);
}
