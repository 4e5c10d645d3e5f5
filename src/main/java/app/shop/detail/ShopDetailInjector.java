/*
 * Entry point the base fragment's component uses to inject a ShopDetailFragment.
 */
package app.shop.detail;

import com.solravex.shop.detail.ShopDetailFragment;

public interface ShopDetailInjector {
	void injectShopDetail(ShopDetailFragment fragment);
}
