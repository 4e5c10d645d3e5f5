/*
 * Stores the user record from the snapshot in the static HomeFragment2.currentUser, which other
 * listeners also write. It then loads that user's picture into ShopDetailActivity's profile image
 * with Glide.
 */
package app.listeners;

import com.bumptech.glide.Glide;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.ShopDetailActivity;
import com.solravex.UserModel;

public class ShopUserListener implements ValueEventListener {
    public final ShopDetailActivity activity;

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A snapshot without data yields null here, and getImageURL then throws
        // NullPointerException, which the catch below prints.
        HomeFragment2.currentUser = dataSnapshot.getValue(UserModel.class);
        try {
            Glide.with(this.activity)
                    .load(HomeFragment2.currentUser.getImageURL())
                    .into(this.activity.profileImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ShopUserListener(ShopDetailActivity shopDetailActivity) {
        this.activity = shopDetailActivity;
    }
}
