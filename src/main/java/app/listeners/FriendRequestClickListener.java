/*
 * Sends a friend request from the current user to the user bound to this row. Two writes run in a
 * fixed order. First, the current user's friends entry for the target is set to "Request Sent".
 * Only if that succeeds is the target's friends entry for the current user set to "Request
 * Received". When both succeed, the code pushes a device notification, shows a toast and stores a
 * notification record for the target; if either write fails, it shows a toast and stops.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.util.helpers.AppHelpers;
import app.utils.ExtensionsKt;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.NotificationsModel;
import com.solravex.R;
import com.solravex.UserModel;

public class FriendRequestClickListener implements View.OnClickListener {
    /**
     * The user who receives the request; their id, FCM token and OS type feed the writes and the
     * push.
     */
    private final UserModel user;
    private final UserItemBinder holder;

    public FriendRequestClickListener(UserItemBinder holder, UserModel user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(final View view) {
        // The reference is built by the helper from the Users root and "friends", then keyed by
        // the target's id.
        DatabaseReference reference = AppHelpers.userChild(FirebaseDatabase.getInstance()
                .getReference("Users"), "friends")
                .child(user.getUserID());
        reference.setValue("Request Sent", new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(DatabaseError error, DatabaseReference rootRef) {
                if (error == null) {
                    // This write is nested in the first write's completion, so the target's entry
                    // is written only after the sender's entry succeeded.
                    DatabaseReference reference = AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance()
                            .getReference("Users").child(user.getUserID()).child("friends"));
                    reference.setValue("Request Received", new DatabaseReference.CompletionListener() {
                        @Override
                        public void onComplete(DatabaseError error, DatabaseReference rootRef) {
                            if (error == null) {
                                // The push, the toast and the stored record all run only after
                                // both writes have succeeded.
                                ExtensionsKt.sendFcmNotification(user.getFcmToken(), view.getResources()
                                                .getString(R.string.app_name),
                                        AppHelpers.appendUserName(HomeFragment2.currentUser, new StringBuilder("Friend Request sent by ")),
                                        user.getOsType()
                                );
                                Toast.makeText(view.getContext(), "Friend Request Sent", Toast.LENGTH_SHORT).show();
                                NotificationsModel notification = new NotificationsModel();
                                AppHelpers.setSenderAndType(notification, "Friend Request Received");
                                // For this notification type, the post id field holds the target's
                                // user id.
                                notification.setPostID(user.getUserID());
                                DatabaseReference reference = FirebaseDatabase.getInstance()
                                        .getReference("Notifications").child(user.getUserID());
                                AppHelpers.pushNotification(new StringBuilder(), reference, notification);
                            } else
                                Toast.makeText(view.getContext(), "Unable to Send Friend Request", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else
                    Toast.makeText(view.getContext(), "Unable to send Friend Request", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
