/*
 * Contract the Hilt component must implement so BaseMyShopFragment can inject a MyShopFragment.
 */
package app.myshop;

import com.solravex.shop.myshop.MyShopFragment;

public interface MyShopFragmentInjector {
    void injectFragment(MyShopFragment fragment);
}
