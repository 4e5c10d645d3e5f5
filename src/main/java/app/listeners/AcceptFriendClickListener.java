/*
 * Chains three steps through completion listeners, each starting only after the previous write
 * succeeds. First comes the current user's friends entry, then the requester's, then the two
 * friend counts. The counts use ServerValue.increment, so concurrent changes add together instead
 * of overwriting each other. HomeFragment2.currentUser's cached count is raised by one to match.
 * Either failure shows the same error toast, and if the second write fails, the first stays in
 * place.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.solravex.RequestsReceivedModel;

/**
 * Accepts a received friend request: sets both users' friends entries to "Friends", then raises
 * both friend counts on the server.
 */
public class AcceptFriendClickListener implements View.OnClickListener {

    public final RequestReceivedBinder holder;
    public final RequestsReceivedModel model;

    public AcceptFriendClickListener(RequestReceivedBinder holder, RequestsReceivedModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"), "friends")
                .child(model.getUserID())
                .setValue("Friends", new DatabaseReference.CompletionListener() {
                    @Override
                    public void onComplete(DatabaseError error, DatabaseReference ref) {
                        if (error == null) {
                            // This runs only after the first write is confirmed, so the
                            // requester's side is never marked without the current user's side.
                            AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference("Users").child(model.getUserID()).child("friends"))
                                    .setValue("Friends", new DatabaseReference.CompletionListener() {
                                        @Override
                                        public void onComplete(DatabaseError error, DatabaseReference ref) {
                                            if (error == null) {
                                                // Neither increment is awaited; the local count and
                                                // the toast go ahead without their results.
                                                AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"), "numberOfFriends")
                                                        .setValue(ServerValue.increment(1));
                                                FirebaseDatabase.getInstance().getReference("Users").child(model.getUserID())
                                                        .child("numberOfFriends").setValue(ServerValue.increment(1));
                                                // Keeps the cached user's count in step without
                                                // reading it again from the database.
                                                HomeFragment2.currentUser.setNumberOfFriends(HomeFragment2.currentUser.getNumberOfFriends() + 1);
                                                Toast.makeText(holder.outer.getActivity(), "Friend Request Accepted", Toast.LENGTH_SHORT).show();
                                            } else
                                                Toast.makeText(holder.outer.getActivity(), "Unable to Accept Friend Request", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        } else
                            Toast.makeText(holder.outer.getActivity(), "Unable to Accept Friend Request", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
