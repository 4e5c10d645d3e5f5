// Stand-in for Firebase Authentication (not served here): sign-up or sign-in failed because a wrong password or a badly formatted email.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String code, String message) {
        super(code, message);
    }
}
