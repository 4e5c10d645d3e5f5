/*
 * Finishes sending a friend request after an earlier database task succeeds. It marks the acting
 * user (helper.userId) as "Request Received" in the other user's friends list. Then it reads the
 * other user's record for the push token and OS type, and the acting user's record for the name.
 * Only after both reads does it send the push and write a "Friend Request Received" notification
 * under the other user's Notifications node. Any failed write or cancelled read stops the chain
 * silently.
 */
package app.otherprofile;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.NotificationsModel;
import com.solravex.model.UserModel;

import app.util.helpers.AppHelpers;
import app.utils.ExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SendFriendRequestListener<TResult> implements OnCompleteListener<Void> {
  public final DatabaseRefs helper;

  /**
   * The user the request is sent to; their friends entry and Notifications node are written.
   */
  public final String userId;

  public SendFriendRequestListener(DatabaseRefs helper, String userId) {
    this.helper = helper;
    this.userId = userId;
  }

  @Override
  public final void onComplete(Task<Void> task) {
    Intrinsics.checkNotNullParameter(task, "task");
    // A failed task ends here, and the recipient's friends entry is not written.
    if (task.isSuccessful()) {
      this.helper.userListRef
              .child(this.userId)
              .child("friends")
              .child(this.helper.userId).setValue("Request Received")
              .addOnCompleteListener((OnCompleteListener)(new OnCompleteListener<Void>() {
        @Override
        public final void onComplete(Task<Void> it) {
          Intrinsics.checkNotNullParameter(it, "it");
          if (it.isSuccessful()) {
            FirebaseDatabase.getInstance()
                    .getReference("Users")
                    .child(SendFriendRequestListener.this.userId)
                    .addListenerForSingleValueEvent((ValueEventListener)(new ValueEventListener() {
              @Override
              public void onDataChange(DataSnapshot snapshot) {
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                // Despite its name, this is userId's record, the recipient's. It is final so the
                // nested listener can read its token and OS type.
                final UserModel currentUser = (UserModel)snapshot.getValue(UserModel.class);
                FirebaseDatabase.getInstance()
                        .getReference("Users")
                        .child(SendFriendRequestListener.this.helper.userId)
                        .addListenerForSingleValueEvent((ValueEventListener)(new ValueEventListener() {
                  @Override
                  public void onDataChange(DataSnapshot snapshot) {
                    Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                    // This snapshot shadows the outer one and holds the acting user's record, read
                    // for the name.
                    UserModel user = (UserModel)snapshot.getValue(UserModel.class);
                    String fcmToken = currentUser != null?currentUser.getFcmToken():null;
                    String notificationText = AppHelpers.newBuilderWithString("Friend Request Sent from: ").append(user != null?user.getUserName():null).toString();
                    ExtensionsKt.sendFcmNotification(fcmToken, "Petmi", notificationText, currentUser != null?currentUser.getOsType():null);
                    NotificationsModel notification = new NotificationsModel();
                    notification.setSenderID(SendFriendRequestListener.this.helper.userId);
                    notification.setNotificationType("Friend Request Received");
                    // This is the inner snapshot's key, so postID is helper.userId.
                    notification.setPostID(snapshot.getKey());
                    DatabaseReference notificationRef = FirebaseDatabase.getInstance().getReference("Notifications").child(SendFriendRequestListener.this.userId);
                    // Runs in the same callback as the push, so both happen only after both reads
                    // have returned.
                    AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), notificationRef, notification);
                  }

                  @Override
                  public void onCancelled(DatabaseError error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                  }
                }));
              }

              @Override
              public void onCancelled(DatabaseError error) {
                // If the outer read is cancelled, neither the push nor the notification is made.
                Intrinsics.checkNotNullParameter(error, "error");
              }
            }));
          }

        }
      }));
    }

  }
}
