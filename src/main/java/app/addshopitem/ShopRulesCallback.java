package app.addshopitem;

import com.solravex.shop.addshopitem.ShopRulesFragment;

/**
 * Callback that receives a ShopRulesFragment.
 */
public interface ShopRulesCallback {
	void accept(ShopRulesFragment fragment);
}
