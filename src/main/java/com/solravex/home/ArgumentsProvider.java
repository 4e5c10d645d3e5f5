/*
 * Supplies a fragment's argument bundle as a no-argument function for lazily built navigation
 * arguments, and fails with IllegalStateException when the fragment has no arguments.
 */
package com.solravex.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider
        extends Lambda
        implements Function0 {
    public final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        // The zero passed up is this lambda's arity.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Bundle result = fragment.getArguments();
        if (result != null) {
            return result;
        }
        throw new IllegalStateException("Fragment " + fragment + " has null arguments");
    }
}
