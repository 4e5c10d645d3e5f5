/*
 * Zero-argument function that asks the wrapped producer for its owner and returns that owner's
 * ViewModelStore. InboxFragment pairs it with FragmentOwnerProvider, so its view model lives in
 * the fragment's own store.
 */
package com.solravex.inbox;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelStoreProvider extends Lambda implements Function0 {

    public final Function0 ownerProducer;
    public FragmentViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }
}
