/*
 * Shared no-op observer of Unit values, for when an observer must be registered but nothing should
 * react.
 */
package app.chat;

import androidx.lifecycle.Observer;

import kotlin.Unit;

public final class EmptyObserver<T> implements Observer<Unit> {
    public static final EmptyObserver INSTANCE = new EmptyObserver();

    // The emitted value is ignored.
    @Override
    public void onChanged(Unit unit) {
    }
}
