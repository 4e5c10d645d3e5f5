package app.main.friends;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the Users node the friends lists are built from and the signed-in user's id.
 */
public final class FriendsRepository {

    public final DatabaseReference databaseReference;
    public final String userId;

    /**
     * Requires a signed-in user; checkNotNull throws if there is none.
     */
    public FriendsRepository() {
        this.databaseReference = FirebaseDatabase.getInstance().getReference().child("Users");
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        Intrinsics.checkNotNull(currentUser);
        this.userId = currentUser.getUid();
    }
}
