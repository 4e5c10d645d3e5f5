/*
 * Reads the signed-in user's id when constructed and keeps it in currentUserId. It also builds
 * references to the Users node and to that user's Notifications child.
 */
package app.notifications;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

public final class CurrentUserNotifications {

    public final String currentUserId;

    public CurrentUserNotifications() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = auth.getCurrentUser();
        // This needs a signed-in user, because getUid is called on getCurrentUser's result without
        // a null check.
        String uid = firebaseUser.getUid();
        currentUserId = uid;
        // The references below are only built, not kept.
        FirebaseDatabase.getInstance().getReference("Users");
        FirebaseDatabase.getInstance().getReference("Notifications").child(currentUserId);
    }
}
