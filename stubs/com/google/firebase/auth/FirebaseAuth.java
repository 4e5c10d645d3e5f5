// Stand-in for Firebase Authentication (not served here), a plain sign-in service: accounts (email, password,
// uid) kept in memory per process (per running Application, so each Robolectric test starts with none). Checks
// the email and password as the service does; results arrive on the main looper.
package com.google.firebase.auth;

import android.app.Application;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.StandIn;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Unlike the real service, which keeps accounts on a server, accounts here live only in the two
 * maps of this instance, keyed by the lowercased email, and are gone once getInstance makes a new
 * instance for another Application.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;
    private final Application owner;
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth(Application owner) {
        this.owner = owner;
    }

    public static synchronized FirebaseAuth getInstance() {
        Application app = StandIn.app();
        if (instance == null || (app != null && instance.owner != app)) instance = new FirebaseAuth(app);
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The current user's uid, or null when signed out. */
    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        String key = email.toLowerCase(Locale.ROOT);
        synchronized (this) {
            if (!key.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return fail(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
            }
            if (users.containsKey(key)) {
                return fail(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
            }
            if (password.length() < 6) {
                return fail(new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD",
                        "The given password is invalid. [ Password should be at least 6 characters ]"));
            }
            FirebaseUser user = new FirebaseUser(newUid(key), key);
            users.put(key, user);
            passwords.put(key, password);
            return signIn(user);
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        String key = email.toLowerCase(Locale.ROOT);
        synchronized (this) {
            FirebaseUser user = users.get(key);
            if (user == null) {
                return fail(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier. The user may have been deleted."));
            }
            if (!password.equals(passwords.get(key))) {
                return fail(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password."));
            }
            return signIn(user);
        }
    }

    synchronized Task<Void> delete(FirebaseUser user) {
        users.remove(user.getEmail());
        passwords.remove(user.getEmail());
        if (currentUser == user) currentUser = null;
        return StandIn.task(null, null);
    }

    private static void checkNotEmpty(String s) {
        if (s == null || s.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
    }

    /** The user becomes the current user when the task completes (on the main looper). */
    private Task<AuthResult> signIn(FirebaseUser user) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        StandIn.post(() -> {
            synchronized (this) {
                currentUser = user;
            }
            source.setResult(() -> user);
        });
        return source.getTask();
    }

    private static Task<AuthResult> fail(Exception e) {
        return StandIn.task(null, e);
    }

    /** 28 letters and digits, fixed for an email so that runs repeat. */
    private static String newUid(String email) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random(email.hashCode());
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) uid.append(chars.charAt(random.nextInt(chars.length())));
        return uid.toString();
    }
}
