/*
 * Handles a tap on the like control of a home video post by flipping the PostState like flag and
 * count and mirroring both under the post's node in Posts. The liked flag chooses the branch.
 * Liking writes the signed-in user's entry under likes and the count plus one, then reads the
 * owner's Users node once to send a push message and store a Notifications entry. Unliking removes
 * the entry and writes the count minus one.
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
import com.google.firebase.database.ValueEventListener;
import com.solravex.NotificationsModel;
import com.solravex.R;
import com.solravex.UserModel;

/**
 * Toggles a like on a home feed video post and notifies the owner only when a like is added.
 */
public class HomeVideoLikeClickListener implements View.OnClickListener {
    public final VideoPostBinder holder;
    /**
     * Shared mutable row state: onClick reads and updates liked and numberOfLikes, so the next tap
     * sees the toggled values.
     */
    public final PostState post;

    public HomeVideoLikeClickListener(VideoPostBinder holder, PostState post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        if(post.liked){
            DatabaseReference reference = AppHelpers.rootChild("Posts");
            DatabaseReference likesRef = reference.child(post.originalPostID).child("likes");
            DatabaseReference likes = AppHelpers.removeUserAndChild(likesRef, "Posts");
            // The count is written from the cached value before it is changed locally, so with 5
            // likes the database gets 4 and the model then becomes 4; writing after the local
            // update would subtract twice.
            likes.child(post.originalPostID).child("numberOfLikes").setValue(post.numberOfLikes - 1);
            post.liked = false;
            post.numberOfLikes -= 1;



        }
        else {
            String userIDInfo = post.postID + "," + post.originalPostID;
            Log.e("userIDCheck", userIDInfo);
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("Posts");
            DatabaseReference likesRef = reference.child(post.originalPostID).child("likes");
            // The reference returned by the helper is used as the Posts parent for the count write
            // below.
            DatabaseReference likes = AppHelpers.setValueAndChild(AppHelpers.childByCurrentUid(likesRef), true, "Posts");
            likes.child(post.originalPostID).child("numberOfLikes").setValue(post.numberOfLikes + 1);
            post.liked = true;
            post.numberOfLikes += 1;
            // An owner ID with an underscore keeps only the part after it, so "123_abc" becomes
            // "abc"; an ID without one is used whole.
            String userId = post.userID.contains("_") ? post.userID.split("_")[1] : post.userID;
            AppHelpers.referenceChild("Users", userId).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {

                    // A null model (owner deleted) means there is no one to notify.
                    UserModel model = snapshot.getValue(UserModel.class);
                    if (model == null) {
                        return;
                    }
                    String token = model.getFcmToken();
                    // The push title is the app name, and the body is the prefix followed by the
                    // current user's name as added by appendUserName.
                    String name = holder.fragment.getResources().getString(R.string.app_name);
                    StringBuilder builder = AppHelpers.newBuilderWithString("New post like from ");
                    String body = AppHelpers.appendUserName(HomeFragment2.currentUser, builder);
                    String osType = model.getOsType();
                    ExtensionsKt.sendFcmPostOrChatNotification(token, name, body, osType, post.originalPostID, "Post");

                    NotificationsModel notificationsModel = new NotificationsModel();
                    AppHelpers.setSenderAndType(notificationsModel, "Like");
                    notificationsModel.setPostID(post.originalPostID);

                    // The snapshot key is the owner's user ID, so the notification is stored under
                    // that user's Notifications node.
                    DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Notifications").child(snapshot.getKey());
                    AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), reference, notificationsModel);

                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            });
        }
    }
}
