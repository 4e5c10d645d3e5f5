/*
 * Registered as a success listener on the like-removal write, so the counter drops only after that
 * write succeeds. It holds no state beyond the post id and the comment.
 */
package app.comment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.solravex.model.CommentsModel;

/**
 * Runs after a like is removed and decrements the comment's stored like count by one.
 */
final public class LikeRemover<TResult> implements OnSuccessListener<Void> {
    public final CommentsModel comment;
    public final String postId;

    public LikeRemover(String str, CommentsModel commentsModel) {
        this.postId = str;
        this.comment = commentsModel;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Void voidR) {
        DatabaseReference child = FirebaseDatabase.getInstance().getReference("Posts").child(this.postId).child("comments");
        String commentId = this.comment.getCommentId();
        if (commentId == null) {
            commentId = "";
        }
        // ServerValue.increment applies the change on the server, so concurrent updates from other
        // clients are not overwritten.
        child.child(commentId).child("likedCount").setValue(ServerValue.increment(-1));
    }
}
