package app.editprofile;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Class that holds references related to the user's account.
 *
 * @property usersRef   The DatabaseReference for the "Users" node.
 * @property userId     The unique ID of the current user.
 */
public final class UserReferences {

    public final DatabaseReference usersRef;
    public final String userId;

    /**
     * Requires a signed-in user; checkNotNull throws if there is none.
     */
    public UserReferences() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        this.usersRef = database.getReference().child("Users");

        FirebaseAuth auth = FirebaseAuth.getInstance();

        FirebaseUser currentUser = auth.getCurrentUser();
        // Throws a NullPointerException when no user is signed in, before any uid is read.
        Intrinsics.checkNotNull(currentUser);
        String uid = currentUser.getUid();
        this.userId = uid;
    }
}
