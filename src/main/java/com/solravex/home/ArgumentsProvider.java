package com.solravex.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import t.v.b.a;
import t.v.c.k_2;

/**
 * Hands the fragment's argument Bundle to the lazy args holder in PostImageFragment.
 */
public final class ArgumentsProvider
        extends k_2
        implements a {
    public final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object e() {
        Bundle result = fragment.getArguments();
        if (result != null) {
            return result;
        }
        // Fails immediately with the fragment named, instead of passing null to argument parsing.
        throw new IllegalStateException("Fragment " + fragment + " has null arguments");
    }
}
