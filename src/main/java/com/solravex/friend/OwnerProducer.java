/*
 * Returns the wrapped fragment when invoked. FriendsFragment passes it to ViewModelStoreProducer
 * so the fragment itself owns the view model store.
 */
package com.solravex.friend;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProducer extends Lambda implements Function0 {

    public final Fragment fragment;


    @Override
    public Object invoke() {
        return this.fragment;
    }

    public OwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
