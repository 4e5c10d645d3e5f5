/*
 * Receives the comment author's user record and tells them about a like. A push message goes out
 * only when the record exists and has a token. A "CommentLike" notification record is stored under
 * the author's id in either case. The liker, post id, comment and repository are reached through
 * the LikeCompleteListener this was built with, which holds the LikeIncrementListener that started
 * the chain.
 */
package app.comment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.model.NotificationModel;
import com.solravex.model.UserModel;

import app.util.helpers.AppHelpers;
import app.utils.ExtensionsKt;

import java.util.Date;


final public class LikeNotificationListener implements ValueEventListener {
    public final LikeCompleteListener likeAction;

    public LikeNotificationListener(LikeCompleteListener likeCompleteListener) {
        this.likeAction = likeCompleteListener;
    }

    @Override // com.google.firebase.database.ValueEventListener
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override // com.google.firebase.database.ValueEventListener
    public void onDataChange(DataSnapshot dataSnapshot) {
        UserModel userModel = (UserModel) dataSnapshot.getValue(UserModel.class);
        // The text names the user who liked; no push is sent when the author record or its token is
        // missing.
        if (userModel != null && userModel.getFcmToken() != null) {
            ExtensionsKt.sendFcmPostOrChatNotification(String.valueOf(userModel.getFcmToken()), "Petmi", AppHelpers.newBuilderWithString("Your comment got liked by ").append(this.likeAction.action.user.getUserName()).toString(), String.valueOf(userModel.getOsType()), this.likeAction.action.postId, "Post");
        }
        NotificationModel notificationModel = new NotificationModel();
        notificationModel.setSenderID(this.likeAction.action.repository.currentUserId);
        notificationModel.setNotificationType("CommentLike");
        notificationModel.setPostID(this.likeAction.action.postId);
        DatabaseReference child = FirebaseDatabase.getInstance().getReference("Notifications");
        // The record goes under the comment's author id, the same id LikeCompleteListener queried.
        String userId = this.likeAction.action.comment.getUserId();
        if (userId == null) {
            userId = "";
        }
        AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), child.child(userId), notificationModel);
    }
}
