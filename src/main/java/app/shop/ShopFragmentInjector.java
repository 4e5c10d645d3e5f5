/*
 * The Hilt component implements this; BaseShopFragment.inject casts the component to it and
 * injects a ShopFragment.
 */
package app.shop;

import com.solravex.shop.ShopFragment;

public interface ShopFragmentInjector {
    void inject(ShopFragment fragment);
}
