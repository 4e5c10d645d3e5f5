package com.solravex.comment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import t.v.b.a;
import t.v.c.k_2;

public final class FragmentArgumentsGetter extends k_2 implements a {
    public final Fragment fragment;

    public FragmentArgumentsGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object e() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
