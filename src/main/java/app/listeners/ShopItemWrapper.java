package app.listeners;

import b.f.a.e.a;

import com.solravex.ShopModel;

/**
 * Carries a shop item together with its binder. It declares no behaviour of its own.
 */
public class ShopItemWrapper implements a {
    public final ShopList.ShopItemBinder holder;
    public final ShopModel shop;

    public ShopItemWrapper(ShopList.ShopItemBinder holder, ShopModel shop) {
        this.holder = holder;
        this.shop = shop;
    }
}
