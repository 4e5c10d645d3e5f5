package com.solravex.comment;

import androidx.fragment.app.Fragment;

import t.v.b.a;
import t.v.c.k_2;

public final class FragmentGetter extends k_2 implements a {
    public final Fragment fragment;

    public FragmentGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object e() {
        return this.fragment;
    }
}
