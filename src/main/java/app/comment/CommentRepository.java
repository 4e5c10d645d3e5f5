/*
 * Resolves, once per instance, the database references for the Posts and Users nodes and the
 * signed-in user's id; the comment listeners read these fields. The constructor requires a
 * signed-in user. With no current Firebase user the not-null check throws, so an instance can only
 * be built after sign-in.
 */
package app.comment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import kotlin.jvm.internal.Intrinsics;

final public class CommentRepository {
    public final DatabaseReference postsReference;
    public final DatabaseReference usersReference;
    public final String currentUserId;

    public CommentRepository() {
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Posts");
        Intrinsics.checkNotNullExpressionValue(reference, "FirebaseDatabase.getInst\u2026eference(POST_COLLECTION)");
        this.postsReference = reference;
        DatabaseReference child = FirebaseDatabase.getInstance().getReference().child("Users");
        Intrinsics.checkNotNullExpressionValue(child, "FirebaseDatabase.getInst\u2026ce.child(USER_COLLECTION)");
        this.usersReference = child;
        // getCurrentUser returns null when nobody is signed in, and the check that follows then
        // throws.
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        Intrinsics.checkNotNull(currentUser);
        Intrinsics.checkNotNullExpressionValue(currentUser, "FirebaseAuth.getInstance().currentUser!!");
        String uid = currentUser.getUid();
        Intrinsics.checkNotNullExpressionValue(uid, "FirebaseAuth.getInstance().currentUser!!.uid");
        this.currentUserId = uid;
    }
}
