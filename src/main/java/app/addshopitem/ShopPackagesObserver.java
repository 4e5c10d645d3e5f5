/*
 * Reacts to user updates for the shop packages screen by storing the user on the fragment and
 * choosing which subscription plans to list. A user still eligible for the free trial gets the "2
 * days" package preselected, a daysLeft of 1 and the full plan list, and the eligibility flag is
 * then cleared on that user object. Any other user gets "1 week", a daysLeft of 2, and every plan
 * except the first.
 */
package app.addshopitem;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import com.solravex.model.UserModel;
import com.solravex.shop.ShopViewModel;
import com.solravex.shop.addshopitem.ShopPackagesFragment;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ShopPackagesObserver<T> implements Observer {
    public final ShopPackagesFragment fragment;

    @Override
    public final void onChanged(Object el) {
        UserModel it = (UserModel) el;
        ShopPackagesFragment target = this.fragment;
        Intrinsics.checkNotNull(it);
        Objects.requireNonNull(target);
        Intrinsics.checkNotNullParameter(it, "<set-?>");
        target.user = it;
        if (this.fragment.getUser().getEligibleForShopFreeTrial()) {
            this.fragment.setSelectedPackage("2 days");
            this.fragment.daysLeft = 1;
            // The flag is cleared on the object that was just stored, so a later delivery of that
            // same object takes the other branch.
            this.fragment.getUser().setEligibleForShopFreeTrial(false);
            this.fragment.adapter.submitList(((ShopViewModel) this.fragment.shopViewModel$delegate.getValue()).getSubscriptionPlans());
        } else {
            this.fragment.setSelectedPackage("1 week");
            this.fragment.daysLeft = 2;
            ListAdapter adapter = this.fragment.adapter;
            // With plans A, B and C the adapter receives B and C; the plans are first copied into
            // a new list and the first entry is then dropped from the copy.
            List plans = CollectionsKt.toMutableList(((ShopViewModel) this.fragment.shopViewModel$delegate.getValue()).getSubscriptionPlans());
            // Skip the first plan, which is only offered as the free trial
            adapter.submitList(CollectionsKt.drop(plans, 1));
        }
    }

    public ShopPackagesObserver(ShopPackagesFragment fragment) {
        this.fragment = fragment;
    }
}
