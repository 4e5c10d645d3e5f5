package app.addshopitem;

import com.solravex.shop.addshopitem.ShopRulesFragment;

/**
 * Lets a dependency graph put its fields into a ShopRulesFragment.
 */
public interface ShopRulesInjector {
	void inject(ShopRulesFragment fragment);
}
