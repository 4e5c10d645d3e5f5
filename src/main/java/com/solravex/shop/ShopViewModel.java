/*
 * Supplies the shop screen with the current user's shop items, read from the repository's shop
 * reference, and with a fixed list of subscription packages. The item stream runs in
 * coroutineScope, which is tied to the ViewModel's lifetime.
 */
package com.solravex.shop;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.utils.ExtensionsKt;
import app.shop.MyShopItemsFlow;
import app.shop.ShopRepository;
import app.addshopitem.ShopPackage;

import com.solravex.model.ShopModel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

public final class ShopViewModel extends ViewModel {

    public final CoroutineContext coroutineScope;
    public final ShopRepository repository;

    public ShopViewModel(ShopRepository shopRepository) {
        super();

        repository = shopRepository;

        // plus replaces the scope's dispatcher with Dispatchers.Default and keeps its Job.
        // Collection therefore runs off the main thread and stops when the ViewModel is cleared.
        this.coroutineScope = ViewModelKt.getViewModelScope(this).getCoroutineContext().plus(Dispatchers.getDefault());
    }

    public final LiveData<List<ShopModel>> getShopItems(){

        // Each call builds a new flow and LiveData, so callers should observe one returned
        // instance. asLiveData starts collecting only once it is observed.
        return (LiveData) FlowLiveDataConversions.asLiveData(new MyShopItemsFlow(ExtensionsKt.observeValue(this.repository.shopRef.child(this.repository.userId))), this.coroutineScope);

    }

    public final List<ShopPackage> getSubscriptionPlans() {
        // Returns five fixed packages, built anew on every call.
        return CollectionsKt.listOf(new ShopPackage[]{new ShopPackage("Free trial", "\u20a60", "Two days advert upload one 1 item", "", false, 16),
                new ShopPackage("Basic", "\u20a62,000", "One week advert upload up to 2 items", "(About $5)", false, 16),
                new ShopPackage("Standard", "\u20a64,999", "Two weeks advert upload up to 4 items", "(About $10)", false, 16),
                new ShopPackage("Premium", "\u20a69,999", "Four weeks advert upload up to 6 items", "(About $20)", false, 16),
                new ShopPackage("Premium Plus", "\u20a615,999", "6 week advert upload up to 14 items", "(About $30)", false, 16)});
    }

}
