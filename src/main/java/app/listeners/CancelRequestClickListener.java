/*
 * Cancels the friend link between the current user and the model's user with two chained Realtime
 * Database removals under "Users". The second removal starts only from the first one's success
 * callback. If the first fails, the chain stops and a failure toast shows. Only the second
 * callback chooses between the success and failure messages. Every toast uses the activity of
 * holder.outer.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.RequestsReceivedModel;

/**
 * Declines a received friend request: removes the current user's entry under the sender's friends,
 * then the sender's entry under the current user's friends.
 */
public class CancelRequestClickListener implements View.OnClickListener {

    public final RequestReceivedBinder holder;
    public final RequestsReceivedModel model;

    public CancelRequestClickListener(RequestReceivedBinder holder, RequestsReceivedModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // The first removal works on the model user's "friends" node, narrowed by
        // AppHelpers.childByCurrentUid.
        AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference("Users").child(model.getUserID()).child("friends"))
                .removeValue(new DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(DatabaseError error, DatabaseReference ref) {
                        // A null error means the first removal succeeded. If the second then
                        // fails, the failure toast shows even though the first entry is already
                        // gone.
                        if (error == null) {
                            AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"), "friends")
                                    .child(model.getUserID())
                                    .removeValue(new DatabaseReference.CompletionListener() {
                                        @Override
                                        public void onComplete(DatabaseError error, DatabaseReference ref) {
                                            String message = error == null ? "Friend Request Cancelled" : "Unable to Cancel Friend Request";
                                            Toast.makeText(holder.outer.getActivity(), message, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        } else
                            Toast.makeText(holder.outer.getActivity(), "Unable to Cancel Friend Request", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
