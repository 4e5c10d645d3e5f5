// Stand-in for Firebase Authentication (not served here): a signed-up account of the in-memory FirebaseAuth.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /** Removes the account and signs it out when it is the current user. */
    public com.google.android.gms.tasks.Task<Void> delete() {
        return FirebaseAuth.getInstance().delete(this);
    }

    /** Sign-up by email sets no display name, so there is none. */
    public String getDisplayName() {
        return null;
    }
}
