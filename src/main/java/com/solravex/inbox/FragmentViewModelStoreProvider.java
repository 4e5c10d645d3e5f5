package com.solravex.inbox;

import k.r.a1;
import k.r.z0;

import t.v.b.a;
import t.v.c.j_2;
import t.v.c.k_2;

/**
 * Lazily returns the ViewModelStore of the owner given by the producer; the cast requires that
 * owner to be a ViewModelStoreOwner.
 */
public final class FragmentViewModelStoreProvider extends k_2 implements a {

    public final a ownerProducer;
    public FragmentViewModelStoreProvider(a ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public Object e() {
        // Called each time a store is needed, so a fragment passed in is only asked for its store
        // when the view model is first created.
        z0 viewModelStore = ((a1) this.ownerProducer.e()).getViewModelStore();
        j_2.d(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
