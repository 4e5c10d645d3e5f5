/*
 * Runs after the like counter has been incremented. Unless the comment's author is the current
 * user, it reads the author's user record and passes the snapshot to LikeNotificationListener; for
 * the user's own comment nothing is sent.
 */
package app.comment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;

import kotlin.jvm.internal.Intrinsics;

final public class LikeCompleteListener<TResult> implements OnSuccessListener<Void> {
    public final LikeIncrementListener action;

    public LikeCompleteListener(LikeIncrementListener likeIncrementListener) {
        this.action = likeIncrementListener;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Void voidR) {
        if (!Intrinsics.areEqual(this.action.comment.getUserId(), this.action.repository.currentUserId)) {
            DatabaseReference child = this.action.repository.usersReference;
            String userId = this.action.comment.getUserId();
            if (userId == null) {
                userId = "";
            }
            // The new listener keeps this object, so through action it can reach the liker, the
            // post id, the comment and the repository.
            child.child(userId).addListenerForSingleValueEvent(new LikeNotificationListener(this));
        }
    }
}
