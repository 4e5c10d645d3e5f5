/*
 * Finishes accepting a friend request once an earlier database task completes. On success it marks
 * the acting user (helper.userId) as "Friends" in the other user's friends list, then atomically
 * adds one to both users' numberOfFriends. Next it reads the acting user's record for the message
 * text and the other user's record for the push token and OS type, and sends a push. It also
 * writes an in-app notification under the other user's Notifications node. Each step runs only if
 * the one before it succeeded; failed writes and cancelled reads end the chain with no report.
 */
package app.otherprofile;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.solravex.NotificationsModel;
import com.solravex.model.UserModel;

import app.util.helpers.AppHelpers;
import app.utils.ExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AcceptFriendRequestListener<TResult> implements OnCompleteListener<Void> {
  /**
   * Supplies userListRef and usersRef, plus helper.userId: the user who accepts, named as sender
   * in the notification.
   */
  public final DatabaseRefs helper;

  /**
   * The other user, whose request is accepted; their friends entry, count and Notifications node
   * are written.
   */
  public final String userId;

  /**
   * Counts are captured when the listener is created; the stored totals are bumped with an atomic
   * increment.
   */
  public final int currentFriendCount;

  public final int otherFriendCount;

  public AcceptFriendRequestListener(DatabaseRefs helper, String userId, int currentFriendCount, int otherFriendCount) {
    this.helper = helper;
    this.userId = userId;
    this.currentFriendCount = currentFriendCount;
    this.otherFriendCount = otherFriendCount;
  }

  @Override
  public final void onComplete(Task<Void> it) {
    Intrinsics.checkNotNullParameter(it, "it");
    // A failed task ends here, with nothing written and no error surfaced.
    if (it.isSuccessful()) {
      this.helper.userListRef.child(this.userId).child("friends").child(this.helper.userId).setValue("Friends").addOnCompleteListener((OnCompleteListener)(new OnCompleteListener<Void>() {
        @Override
        public final void onComplete(Task<Void> it) {
          Intrinsics.checkNotNullParameter(it, "it");
          if (it.isSuccessful()) {
            DatabaseReference userRef = FirebaseDatabase.getInstance().getReference("Users").child(AcceptFriendRequestListener.this.helper.userId);
            Intrinsics.checkNotNullExpressionValue(userRef, "FirebaseDatabase.getInst\u2026    .child(currentUserId)");
            // The server adds one to the stored count, so concurrent changes are kept.
            userRef.child("numberOfFriends").setValue(ServerValue.increment(1));
            // The same increment runs for the other user, so each acceptance adds one to both
            // totals: 4 and 7 become 5 and 8.
            userRef = FirebaseDatabase.getInstance().getReference("Users").child(AcceptFriendRequestListener.this.userId);
            Intrinsics.checkNotNullExpressionValue(userRef, "FirebaseDatabase.getInst\u2026           .child(userId)");
            userRef.child("numberOfFriends").setValue(ServerValue.increment(1));
            // Reads the current user once for the name in the push message.
            AcceptFriendRequestListener.this.helper.usersRef.child(AcceptFriendRequestListener.this.helper.userId).addListenerForSingleValueEvent((ValueEventListener)(new ValueEventListener() {
              @Override
              public void onDataChange(DataSnapshot snapshot) {
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                UserModel user = (UserModel)snapshot.getValue(UserModel.class);
                String notificationText = AppHelpers.newBuilderWithString("Friend Request Accepted from: ").append(user != null?user.getUserName():null).toString();
                // The push goes to the user whose request was accepted: their token and OS type.
                AcceptFriendRequestListener.this.helper.usersRef.child(AcceptFriendRequestListener.this.userId).addListenerForSingleValueEvent(new ValueEventListener() {
                  @Override
                  public void onDataChange(DataSnapshot other) {
                    UserModel otherUser = (UserModel)other.getValue(UserModel.class);
                    String fcmToken = otherUser != null?otherUser.getFcmToken():null;
                    // Token and OS type are null when the other user's record is missing, and they
                    // are passed on unchanged.
                    ExtensionsKt.sendFcmNotification(fcmToken, "Petmi", notificationText, otherUser != null?otherUser.getOsType():null);
                  }

                  @Override
                  public void onCancelled(DatabaseError error) {
                  }
                });
                // This is built and pushed right after the nested read starts, not in its
                // callback, so the in-app notification does not wait for the push lookup.
                NotificationsModel notification = new NotificationsModel();
                notification.setSenderID(AcceptFriendRequestListener.this.helper.userId);
                notification.setNotificationType("Friend Request Accepted");
                // The snapshot was read at the acting user's id, so its key, and therefore postID,
                // is helper.userId.
                notification.setPostID(snapshot.getKey());
                DatabaseReference notificationsRef = FirebaseDatabase.getInstance().getReference("Notifications");
                String key = AcceptFriendRequestListener.this.userId;
                // Throws NullPointerException if userId is null, before anything is written under
                // Notifications.
                Intrinsics.checkNotNull(key);
                DatabaseReference notificationRef = notificationsRef.child(key);
                // The notification goes under the other user's id, so it shows in their list.
                AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), notificationRef, notification);
              }

              @Override
              public void onCancelled(DatabaseError error) {
                // A cancelled read is ignored: the friends entry and counts stay written, but no
                // push or notification follows.
                Intrinsics.checkNotNullParameter(error, "error");
              }
            }));
          }

        }
      }));
    }

  }
}
