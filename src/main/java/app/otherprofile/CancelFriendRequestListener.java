/*
 * Finishes cancelling a friend request. When a first database write completes without error, it
 * removes the other user from the acting user's friends list. It reports the outcome as a message
 * in the shared statusRef.
 */
package app.otherprofile;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CancelFriendRequestListener implements DatabaseReference.CompletionListener {
  public final DatabaseRefs helper;

  public final String userId;

  /**
   * Shared result holder, written only from the completion callbacks, so it changes after the
   * writes finish rather than when this listener is built.
   */
  public final Ref.ObjectRef statusRef;

  public CancelFriendRequestListener(DatabaseRefs helper, String userId, Ref.ObjectRef statusRef) {
    this.helper = helper;
    this.userId = userId;
    this.statusRef = statusRef;
  }

  @Override
  public final void onComplete(DatabaseError error, DatabaseReference reference) {
    Intrinsics.checkNotNullParameter(reference, "<anonymous parameter 1>");
    if (error == null) {
      this.helper.usersRef
              .child(this.helper.userId)
              .child("friends")
              .child(this.userId)
              .removeValue((DatabaseReference.CompletionListener)(new DatabaseReference.CompletionListener() {
        @Override
        public final void onComplete(DatabaseError error, DatabaseReference reference) {
          Intrinsics.checkNotNullParameter(reference, "<anonymous parameter 1>");
          Ref.ObjectRef target;
          String message;
          // Both outcomes write to the same holder; only the message differs.
          if (error == null) {
            target = CancelFriendRequestListener.this.statusRef;
            message = "Friend Request Cancelled";
          } else {
            target = CancelFriendRequestListener.this.statusRef;
            message = "Unable to Cancel Friend Request";
          }

          target.element = message;
        }
      }));
    } else {
      // The first write failed, so the removal is never tried.
      this.statusRef.element = "Unable to Cancel Friend Request";
    }

  }
}
