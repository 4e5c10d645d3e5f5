package com.solravex.shop.myshop;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies this fragment as the owner of the view model store.
 */
public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment $fragment;
    public FragmentProvider(Fragment fragment) {
        super(0);
        $fragment = fragment;
    }
    /**
     * Returns this fragment, so the view model is scoped to the fragment rather than to its
     * activity.
     */
    public Object invoke() {
        return $fragment;
    }
}
