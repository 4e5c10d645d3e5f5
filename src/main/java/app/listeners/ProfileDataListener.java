/*
 * Fills ProfileActivity from one snapshot of a user record. The snapshot is mapped to UserModel
 * and cached as HomeFragment2.currentUser, and its about-pets and services texts are shown or
 * collapsed. The number of "friends" entries whose value reads "Friends" is then counted and
 * shown.
 */
package app.listeners;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.ProfileActivity;
import com.solravex.UserModel;

public class ProfileDataListener implements ValueEventListener {

    public final ProfileActivity activity;

    public ProfileDataListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // failed to get data
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // This flag records whether a "friends" child exists, so that "0" can be shown when there
        // is none.
        boolean friendNullCheckBack = false;
        int count_friends = 0;

        // A missing record gives null, and then nothing is filled in.
        UserModel userModel = dataSnapshot.getValue(UserModel.class);
        if (userModel == null)
            return;
        // The cache is set before the services check, which reads the same object back from
        // HomeFragment2.currentUser.
        HomeFragment2.currentUser = userModel;

        if (userModel.getAboutPets() != null && !userModel.getAboutPets().isEmpty())
            activity.aboutPetTextView.setText(userModel.getAboutPets());
        else
            activity.aboutPetTextView.getLayoutParams().height = 1;

        // Services show only when the current user's own services are not "None", which is read
        // from HomeFragment2.
        if (userModel.getServices() != null && !userModel.getServices().isEmpty() && !HomeFragment2.currentUser.getServices().equalsIgnoreCase("None")) {
            activity.servicesTextView.setText(userModel.getServices());
        } else
            activity.servicesTextView.getLayoutParams().height = 1;

        // The loop scans the top-level children for a "friends" key. Its entries count only when
        // their value equals "Friends", ignoring case. For {a:"Friends", b:"Pending", c:"friends"}
        // the result is 2.
        for (DataSnapshot childSnapshot : dataSnapshot.getChildren()) {
            if (childSnapshot.getKey().equals("friends")) {
                friendNullCheckBack = true;
                for (DataSnapshot friendSnapshot : childSnapshot.getChildren()) {
                    if (friendSnapshot.getValue().toString().equalsIgnoreCase("Friends")) {
                        count_friends++;
                    }
                }
                // The count is shown with a leading space, for example " 2", unlike the "0"
                // fallback.
                activity.friendsTextView.setText(new StringBuilder(" ").append(count_friends).toString());

            }

        }

        // With no "friends" child, the loop never set a value, so "0" is shown.
        if (!friendNullCheckBack) {
            activity.friendsTextView.setText("0");
        }

    }
}
