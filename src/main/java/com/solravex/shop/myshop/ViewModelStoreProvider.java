/*
 * Lazily yields a ViewModelStore: each call runs the owner producer and returns that owner's
 * store.
 */
package com.solravex.shop.myshop;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 $ownerProducer;
    public ViewModelStoreProvider(Function0 v) {
        super(0);
        $ownerProducer = v;
    }
    public Object invoke() {
        // The produced object must be a ViewModelStoreOwner, such as a Fragment, or this cast
        // fails.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) $ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }
}
