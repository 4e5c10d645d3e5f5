/*
 * Toggles the current user's like on a comment of the post open in PostCommentActivity. Likes are
 * stored under Posts/<postId>/comments/<commentId>/likes, keyed by uid. The like-or-unlike choice
 * reads the comment's cached likesList, which this listener never changes;
 * PostCommentThreadListener rebuilds that list from the "likes" children when post data arrives. A
 * new like on someone else's comment loads the author's user record. It then sends the author a
 * push message, pushes a "CommentLike" notification and hands the same record to the activity's
 * saveNotification.
 */
package app.listeners;

import android.view.View;

import app.util.helpers.AppHelpers;
import app.utils.ExtensionsKt;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.CommentsModel;
import com.solravex.NotificationsModel;
import com.solravex.PostCommentActivity.CommentBinder;
import com.solravex.R;
import com.solravex.UserModel;

import java.util.HashMap;

public class PostCommentLikeClickListener implements View.OnClickListener {
    /**
     * Binder whose activity provides postId, resources and saveNotification.
     */
    public final CommentBinder outer;
    public final CommentsModel comment;

    public PostCommentLikeClickListener(CommentBinder commentBinder, CommentsModel commentsModel) {
        this.outer = commentBinder;
        this.comment = commentsModel;
    }

    @Override
    public void onClick(View v) {
        // Decided from the cached likesList; if the current uid is already listed, the tap removes
        // that like and stops, sending no notification.
        if (this.comment.getLikesList().contains(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
            // Unliking removes the current user's entry under the comment's "likes" node.
            AppHelpers.removeCurrentUserValue(FirebaseDatabase.getInstance().getReference("Posts").child(this.outer.activity.postId).child("comments").child(this.comment.getCommentId()).child("likes"));
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // The stored value is the string "true", not a boolean.
        hashMap.put(FirebaseAuth.getInstance().getCurrentUser().getUid(), "true");
        FirebaseDatabase.getInstance().getReference("Posts").child(this.outer.activity.postId).child("comments").child(this.comment.getCommentId()).child("likes").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(hashMap);

        // No notification when the author id is empty or matches the current uid (ignoring case),
        // so liking one's own comment stays silent.
        if (this.comment.getCommentUserId().isEmpty() || this.comment.getCommentUserId().equalsIgnoreCase(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
            return;
        }

        // One-time read of the comment author's user node, used only to reach their FCM token and
        // OS type.
        FirebaseDatabase.getInstance().getReference("Users").child(this.comment.getCommentUserId())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override // com.google.firebase.database.ValueEventListener
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        UserModel userModel = dataSnapshot.getValue(UserModel.class);
                        // If the author has no user record, nothing is sent or stored.
                        if (userModel == null) {
                            return;
                        }
                        String fcmToken = userModel.getFcmToken();
                        String appName = PostCommentLikeClickListener.this.outer.activity.getResources().getString(R.string.app_name);
                        StringBuilder messageBuilder = AppHelpers.newBuilderWithString("Your comment got liked by ");
                        // The push message opens the post that holds the comment, so its target is
                        // the activity's postId with type "Post".
                        ExtensionsKt.sendFcmPostOrChatNotification(fcmToken, appName, AppHelpers.appendUserName(HomeFragment2.currentUser, messageBuilder), userModel.getOsType(), PostCommentLikeClickListener.this.outer.activity.postId, "Post");
                        NotificationsModel notificationsModel = new NotificationsModel();
                        AppHelpers.setSenderAndType(notificationsModel, "CommentLike");
                        notificationsModel.setPostID(PostCommentLikeClickListener.this.outer.activity.postId);
                        notificationsModel.setReceiverID(PostCommentLikeClickListener.this.comment.getCommentUserId());
                        // The record is marked unread and stamped with the device clock at the
                        // moment the author record arrives.
                        notificationsModel.setTimeStamp(System.currentTimeMillis());
                        notificationsModel.setRead(false);
                        // Grouped per receiver under Notifications/<author uid>; the snapshot key
                        // is that uid.
                        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Notifications").child(dataSnapshot.getKey());
                        AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), reference, notificationsModel);
                        // The same model goes both to the push into Notifications and to the
                        // activity's own saveNotification.
                        PostCommentLikeClickListener.this.outer.activity.saveNotification(notificationsModel);
                    }

                    // Lookup errors are ignored; the like itself was already written.
                    @Override // com.google.firebase.database.ValueEventListener
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
    }
}
