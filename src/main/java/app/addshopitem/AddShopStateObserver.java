/*
 * Reacts to the boolean result of saving a shop item in AddShopItemFragment. On false it hides the
 * progress bar and shows an error toast; on true it starts AddShopStateLaunchBlock in the view's
 * lifecycle scope.
 */
package app.addshopitem;

import android.view.View;
import android.widget.Toast;

import com.solravex.shop.addshopitem.AddShopItemFragment;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class AddShopStateObserver<T> implements Observer {
    public final AddShopItemFragment fragment;

    public AddShopStateObserver(AddShopItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        // The observed value is expected to be a Boolean; a null value would fail when it is
        // unboxed in the test below.
        Boolean bool = (Boolean) obj;
        // false: the upload or the write failed, so the form stays open for another try.
        if (!bool) {
            fragment.progressBar.setVisibility(View.GONE);
            Toast.makeText(fragment.requireContext(), "Error Occurred. Please contact Admin", Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses the view's lifecycle rather than the fragment's, so the launched block belongs to
        // the current view and waits until it is at least started.
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Only a saved item (true) reaches the block.
        LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new AddShopStateLaunchBlock(this, null));
    }

}
