package app.comment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.solravex.model.CommentsModel;
import com.solravex.model.UserModel;

/**
 * Runs after a like is recorded and increments the stored like count by one, then hands on to the
 * author notification.
 */
final public class LikeIncrementListener<TResult> implements OnSuccessListener<Void> {
    public final CommentRepository repository;
    public final String postId;
    public final CommentsModel comment;
    public final UserModel user;

    public LikeIncrementListener(CommentRepository commentRepository, String str, CommentsModel commentsModel, UserModel userModel) {
        this.repository = commentRepository;
        this.postId = str;
        this.comment = commentsModel;
        this.user = userModel;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Void voidR) {
        DatabaseReference child = FirebaseDatabase.getInstance().getReference("Posts").child(this.postId).child("comments");
        String commentId = this.comment.getCommentId();
        if (commentId == null) {
            commentId = "";
        }
        // The count is incremented on the server, so concurrent likes from other users are kept.
        child.child(commentId).child("likedCount").setValue(ServerValue.increment(1)).addOnSuccessListener(new LikeCompleteListener(this));
    }
}
