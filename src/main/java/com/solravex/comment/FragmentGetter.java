/*
 * Wraps a fragment in a no-argument function that returns that same fragment on every call;
 * CommentFragment uses it as the owner source for ViewModelStoreGetter.
 */
package com.solravex.comment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentGetter extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment;
    }
}
