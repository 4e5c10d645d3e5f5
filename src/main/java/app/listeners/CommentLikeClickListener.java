/*
 * Toggles the signed-in user's like on a subcomment, both in the model's in-memory likes list and
 * under Posts/<postId>/comments/<commentId>/subcomments/<subcommentId>/likes in the Realtime
 * Database. A new like on someone else's subcomment also reads the author's user node once, sends
 * them a push message and writes a notification record. The local list changes before any database
 * write is made. The adapter is refreshed at the end of every click, so the list redraws from
 * local state without waiting for the server.
 */
package app.listeners;

import android.view.View;

import app.utils.ExtensionsKt;
import app.util.helpers.AppHelpers;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.NotificationsModel;
import com.solravex.R;
import com.solravex.SubCommentModel;
import com.solravex.PostCommentActivity.SubcommentBinder;
import com.solravex.UserModel;

import java.util.HashMap;

public class CommentLikeClickListener implements View.OnClickListener {
    public final SubcommentBinder holder;
    public final SubCommentModel model;

    public CommentLikeClickListener(SubcommentBinder ctx, SubCommentModel c) {
        this.holder = ctx;
        this.model = c;
    }

    public void onClick(View v) {
        // Membership of the current uid picks the direction: present means unlike and absent means
        // like. A signed-in user is required, since getCurrentUser() returns null when nobody is
        // signed in.
        if (model.getLikesList().contains(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
            model.getLikesList().remove(FirebaseAuth.getInstance().getCurrentUser().getUid());

            DatabaseReference subcomments = FirebaseDatabase.getInstance()
                    .getReference("Posts")
                    .child(holder.activity.postId)
                    .child("comments")
                    .child(model.getCommentId())
                    .child("subcomments")
                    .child(model.getSubcommentId())
                    .child("likes");
            AppHelpers.removeCurrentUserValue(subcomments);
        } else {
            model.getLikesList().add(FirebaseAuth.getInstance().getCurrentUser().getUid());
            HashMap<String, Object> addCommentLike = new HashMap();
            addCommentLike.put(FirebaseAuth.getInstance().getCurrentUser().getUid(), "true");
            // The like is stored as the string "true" keyed by the liker's uid.
            FirebaseDatabase.getInstance()
                    .getReference("Posts")
                    .child(holder.activity.postId)
                    .child("comments")
                    .child(model.getCommentId())
                    .child("subcomments")
                    .child(model.getSubcommentId())
                    .child("likes")
                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                    .updateChildren(addCommentLike);


            // No notification is sent when the subcomment has no author id, or when the author is
            // the liker (ids compared case-insensitively).
            if (!model.getCommentUserId().isEmpty()) {
                if (!model.getCommentUserId().equalsIgnoreCase(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
                    // This is a one-shot read of the author's user node, and its callback runs
                    // asynchronously.
                    FirebaseDatabase.getInstance()
                            .getReference("Users")
                            .child(model.getCommentUserId())
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                // A failed read is dropped, so no push and no notification are
                                // sent.
                                public void onCancelled(DatabaseError databaseError) {
                                }

                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    // A missing user node yields null, and nothing is sent then.
                                    UserModel userModel = dataSnapshot.getValue(UserModel.class);
                                    if (userModel == null) {
                                        return;
                                    }
                                    SubcommentBinder subcommentBinder = holder;
                                    String fcmToken = userModel.getFcmToken();
                                    // The push title is the app name. The body is "Your comment
                                    // got liked by " followed by what the helper appends from
                                    // HomeFragment2.currentUser.
                                    String string = holder.activity.getResources().getString(R.string.app_name);
                                    StringBuilder sb = AppHelpers.newBuilderWithString("Your comment got liked by ");
                                    // The author's stored token and OS type come from the fetched
                                    // record, and the post id with the type "Post" goes along.
                                    ExtensionsKt.sendFcmPostOrChatNotification(fcmToken, string, AppHelpers.appendUserName(HomeFragment2.currentUser, sb), userModel.getOsType(), subcommentBinder.activity.postId, "Post");
                                    NotificationsModel notification = new NotificationsModel();
                                    // The record gets its sender and type from the helper, its
                                    // receiver is the subcomment author, its time is now in epoch
                                    // milliseconds, and it starts unread.
                                    AppHelpers.setSenderAndType(notification, "CommentLike");
                                    notification.setPostID(holder.activity.postId);
                                    notification.setReceiverID(model.getCommentUserId());
                                    notification.setTimeStamp(System.currentTimeMillis());
                                    notification.setRead(false);
                                    // The snapshot key is the author's user id, because the read
                                    // was at Users/<commentUserId>, so the record lands under
                                    // Notifications/<commentUserId>.
                                    DatabaseReference notificationsRef = FirebaseDatabase.getInstance().getReference("Notifications").child(dataSnapshot.getKey());
                                    AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), notificationsRef, notification);
                                    // After the database push, the same record is also handed to
                                    // the activity's saveNotification.
                                    CommentLikeClickListener.this.holder.activity.saveNotification(notification);
                                }
                            });
                }
            }
        }
        // This runs on both paths before any database write has finished, so the row reflects the
        // local change to the likes list.
        holder.activity.commentsAdapter.notifyDataSetChanged();
    }
}
