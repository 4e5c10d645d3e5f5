/*
 * Toggles a like on an image post on another user's profile. The liked flag picks the branch and
 * is flipped at once. The paw icon is changed through the view injector, the signed-in user's
 * entry under the post's likes is removed or set to true, and numberOfLikes changes by one on the
 * server. Liking also reads the post owner's Users node once to send a push message and store a
 * Notifications entry.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;
import app.utils.ExtensionsKt;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.solravex.ImagePostsModel;
import com.solravex.NotificationsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.R;
import com.solravex.UserModel;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * Manage Like Actions of clicked post and handle its data
 *
 */
public class OtherProfileImageLikeClickListener implements View.OnClickListener {
    public final OtherProfileActivity.ImagePostBinder profileHolder;
    public final ImagePostsModel model;
    /**
     * The row's view injector; onClick casts it to DefaultViewInjector to set the like icon.
     */
    public final IViewInjector likeView;

    public OtherProfileImageLikeClickListener(OtherProfileActivity.ImagePostBinder profileHolder, ImagePostsModel model, IViewInjector likeView) {
        this.profileHolder = profileHolder;
        this.model = model;
        this.likeView = likeView;
    }

    @Override
    public void onClick(View view) {
        if (model.isLiked()) {
            model.setLiked(false);
            //Unlike
            DefaultViewInjector holder = (DefaultViewInjector) likeView;
            holder.image(R.id.likeImageView, R.drawable.paw_yellow);
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("Posts");

            // The result of removeUserAndChild is used as the Posts root for the count path, just
            // as in the like branch.
            databaseReference = AppHelpers.removeUserAndChild(AppHelpers.imagePostChild(model, databaseReference, "likes"), "Posts");
            DatabaseReference likesCountReference = AppHelpers.imagePostChild(model, databaseReference, "numberOfLikes");
            // Adjusts the stored count with an atomic increment. The model count itself
            // is not changed here.
            likesCountReference.setValue(ServerValue.increment(-1));

        } else {
            model.setLiked(true);
            DefaultViewInjector holder = (DefaultViewInjector) likeView;
            Log.e("userIDCheck", AppHelpers.setImageAndCreateBuilder(holder, R.id.likeImageView, R.drawable.paw_yellow_filled).append(model.getUserID()).append(",").append(model.getPostID()).toString());

            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("Posts");
            databaseReference = AppHelpers.setValueAndChild(AppHelpers.childByCurrentUid(AppHelpers.imagePostChild(model, databaseReference, "likes")), Boolean.TRUE, "Posts");
            DatabaseReference likesCountReference = AppHelpers.imagePostChild(model, databaseReference, "numberOfLikes");
            // A server-side increment means concurrent likes add up: two clients that both saw 5
            // end at 7, not 6. The model's own count is not touched here either.
            likesCountReference.setValue(ServerValue.increment(1));

            // An underscore in the owner ID means only the part after it is used, so "123_abc"
            // reads the Users entry for "abc".
            AppHelpers.referenceChild("Users", model.getUserID().contains("_") ? model.getUserID().split("_")[1] : model.getUserID()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A missing user node gives null here, and nothing is sent then.
                    UserModel userModel = dataSnapshot.getValue(UserModel.class);
                    if (userModel == null) {
                        return;
                    }
                    String userToken = userModel.getFcmToken();
                    // The title is the app name and the body is the "New post like from " prefix
                    // plus the current user's name; the post ID sent is getPostID.
                    ExtensionsKt.sendFcmPostOrChatNotification(userToken, profileHolder.activity.getResources().getString(R.string.app_name),AppHelpers.appendUserName(HomeFragment2.currentUser,AppHelpers.newBuilderWithString( "New post like from ")), userModel.getOsType(), model.getPostID(), "Post");
                    NotificationsModel notification = new NotificationsModel();
                    AppHelpers.setSenderAndType(notification, "Like");
                    notification.setPostID(model.getPostID());
                    // The entry is keyed by the snapshot key, which is the owner's ID, so it lands
                    // in the owner's Notifications list.
                    DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("Notifications").child(dataSnapshot.getKey());
                    AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), databaseReference, notification);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }
    }
}
