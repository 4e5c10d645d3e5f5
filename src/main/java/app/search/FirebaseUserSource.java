/*
 * Resolves, once at construction, the Realtime Database reference to the "Users" child of the root
 * and the uid of the signed-in Firebase user, and keeps both as final fields. The two analytics
 * arguments are only null-checked and are not stored. Construction needs a signed-in user; with
 * none, the not-null check on the current user fails and no instance is created.
 */
package app.search;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseUserSource {
    public final DatabaseReference usersRef;
    public final String currentUserId;

    public FirebaseUserSource(FirebaseAnalytics firebaseAnalytics, AppEventsLogger facebookAnalytics) {
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
        Intrinsics.checkNotNullParameter(facebookAnalytics, "facebookAnalytics");
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        Intrinsics.checkNotNullExpressionValue(database, "FirebaseDatabase.getInstance()");
        DatabaseReference users = database.getReference().child("Users");
        Intrinsics.checkNotNullExpressionValue(users, "FirebaseDatabase.getInst\u2026ce.child(USER_COLLECTION)");
        this.usersRef = users;
        FirebaseAuth auth = FirebaseAuth.getInstance();
        Intrinsics.checkNotNullExpressionValue(auth, "FirebaseAuth.getInstance()");
        FirebaseUser currentUser = auth.getCurrentUser();
        // getCurrentUser returns null when nobody is signed in, so this check makes construction
        // fail at once instead of storing a missing uid.
        Intrinsics.checkNotNull(currentUser);
        Intrinsics.checkNotNullExpressionValue(currentUser, "FirebaseAuth.getInstance().currentUser!!");
        String uid = currentUser.getUid();
        Intrinsics.checkNotNullExpressionValue(uid, "FirebaseAuth.getInstance().currentUser!!.uid");
        this.currentUserId = uid;
    }
}
