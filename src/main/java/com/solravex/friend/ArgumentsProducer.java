/*
 * Supplies a fragment's argument Bundle as a no-argument Kotlin function, which FriendsFragment
 * hands to NavArgsLazy so FriendsArgs can be read on first use.
 */
package com.solravex.friend;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.util.helpers.AppHelpers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProducer extends Lambda implements Function0 {

    public final Fragment fragment;

    @Override
    public Object invoke() {
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            return bundle;
        }
        // A fragment without arguments fails here with an IllegalStateException naming the
        // fragment, instead of returning null to the args parser.
        throw new IllegalStateException(AppHelpers.appendFragmentAndString(AppHelpers.newBuilderWithString("Fragment "), fragment, " has null arguments"));
    }

    public ArgumentsProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
