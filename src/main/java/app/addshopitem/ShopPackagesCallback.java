package app.addshopitem;

import com.solravex.shop.addshopitem.ShopPackagesFragment;

/**
 * Callback that receives a ShopPackagesFragment.
 */
public interface ShopPackagesCallback {
	void accept(ShopPackagesFragment fragment);
}
