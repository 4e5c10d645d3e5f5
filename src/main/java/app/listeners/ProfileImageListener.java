/*
 * Loads the user's profile image into the activity's round profileImageView once the user record
 * arrives, using Glide with the record's imageURL. It also makes that image open ProfileActivity
 * when tapped. Any exception in these steps is printed, and then neither the image nor the click
 * handler is set.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.ProfileActivity;
import com.solravex.R;
import com.solravex.ResourceActivity;
import com.solravex.UserModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileImageListener implements ValueEventListener
{
    public final ResourceActivity activity;

    public ProfileImageListener(ResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        UserModel user = new UserModel();
        user = dataSnapshot.getValue(UserModel.class);
        final CircleImageView profileImage = this.activity.findViewById(R.id.profileImageView);
        // When the snapshot holds no user record, getValue returns null, and the call on it throws
        // inside this try, so nothing is loaded and no handler is attached.
        try {
            Glide.with(this.activity).load(user.getImageURL()).into((ImageView)profileImage);
            profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, ProfileActivity.class));
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
