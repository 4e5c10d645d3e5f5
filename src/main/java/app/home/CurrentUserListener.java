package app.home;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.UserModel;

import app.listeners.HomeFragment2;

/**
 * Keeps the app-wide current user (HomeFragment2.currentUser, read by the screens) in step with
 * Users/<uid>.
 */
public class CurrentUserListener implements ValueEventListener {

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        HomeFragment2.currentUser = dataSnapshot.getValue(UserModel.class);
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
