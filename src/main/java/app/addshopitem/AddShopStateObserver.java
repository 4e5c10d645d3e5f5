package app.addshopitem;

import com.solravex.shop.addshopitem.AddShopItemFragment;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to each state change by starting a block tied to the view lifecycle, so the work stops
 * when the view is destroyed.
 */
public final class AddShopStateObserver<T> implements Observer {
    public final AddShopItemFragment fragment;

    public AddShopStateObserver(AddShopItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // The Boolean value is not passed to the block.
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new AddShopStateLaunchBlock(this, null));
    }

}
