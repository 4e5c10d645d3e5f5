// Stand-in for Firebase Authentication (not served here): sign-up or sign-in failed because no account has this email.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String code, String message) {
        super(code, message);
    }
}
