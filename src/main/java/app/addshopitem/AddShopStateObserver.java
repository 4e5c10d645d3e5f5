package app.addshopitem;

import com.solravex.shop.addshopitem.AddShopItemFragment;

import k.r.a0_2;
import k.r.k0;
import k.r.r_2;

import t.v.c.j_2;

/**
 * Reacts to each state change by starting a block tied to the view lifecycle, so the work stops
 * when the view is destroyed.
 */
public final class AddShopStateObserver<T> implements k0 {
    public final AddShopItemFragment fragment;

    public AddShopStateObserver(AddShopItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object obj) {
        Boolean bool = (Boolean) obj;
        a0_2 viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        j_2.d(viewLifecycleOwner, "viewLifecycleOwner");
        // The Boolean value is not passed to the block.
        r_2.b(viewLifecycleOwner).j(new AddShopStateLaunchBlock(this, null));
    }

}
