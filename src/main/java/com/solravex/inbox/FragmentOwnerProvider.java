package com.solravex.inbox;

import androidx.fragment.app.Fragment;

import t.v.b.a;
import t.v.c.k_2;

/**
 * Supplies the fragment itself as the ViewModelStore owner.
 */
public final class FragmentOwnerProvider extends k_2 implements a {

    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment){
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object e() {
        return this.fragment;
    }
}
