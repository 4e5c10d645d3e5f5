/*
 * Toggles the viewer's like on a text post shown in another user's profile. It flips the model's
 * liked flag, swaps the paw icon, and updates the post's likes entry and numberOfLikes through
 * AppHelpers. Liking also reads the post owner's user record once. If that record exists, it sends
 * a push notification and stores a "Like" record under Notifications/<owner key>. Unliking sends
 * no notification.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.solravex.NotificationsModel;
import com.solravex.OtherProfileActivity.TextPostBinder;
import com.solravex.R;
import com.solravex.TextPostsModel;
import com.solravex.UserModel;

import app.util.helpers.AppHelpers;
import app.utils.ExtensionsKt;
import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class PostLikeListener implements View.OnClickListener {
    /**
     * Row view injector, cast to DefaultViewInjector wherever a helper sets the like icon.
     */
    public final IViewInjector viewHolder;
    public final TextPostsModel post;
    public final TextPostBinder host;

    @Override
    public void onClick(View view) {
        DatabaseReference imageChildRef;
        // The branch follows the flag as it was before the tap; the flag flips at once, before any
        // database write is made.
        if (post.isLiked()) {
            post.setLiked(false);
            // Sets the outline paw and returns the reference the post path is built from.
            imageChildRef = AppHelpers.setImageAndChildRef((DefaultViewInjector) viewHolder, R.id.likeImageView,
                    R.drawable.paw_yellow, "Posts");

            DatabaseReference likesChild = AppHelpers.textPostChild(post, imageChildRef, "likes");
            DatabaseReference removeUserAndChild = AppHelpers.removeUserAndChild(likesChild, "Posts");
            // The count is decremented on the server, so concurrent changes from other devices are
            // kept.
            AppHelpers.textPostChild(post, removeUserAndChild, "numberOfLikes").setValue(ServerValue.increment(-1));
        } else {
            post.setLiked(true);

            // The helper sets the filled paw and also starts the builder the log text is appended
            // to. The icon change therefore happens inside this log call, and removing the call
            // would drop it.
            Log.e("userIDCheck",
                    AppHelpers.setImageAndCreateBuilder(
                            (DefaultViewInjector) viewHolder, R.id.likeImageView, R.drawable.paw_yellow_filled)
                            .append(post.getUserID()).append(",").append(post.getPostID()).toString());

            DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("Posts");

            DatabaseReference likesChild = AppHelpers.textPostChild(post, ref, "likes");
            DatabaseReference childByCurrentUid = AppHelpers.childByCurrentUid(likesChild);
            DatabaseReference valueAndChild = AppHelpers.setValueAndChild(childByCurrentUid, true, "Posts");
            // Increments the stored count on the server; the cached post object itself is not updated here.
            AppHelpers.textPostChild(post, valueAndChild, "numberOfLikes").setValue(ServerValue.increment(1));

            // The text after the first underscore is used when the ID has one; e.g. "x_u42" reads
            // Users/u42, while "u42" is used unchanged.
            final DatabaseReference nReference = AppHelpers.referenceChild("Users",
                    post.getUserID().contains("_") ? post.getUserID().split("_")[1] : post.getUserID());
            // Reads the owner record once, so later changes to that record do not trigger another
            // notification.
            nReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    UserModel notificationUser = snapshot.getValue(UserModel.class);
                    // A missing user record means no push is sent and no notification record is
                    // stored.
                    if (notificationUser == null) {
                        return;
                    }

                    // The title is the app name and the body is "New post like from " plus the
                    // current user's name. The token and OS type come from the owner's record.
                    ExtensionsKt.sendFcmPostOrChatNotification(
                            notificationUser.getFcmToken(),
                            host.activity.getResources().getString(R.string.app_name),
                            AppHelpers.appendUserName(HomeFragment2.currentUser,
                                    AppHelpers.newBuilderWithString("New post like from ")),
                            notificationUser.getOsType(), post.getPostID(), "Post");

                    NotificationsModel notificationsModel = new NotificationsModel();
                    AppHelpers.setSenderAndType(notificationsModel, "Like");
                    notificationsModel.setPostID(post.getPostID());
                    // Keyed by the snapshot key, which is the stripped user ID rather than the raw
                    // userID of the post.
                    DatabaseReference notifReference = FirebaseDatabase.getInstance()
                            .getReference("Notifications").child(snapshot.getKey());
                    AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), notifReference, notificationsModel);

                }

                // Read failures are ignored: the like stays written, but no notification goes out.
                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }
    }

    /**
     * The viewer's icon changes go through v, and the host supplies the activity used for string
     * resources.
     */
    public PostLikeListener(TextPostBinder host, TextPostsModel post, IViewInjector v) {
        this.host = host;
        this.post = post;
        viewHolder = v;
    }
}
