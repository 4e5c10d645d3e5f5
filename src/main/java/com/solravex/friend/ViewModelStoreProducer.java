/*
 * Lazily resolves a ViewModelStore by asking the owner producer for its owner and returning that
 * owner's store. FriendsFragment uses it to scope its view model.
 */
package com.solravex.friend;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda implements Function0 {

    public final Function0 ownerProducer;


    @Override
    public Object invoke() {
        // The result is cast, so a producer that returns something other than a
        // ViewModelStoreOwner fails here with ClassCastException.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerProducer.invoke();
        return owner.getViewModelStore();
    }

    public ViewModelStoreProducer(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
