/*
 * Toggles a like on a GIF post and, on a new like, notifies the post's author. The cached liked
 * flag on the model picks the branch. Each branch writes the likes entry and numberOfLikes and
 * then makes the same change on the model, so the next tap sees the new state. After a like, a
 * one-time read of the author's user record supplies the push token and OS type for a push
 * message, and a Like entry is pushed under that user's Notifications node.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.listeners.GifPostBinder;
import app.util.helpers.AppHelpers;
import app.utils.ExtensionsKt;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.GIFPostsModel;
import com.solravex.NotificationsModel;
import com.solravex.R;
import com.solravex.UserModel;

public class LikePostListener implements View.OnClickListener
{
    public final GIFPostsModel post;
    public final GifPostBinder owner;

    public LikePostListener(GifPostBinder owner, GIFPostsModel post) {
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        // The decision uses the cached liked flag, which this handler updates after each tap.
        if (this.post.isLiked()) {
            DatabaseReference likesRef = AppHelpers.rootChild("Posts");
            DatabaseReference postRef = AppHelpers.removeUserAndChild(AppHelpers.gifPostChild(post, likesRef, "likes"), "Posts");
            // The new count comes from the cached model value, not from a read of the stored
            // count: a cached 5 is written as 4, and then the model is set to 4.
            AppHelpers.gifPostChild(post, postRef, "numberOfLikes").setValue(post.getNumberOfLikes() - 1);
            post.setLiked(false);
            post.setNumberOfLikes(post.getNumberOfLikes() - 1);
        } else {
            Log.e("userIDCheck", this.post.getUserID() + "," + this.post.getPostID());
            DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference().child("Posts");
            // The like entry is the value true under the current user's key, and the reference
            // returned by the helper is then used to reach numberOfLikes.
            DatabaseReference likesRef = AppHelpers.setValueAndChild(AppHelpers.childByCurrentUid(AppHelpers.gifPostChild(post, rootRef, "likes")), true, "Posts");
            AppHelpers.gifPostChild(post, likesRef, "numberOfLikes").setValue(post.getNumberOfLikes() + 1);
            post.setLiked(true);
            post.setNumberOfLikes(post.getNumberOfLikes() + 1);
            // The author key is the second "_"-separated part of userID when it contains "_", so
            // "1700_abc" gives "abc"; an id without "_" is used whole.
            String userKey = post.getUserID().contains("_") ? post.getUserID().split("_")[1] : post.getUserID();
            DatabaseReference userRef = AppHelpers.referenceChild("Users", userKey);
            userRef.addListenerForSingleValueEvent(new ValueEventListener()
            {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A missing user record yields null here, and nothing is sent then.
                    UserModel user = dataSnapshot.getValue(UserModel.class);
                    if (user == null) {
                        return;
                    }
                    // The message text is "New post like from " followed by the current user's
                    // name, appended by the helper, and the post id is passed with the type
                    // "Post".
                    ExtensionsKt.sendFcmPostOrChatNotification(
                            user.getFcmToken(),
                            LikePostListener.this.owner.fragment.getResources().getString(R.string.app_name),
                            AppHelpers.appendUserName(HomeFragment2.currentUser, AppHelpers.newBuilderWithString("New post like from ")),
                            user.getOsType(),
                            LikePostListener.this.post.getPostID(),
                            "Post"
                    );
                    NotificationsModel notificationsModel = new NotificationsModel();
                    AppHelpers.setSenderAndType(notificationsModel, "Like");
                    notificationsModel.setPostID(LikePostListener.this.post.getPostID());
                    // The entry goes under the key of the snapshot that was read, which is
                    // userKey, so it lands at the author's node and not the liker's.
                    DatabaseReference notifRef = FirebaseDatabase.getInstance().getReference("Notifications").child(dataSnapshot.getKey());
                    AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), notifRef, notificationsModel);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }
    }
}
