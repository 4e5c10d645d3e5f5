package app.chat;

import k.r.k0;

import t.p_2;

/**
 * A shared observer with no state; subscribing with it only keeps the source active.
 */
public final class EmptyObserver<T> implements k0<p_2> {
    public static final EmptyObserver INSTANCE = new EmptyObserver();

    // The emitted value is ignored.
    @Override // k.r.k0
    public void a(p_2 unit) {
    }
}
