/*
 * Sends a like notification to the user read in a snapshot. The listener is built with the liking
 * screen and the liked post. On data it sends an FCM push to that user and stores a "Like" entry
 * under Notifications/<snapshot key>. A snapshot with no user data stops before either step.
 */
package app.listeners;

import app.util.helpers.AppHelpers;
import app.utils.ExtensionsKt;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.AddPostModel;
import com.solravex.NotificationsModel;
import com.solravex.PostDetailActivity;
import com.solravex.R;
import com.solravex.UserModel;

public class PostLikeNotifier implements ValueEventListener {
    public final PostDetailActivity activity;
    public final AddPostModel postModel;

    public PostLikeNotifier(PostDetailActivity activity, AddPostModel postModel) {
        this.activity = activity;
        this.postModel = postModel;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // The snapshot is expected to be a user node; a missing user gives a null model and
        // nothing is sent.
        UserModel model = snapshot.getValue(UserModel.class);
        if (model == null) {
            return;
        }
        // The push uses the token and OS type stored on the read user and the app name as title.
        // Its body comes from AppHelpers.appendUserName applied to the prefix and the current
        // user. It is tagged with the post ID and the type "Post".
        String token = model.getFcmToken();
        String name = activity.getResources().getString(R.string.app_name);
        StringBuilder builder = AppHelpers.newBuilderWithString("New post like from ");
        String body = AppHelpers.appendUserName(activity.currentUser, builder);
        String osType = model.getOsType();
        ExtensionsKt.sendFcmPostOrChatNotification(token, name, body, osType, postModel.getPostID(), "Post");

        NotificationsModel notificationsModel = new NotificationsModel();
        AppHelpers.setSenderAndType(notificationsModel, "Like");
        notificationsModel.setPostID(postModel.getPostID());
        // snapshot.getKey() is the key of the user node that was read, so the stored notification
        // goes under that user, together with the post ID.
        DatabaseReference notificationRef = FirebaseDatabase.getInstance().getReference("Notifications").child(snapshot.getKey());
        AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), notificationRef, notificationsModel);

    }

    /**
     * A cancelled read is ignored, so neither the push nor the stored notification is produced.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }
}
