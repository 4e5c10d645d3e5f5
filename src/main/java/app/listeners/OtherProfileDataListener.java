/*
 * Reads one snapshot of the viewed user's node in two passes. The first walks its children to find
 * the friends map, derive the signed-in user's relation and count entries equal to "Friends". The
 * second maps the whole node to UserModel for the name, about-pets, services and image. Friend
 * fields are set before the null check on the model, so the count still shows when the node does
 * not map.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.OtherProfileActivity;
import com.solravex.UserModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fills the other user's profile screen from their Users node: the friend state between the
 * signed-in user and this user, the friend count, and the profile fields.
 */
public class OtherProfileDataListener implements ValueEventListener {
    public final OtherProfileActivity activity;

    public OtherProfileDataListener(OtherProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Reset on every change so a relation removed since the last update does not linger; it
        // stays "" when no entry matches the signed-in user.
        activity.friendStatus = "";
        boolean hasFriends = false;
        int friendCount = 0;
        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
            if (snapshot.getKey().equals("friends")) {
                for (DataSnapshot friendEntry : snapshot.getChildren()) {
                    // The stored value is from the viewed user's side, so "Request Sent" means the
                    // current user received a request.
                    if (FirebaseAuth.getInstance().getCurrentUser() != null && AppHelpers.equalsCurrentUid(friendEntry.getKey())) {
                        String value = friendEntry.getValue(String.class);
                        if (value.equals("Friends")) {
                            activity.friendStatus = "Friends";
                            // Only the "Friends" case hides the add-friend button; no branch here
                            // makes it visible again.
                            activity.addFriendImageView.setVisibility(View.GONE);
                        } else if (value.equals("Request Sent")) {
                            activity.friendStatus = "Request Received";
                        } else if (value.equals("Request Received")) {
                            activity.friendStatus = "Request Sent";
                        }
                    }
                    // The count ignores case while the status checks are exact. For example,
                    // entries "Friends", "Request Sent" and "friends" give a count of 2 but only
                    // the first sets a status.
                    if (friendEntry.getValue().toString().equalsIgnoreCase("Friends")) {
                        friendCount++;
                    }
                }
                // Shown with a leading space, so 2 friends display as " 2".
                activity.friendsTextView.setText(" " + friendCount);
                hasFriends = true;
            }
        }
        // A node with no friends child shows "0", without the leading space.
        if (!hasFriends) {
            activity.friendsTextView.setText("0");
        }
        UserModel user = dataSnapshot.getValue(UserModel.class);
        if (user == null) {
            return;
        }
        activity.profileUser = user;
        activity.nameTextView.setText(activity.profileUser.getName());
        if (activity.profileUser.getAboutPets() != null && !activity.profileUser.getAboutPets().isEmpty()) {
            activity.aboutPetTextView.setText(activity.profileUser.getAboutPets());
        } else {
            // Empty text is collapsed by a 1-pixel height instead of hiding the view.
            activity.aboutPetTextView.getLayoutParams().height = 1;
        }
        if (activity.profileUser.getServices() != null && !activity.profileUser.getServices().isEmpty()) {
            activity.servicesTextView.setText(activity.profileUser.getServices());
        } else {
            activity.servicesTextView.getLayoutParams().height = 1;
        }
        Log.e("OtherProfile", ": " + activity.friendStatus);
        try {
            // Any exception from loading the profile image is only printed, and the rest of the
            // screen keeps its data.
            Glide.with(activity).load(activity.profileUser.getImageURL()).into((CircleImageView) activity.findViewById(com.solravex.R.id.profileImageView));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A cancelled read leaves the screen as it was.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
