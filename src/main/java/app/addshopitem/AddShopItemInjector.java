/*
 * Contract the Hilt component must implement so AddShopItemFragmentBase can inject an
 * AddShopItemFragment.
 */
package app.addshopitem;

import com.solravex.shop.addshopitem.AddShopItemFragment;

public interface AddShopItemInjector {
    void injectFragment(AddShopItemFragment fragment);
}
