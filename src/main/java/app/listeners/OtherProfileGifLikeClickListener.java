/*
 * Toggles a like on a GIF post shown on another user's profile. The model's liked flag picks the
 * branch and is flipped first. The paw icon is swapped through the row's view injector, and the
 * signed-in user's likes entry and the post's numberOfLikes are written under Posts. Liking also
 * reads the owner's Users node once to send a push message and add a Notifications entry; unliking
 * returns early and notifies no one.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.utils.ExtensionsKt;
import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.GIFPostsModel;
import com.solravex.NotificationsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.R;
import com.solravex.UserModel;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class OtherProfileGifLikeClickListener implements View.OnClickListener {
    public final OtherProfileActivity.GifPostBinder holder;
    public final GIFPostsModel model;
    /**
     * The row's view injector, cast to DefaultViewInjector in onClick to change the like icon.
     */
    public final IViewInjector viewHolder;

    public OtherProfileGifLikeClickListener(OtherProfileActivity.GifPostBinder holder, GIFPostsModel model, IViewInjector viewHolder) {
        this.holder = holder;
        this.model = model;
        this.viewHolder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (model.isLiked()) {
            model.setLiked(false);
            // The helper sets the icon and returns the reference that serves as the Posts root for
            // the likes path below.
            DatabaseReference gifPostChild = AppHelpers.setImageAndChildRef(((DefaultViewInjector) viewHolder), R.id.likeImageView, R.drawable.paw_yellow, "Posts");
            DatabaseReference postsRef = AppHelpers.removeUserAndChild(AppHelpers.gifPostChild(model, gifPostChild, "likes"), "Posts");
            // The count is written from the model before it is decremented, so 5 likes stores 4
            // and the model then holds 4.
            AppHelpers.gifPostChild(model, postsRef, "numberOfLikes").setValue(Integer.valueOf(model.getNumberOfLikes() - 1));
            model.setNumberOfLikes(model.getNumberOfLikes() - 1);
            return;
        }
        model.setLiked(true);
        Log.e("userIDCheck", AppHelpers.setImageAndCreateBuilder((DefaultViewInjector) viewHolder, R.id.likeImageView, R.drawable.paw_yellow_filled)
                .append(model.getUserID()).append(",").append(model.getPostID()).toString());
        // Adds the signed-in user's entry under the post's likes; the returned reference is the
        // base for the count write.
        DatabaseReference postsRef = AppHelpers.setValueAndChild(AppHelpers.childByCurrentUid(AppHelpers.gifPostChild(model, FirebaseDatabase.getInstance().getReference().child("Posts"), "likes")), Boolean.TRUE, "Posts");
        AppHelpers.gifPostChild(model, postsRef, "numberOfLikes").setValue(Integer.valueOf(model.getNumberOfLikes() + 1));
        model.setNumberOfLikes(model.getNumberOfLikes() + 1);
        // An owner ID containing an underscore is cut to the part after it, so "123_abc" looks up
        // the Users entry for "abc".
        AppHelpers.referenceChild("Users", model.getUserID().contains("_") ? model.getUserID().split("_")[1] : model.getUserID()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override // com.google.firebase.database.ValueEventListener
                    public void onCancelled(DatabaseError databaseError) {
                    }

                    @Override // com.google.firebase.database.ValueEventListener
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // getValue returns null when the user node is absent, and no notification
                        // is sent then.
                        UserModel userModel = dataSnapshot.getValue(UserModel.class);
                        if (userModel == null) {
                            return;
                        }
                        String fcmToken = userModel.getFcmToken();
                        String appName = holder.activity.getResources().getString(R.string.app_name);
                        StringBuilder sb = AppHelpers.newBuilderWithString("New post like from ");
                        // The push message and the stored notification both refer to getPostID of
                        // this model.
                        ExtensionsKt.sendFcmPostOrChatNotification(fcmToken, appName, AppHelpers.appendUserName(HomeFragment2.currentUser, sb), userModel.getOsType(), model.getPostID(), "Post");
                        NotificationsModel notification = new NotificationsModel();
                        AppHelpers.setSenderAndType(notification, "Like");
                        notification.setPostID(model.getPostID());
                        // The snapshot key is the owner's ID, so the entry lands in that user's
                        // Notifications node.
                        DatabaseReference notificationsRef = FirebaseDatabase.getInstance().getReference("Notifications").child(dataSnapshot.getKey());
                        AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), notificationsRef, notification);
                    }
                });
    }
}
