package app.addshopitem;

import com.solravex.shop.addshopitem.ShopPackagesFragment;

/**
 * Lets a dependency graph put its fields into a ShopPackagesFragment.
 */
public interface ShopPackagesInjector {
	void inject(ShopPackagesFragment fragment);
}
