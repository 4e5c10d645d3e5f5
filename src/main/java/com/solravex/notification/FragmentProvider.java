/*
 * Wraps one fragment in a no-argument function that returns that same fragment on every call.
 */
package com.solravex.notification;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider
extends Lambda
implements Function0 {
    public final Fragment fragment;

    public Object invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
