/*
 * When the observed value changes, copies the string carried by a successful result into the
 * detail fragment's resultText.
 */
package app.shop.detail;

import androidx.lifecycle.Observer;

import app.result.Result;

import com.solravex.shop.detail.ShopDetailFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ShopDetailObserver<T> implements Observer {
    public final ShopDetailFragment fragment;

    @Override
    public final void onChanged(Object el) {
        // Only a Result.Success value is copied; loading and error results are ignored.
        if (el instanceof Result.Success) {
            Result.Success result = (Result.Success) el;
            ShopDetailFragment target = this.fragment;
            // The payload is cast to String, so a success carrying any other type throws
            // ClassCastException here.
            String data = (String) result.data;
            Objects.requireNonNull(target);
            Intrinsics.checkNotNullParameter(data, "<set-?>");
            target.resultText = data;
        }
    }

    public ShopDetailObserver(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }
}
