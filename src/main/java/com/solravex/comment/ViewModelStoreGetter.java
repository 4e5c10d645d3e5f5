package com.solravex.comment;

import k.r.a1;
import k.r.z0;

import t.v.b.a;
import t.v.c.k_2;

public final class ViewModelStoreGetter extends k_2 implements a {
    public final a ownerProducer;

    public ViewModelStoreGetter(a ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public Object e() {
        z0 viewModelStore = ((a1) this.ownerProducer.e()).getViewModelStore();
        return viewModelStore;
    }
}
