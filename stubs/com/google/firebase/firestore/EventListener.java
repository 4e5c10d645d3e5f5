// Stand-in for Cloud Firestore (not served here): snapshot listener, called on the main looper.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
