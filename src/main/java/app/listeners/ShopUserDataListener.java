/*
 * Loads the current user's record for the add-shop-item screen and shows their profile picture.
 * The user is kept on the activity, where other shop-item code can use it.
 */
package app.listeners;

import com.bumptech.glide.Glide;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.AddShopItemActivity;
import com.solravex.UserModel;

public class ShopUserDataListener implements ValueEventListener {

    public final AddShopItemActivity activity;

    public ShopUserDataListener(AddShopItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A missing record sets currentUser to null.
        activity.currentUser = dataSnapshot.getValue(UserModel.class);

        // A null user or any Glide failure is caught and printed, so the screen goes on without an
        // image.
        try {
            Glide.with(activity)
                    .load(activity.currentUser.getImageURL()).into(activity.profileImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
