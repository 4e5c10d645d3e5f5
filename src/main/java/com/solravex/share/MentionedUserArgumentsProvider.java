/*
 * Supplies the bottom sheet's argument Bundle to NavArgsLazy, which calls it when the arguments
 * are first read.
 */
package com.solravex.share;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the fragment's navigation arguments.
public final class MentionedUserArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {

    public final Fragment fragment;

    public MentionedUserArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        // A sheet opened without arguments fails here with an IllegalStateException naming the
        // fragment, rather than passing null to the argument parser.
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
        return arguments;
    }
}
