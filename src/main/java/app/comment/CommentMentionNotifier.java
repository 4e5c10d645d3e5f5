/*
 * Runs when a comment write finishes and turns the result into notifications. On success it reads
 * the post owner from the users node, sends that owner a push message and stores a "Comment"
 * notification record. It then writes the post's numberOfComments field. Only after that write
 * succeeds does it walk the mentioned users and notify each one whose user name appears in the
 * comment text. On failure it puts an error text into the errorState holder, which the caller owns
 * and reads. Each lookup and write is chained through nested callbacks, so nothing here waits on
 * the database.
 */
package app.comment;

import app.util.helpers.AppHelpers;
import app.utils.ExtensionsKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.model.NotificationModel;
import com.solravex.model.TextPostModel;
import com.solravex.model.UserModel;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

final public class CommentMentionNotifier<TResult> implements OnCompleteListener<Void> {
    public final String comment;
    public final TextPostModel post;
    public final CommentRepository repository;
    /**
     * Holder shared with the caller. This class only writes to it, and only when the comment write
     * fails.
     */
    public final Ref.ObjectRef errorState;
    /**
     * Raw list expected to hold UserModel entries, which may be null. It is cast when iterated,
     * and isEmpty is called on it, so the list itself must not be null.
     */
    public final List mentionedUsers;
    public final UserModel user;

    public CommentMentionNotifier(CommentRepository commentRepository, TextPostModel textPostModel, UserModel userModel, List list, String comment, Ref.ObjectRef errorState) {
        this.repository = commentRepository;
        this.post = textPostModel;
        this.user = userModel;
        this.mentionedUsers = list;
        this.comment = comment;
        this.errorState = errorState;
    }

    @Override 
    public final void onComplete(Task<Void> addCommentTask) {
        if (addCommentTask.isSuccessful()) {
            DatabaseReference child = this.repository.usersReference;
            String userID = this.post.getUserID();
            // A post without an owner id takes it from its key <millis>_<uid>.
            if (userID == null) {
                // Example: the key "1700000000_abc" splits to "abc". A key with no underscore
                // yields an empty id. A null post id becomes the text "null" through
                // String.valueOf, which has no underscore, so it also yields an empty id.
                userID = String.valueOf(this.post.getPostID()).contains("_") ? this.post.getPostID().split("_")[1] : "";
            }
            child.child(userID).addListenerForSingleValueEvent(new ValueEventListener() {

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    UserModel userModel = dataSnapshot.getValue(UserModel.class);
                    // String.valueOf turns a missing user or token into the text "null" instead of
                    // null, so the send is still attempted when the owner record is absent.
                    ExtensionsKt.sendFcmPostOrChatNotification(String.valueOf(userModel != null ? userModel.getFcmToken() : null), "Petmi", CommentMentionNotifier.this.user.getName() + " just commented on your post", String.valueOf(userModel != null ? userModel.getOsType() : null), CommentMentionNotifier.this.post.getPostID(), "Post");
                    NotificationModel notificationModel = new NotificationModel();
                    notificationModel.setSenderID(CommentMentionNotifier.this.repository.currentUserId);
                    notificationModel.setNotificationType("Comment");
                    notificationModel.setPostID(CommentMentionNotifier.this.post.getPostID());
                    DatabaseReference child = FirebaseDatabase.getInstance().getReference("Notifications");
                    // The record is filed under the snapshot's key, which is the owner id that was
                    // queried.
                    String userID = dataSnapshot.getKey();
                    if (userID == null) {
                        userID = "";
                    }
                    AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), child.child(userID), notificationModel);
                    DatabaseReference postsReference = CommentMentionNotifier.this.repository.postsReference;
                    String postID = CommentMentionNotifier.this.post.getPostID();
                    if (postID == null) {
                        postID = "";
                    }
                    // Writes the count held in the local post model as it stands. The mention pass
                    // is chained on this write's completion.
                    postsReference.child(postID).child("numberOfComments").setValue(Integer.valueOf(CommentMentionNotifier.this.post.getNumberOfComments())).addOnCompleteListener(new OnCompleteListener<Void>() {

                        @Override
                        public final void onComplete(Task<Void> completeTask) {
                            // Mention notifications are skipped when the counter write fails or
                            // when nobody was mentioned.
                            if (completeTask.isSuccessful() && (!CommentMentionNotifier.this.mentionedUsers.isEmpty())) {
                                for (UserModel userModel : (List<UserModel>) CommentMentionNotifier.this.mentionedUsers) {
                                    String comment = CommentMentionNotifier.this.comment;
                                    String userName = (userModel != null ? userModel.getUserName() : null);
                                    if (userName == null) {
                                        userName = "";
                                    }
                                    // Mentioned users are notified only when the comment text
                                    // contains their user name, ignoring case.
                                    if (StringsKt.contains(comment, userName, true)) {
                                        String fcmToken = userModel != null ? userModel.getFcmToken() : null;
                                        String osType = userModel != null ? userModel.getOsType() : null;
                                        ExtensionsKt.sendFcmPostOrChatNotification(String.valueOf(fcmToken), "Petmi", AppHelpers.newBuilderWithString("You got mentioned in a comment by ").append(CommentMentionNotifier.this.user.getUserName()).toString(), String.valueOf(osType), CommentMentionNotifier.this.post.getPostID(), "Post");
                                        NotificationModel notificationModel = new NotificationModel();
                                        notificationModel.setSenderID(CommentMentionNotifier.this.repository.currentUserId);
                                        notificationModel.setNotificationType("CommentMention");
                                        notificationModel.setPostID(CommentMentionNotifier.this.post.getPostID());
                                        DatabaseReference child = FirebaseDatabase.getInstance().getReference("Notifications");
                                        // The mention record is filed under the mentioned user's
                                        // own id. The owner record above uses the snapshot key
                                        // instead.
                                        String userID = userModel != null ? userModel.getUserID() : null;
                                        if (userID == null) {
                                            userID = "";
                                        }
                                        AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), child.child(userID), notificationModel);
                                    }
                                }
                            }
                        }
                    });
                }
            });
            return;
        }
        // Reached only when the comment write failed. No lookup or notification is started.
        this.errorState.element = "Unable to add comment";
    }
}
