package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.solravex.model.FriendsModel;

/**
 * Removes a friendship from both sides. Each step runs only after the one before it succeeds, so a
 * failure stops the chain before any friend counts change.
 */
public class FriendRemoveListener implements View.OnClickListener {
    //We have a friend that we created from the FriendsModel
    public final FriendsModel friend;

    //And the holder, through which we reach the fragment.
    public final FriendItemBinder holder;

    public FriendRemoveListener(FriendItemBinder holder, FriendsModel friend) {
        this.holder = holder;
        this.friend = friend;
    }

    @Override
    public void onClick(View view) {
        // The other user's entry is deleted first. If this fails, nothing else is touched and only
        // the failure toast is shown.
        AppHelpers.childByCurrentUid( //The path to delete will be: Users > other-users-id > friends > current-users-id
                FirebaseDatabase.getInstance().getReference("Users")
                        .child(this.friend.getUserID())
                        .child("friends"))
                .removeValue(new DatabaseReference.CompletionListener() { //Once removed from the other user, we remove the other user from the current user's friends.
                    @Override
                    public void onComplete(DatabaseError error, DatabaseReference ref) {
                        if(error == null) { //If completed
                            // The current user's own friends entry is deleted only once the first
                            // delete has succeeded.
                            AppHelpers.userChild(
                                    FirebaseDatabase.getInstance().getReference("Users"),
                                    "friends")
                                    .child(FriendRemoveListener.this.friend.getUserID())
                                    .removeValue(new DatabaseReference.CompletionListener() {
                                        @Override
                                        public void onComplete(DatabaseError error, DatabaseReference ref) {
                                            // The counts are lowered by one on the database
                                            // itself, so any change to the stored value since it
                                            // was loaded is kept.
                                            if(error == null) { //So now that we know we successfully removed.
                                                // -1 to Number of friends for the current user
                                                AppHelpers.userChild(
                                                        FirebaseDatabase.getInstance().getReference("Users"),
                                                        "numberOfFriends")
                                                        .setValue(ServerValue.increment(-1));
                                                //And -1 on the other user's friend count
                                                FirebaseDatabase.getInstance().getReference("Users")
                                                        .child(FriendRemoveListener.this.friend.getUserID())
                                                        .child("numberOfFriends")
                                                        .setValue(ServerValue.increment(-1));
                                                //We can now change our currentUser data to reflect the change.
                                                HomeFragment2.currentUser.setNumberOfFriends(HomeFragment2.currentUser.getNumberOfFriends() - 1);
                                                // The local count is lowered as well, so the
                                                // device shows the new number.
                                                Toast.makeText(FriendRemoveListener.this.holder.outer.getActivity(), "Removed from Friends", Toast.LENGTH_SHORT).show();
                                            }
                                            else { //Then the attempt to remove the other friend failed.
                                                Toast.makeText(FriendRemoveListener.this.holder.outer.getActivity(), "Unable to remove from Friends", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        }
                        else { //Then the attempt to remove this current user failed.
                            Toast.makeText(FriendRemoveListener.this.holder.outer.getActivity(), "Unable to remove from Friends", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
