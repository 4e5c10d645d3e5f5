package app.notifications;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import t.v.c.j_2;

/**
 * Reads the signed-in user's id once at construction, so it must only be built after sign-in; with
 * no current user the null check on the user throws.
 */
public final class CurrentUserNotifications {

    public final String currentUserId;

    public CurrentUserNotifications() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        j_2.d(auth, "FirebaseAuth.getInstance()");
        FirebaseUser firebaseUser = auth.getCurrentUser();
        j_2.c(firebaseUser);
        j_2.d(firebaseUser, "FirebaseAuth.getInstance().currentUser!!");
        String uid = firebaseUser.getUid();
        j_2.d(uid, "FirebaseAuth.getInstance().currentUser!!.uid");
        // The id is fixed for this object's lifetime and does not follow later sign-in changes.
        currentUserId = uid;
        // The references below are only null-checked, not kept.
        j_2.d(FirebaseDatabase.getInstance().getReference("Users"), "FirebaseDatabase.getInst\u2026eference(USER_COLLECTION)");
        j_2.d(FirebaseDatabase.getInstance().getReference("Notifications").child(currentUserId), "FirebaseDatabase.getInst\u2026   ).child(currentUserId)");
    }
}
