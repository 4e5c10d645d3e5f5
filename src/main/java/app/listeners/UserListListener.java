/*
 * Fills the users screen's shared static item list from a snapshot of all users. It keeps only
 * people who are not the signed-in user, not a fixed excluded key, and who don't list the
 * signed-in user under their friends node. Each kept record is read as a UserModel, and its key is
 * set as the userID. The progress bar is hidden on success and on cancellation.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.UserModel;

import java.util.Iterator;

public class UserListListener implements ValueEventListener
{
    public final UsersFragment fragment;

    @Override
    public void onCancelled(DatabaseError databaseError) {
        Log.e("changeFragment", "Users: " + databaseError.getMessage(), databaseError.toException());
        fragment.progressBar.setVisibility(View.GONE);
    }

    public UserListListener(UsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // items and adapter are static on UsersFragment, so the list is emptied and pushed to the
        // adapter before the refill; each snapshot replaces the whole list.
        UsersFragment.items.clear();
        UsersFragment.adapter.updateData(UsersFragment.items);
        Log.e("changeFragment", "Users: Called");
        for (DataSnapshot userSnapshot : dataSnapshot.getChildren()) {
            boolean isFriend = false;
            if (!AppHelpers.equalsCurrentUid(userSnapshot.getKey()) && !userSnapshot.getKey().equals("0jpkrr5SyKagoj0dEJBaGgCknHX2")) {
                for (DataSnapshot childSnapshot : userSnapshot.getChildren()) {
                    if (childSnapshot.getKey().equals("friends")) {
                        Iterator friendIterator = childSnapshot.getChildren().iterator();
                        while (friendIterator.hasNext()) {
                            // Finding the signed-in user's key among this person's friend keys
                            // marks them as a friend; the break leaves only this inner loop.
                            if (AppHelpers.equalsCurrentUid(((DataSnapshot) friendIterator.next()).getKey())) {
                                isFriend = true;
                                break;
                            }
                        }
                    }
                }
                UserModel user = userSnapshot.getValue(UserModel.class);
                // The snapshot key is copied into userID, so key "abc" gives userID "abc".
                user.setUserID(userSnapshot.getKey());
                if (!isFriend && !userSnapshot.getKey().equals("0jpkrr5SyKagoj0dEJBaGgCknHX2")) {
                    UsersFragment.items.add(user);
                    fragment.progressBar.setVisibility(View.GONE);
                }
                UsersFragment.adapter.notifyDataSetChanged();
            }
        }
        // Hiding here also covers a snapshot where no user was added.
        fragment.progressBar.setVisibility(View.GONE);
    }
}
