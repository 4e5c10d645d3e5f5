// Stand-in for Firebase Realtime Database (not served here): a value that the database works out as it applies the write.
package com.google.firebase.database;

public final class ServerValue {
    final long delta;

    private ServerValue(long delta) {
        this.delta = delta;
    }

    /** Adds delta to the number stored at the written path; a missing or non-numeric value counts as 0. */
    public static Object increment(long delta) {
        return new ServerValue(delta);
    }
}
