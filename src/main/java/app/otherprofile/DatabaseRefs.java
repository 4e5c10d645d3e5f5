/*
 * Gathers Firebase Realtime Database references to the Users and Posts nodes and to the signed-in
 * user's friends node, along with that user's uid.
 */
package app.otherprofile;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Holds Firebase database references and the signed-in user's id.
 */
public final class DatabaseRefs {

    public final DatabaseReference usersRef;
    public final DatabaseReference postsRef;
    public final String userId;
    public final DatabaseReference friendsRef;
    public final DatabaseReference userListRef;

    /**
     * Needs a signed-in user: getCurrentUser returns null when nobody is signed in, and getUid is
     * called on its result.
     */
    public DatabaseRefs() {
        usersRef = FirebaseDatabase.getInstance().getReference().child("Users");
        postsRef = FirebaseDatabase.getInstance().getReference().child("Posts");
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        userId = currentUser.getUid();
        // Resolves to Users/<uid>/friends, so userId must be set before this line runs.
        friendsRef = FirebaseDatabase.getInstance().getReference().child("Users").child(userId).child("friends");
        // Same Users path as usersRef, held as a separate reference object.
        userListRef = FirebaseDatabase.getInstance().getReference().child("Users");
    }
}
