/*
 * Reacts to the post owner's user record after a comment is made on that post. It first sends a
 * push notification to the owner's FCM token whose body names the commenter. It then builds an
 * unread "Comment" notification record for the post and pushes it under the owner's key in the
 * Notifications node. Finally it hands the same record to the activity to save.
 */
package app.listeners;

import androidx.annotation.NonNull;

import app.util.helpers.AppHelpers;

import app.utils.ExtensionsKt;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.NotificationsModel;
import com.solravex.PostCommentActivity;
import com.solravex.R;
import com.solravex.UserModel;

public class CommentNotificationListener implements ValueEventListener {
    public final PostCommentActivity activity;
    public CommentNotificationListener(PostCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // Nothing is sent if the owner record is missing, because getValue then returns null.
        UserModel otherUser = snapshot.getValue(UserModel.class);
        if (otherUser == null) {
            return;
        }
        // send comment notification to post's owner
        ExtensionsKt.sendFcmPostOrChatNotification(otherUser.getFcmToken(),
                activity.getResources().getString(R.string.app_name),
                AppHelpers.appendUserName(HomeFragment2.currentUser, new StringBuilder("New post comment from ")),
                otherUser.getOsType(),
                activity.postId,
                "Post");
        // send comment notification to notifications module
        NotificationsModel commentNotification = new NotificationsModel();
        AppHelpers.setSenderAndType(commentNotification, "Comment");
        commentNotification.setPostID(activity.postId);
        commentNotification.setTimeStamp(System.currentTimeMillis());
        // The receiver ID comes from the activity's postOwnerId, while the storage path below uses
        // the key of the snapshot that was read.
        commentNotification.setReceiverID(activity.postOwnerId);
        commentNotification.setRead(false);
        DatabaseReference otherNotification = FirebaseDatabase.getInstance()
                .getReference("Notifications")
                .child(snapshot.getKey());
        AppHelpers.pushNotification(new StringBuilder(), otherNotification, commentNotification);
        activity.saveNotification(commentNotification);
    }

    /**
     * Read failures are ignored, so neither notification is sent.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError error) {}
}
