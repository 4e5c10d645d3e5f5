package app.addshopitem;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.solravex.R;
import com.solravex.shop.addshopitem.AddShopItemFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body run once the item is saved: tells the user it waits for approval and opens the
 * package screen for the item, whose key is its time stamp.
 */
public final class AddShopStateLaunchBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AddShopStateObserver observer;

    public AddShopStateLaunchBlock(AddShopStateObserver observer, Continuation completion) {
        super(2, completion);
        this.observer = observer;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new AddShopStateLaunchBlock(this.observer, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((AddShopStateLaunchBlock) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        AddShopItemFragment fragment = this.observer.fragment;
        fragment.progressBar.setVisibility(View.GONE);
        Toast.makeText(fragment.requireContext(), "Product is Pending for Verification", Toast.LENGTH_SHORT).show();
        Bundle bundle = new Bundle();
        bundle.putString("shopId", String.valueOf(fragment.shopModel.getTimeStamp()));
        // The add form is left, as the package screen goes back to where the form was opened from.
        NavHostFragment.findNavController(fragment).navigate(R.id.action_addShopItemFragment_to_shopPackagesFragment, bundle,
                new NavOptions.Builder().setPopUpTo(R.id.addShopItemFragment, true).build());
        return Unit.INSTANCE;
    }
}
