/*
 * Toggles the current user's like on an image post in the home feed. Unliking removes the user's
 * entry under the post's likes and writes the count minus one. Liking sets that entry to true and
 * writes the count plus one. It then reads the author's Users node to send a push message and
 * store a Like notification. Both branches update the cached model afterwards, and no view is
 * changed here.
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
import com.solravex.ImagePostsModel;
import com.solravex.NotificationsModel;
import com.solravex.R;
import com.solravex.UserModel;

public class HomeImageLikeClickListener implements View.OnClickListener {
    public final ImagePostBinder holder;
    public final ImagePostsModel post;

    public HomeImageLikeClickListener(ImagePostBinder holder, ImagePostsModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        if(post.isLiked()){
            DatabaseReference reference = AppHelpers.rootChild("Posts");
            DatabaseReference likesRef = AppHelpers.imagePostChild(post, reference, "likes");
            DatabaseReference likes = AppHelpers.removeUserAndChild(likesRef, "Posts");
            // The count is written from the cached value before the model is decremented, so 3
            // likes writes 2 and leaves the model at 2.
            AppHelpers.imagePostChild(post, likes, "numberOfLikes").setValue(post.getNumberOfLikes() - 1);
            post.setLiked(false);
            post.setNumberOfLikes(post.getNumberOfLikes() - 1);



        }
        else {
            String userIDInfo = post.getUserID() + "," + post.getPostID();
            Log.e("userIDCheck", userIDInfo);
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("Posts");
            DatabaseReference likesRef = AppHelpers.imagePostChild(post, reference, "likes");
            DatabaseReference likes = AppHelpers.setValueAndChild(AppHelpers.childByCurrentUid(likesRef), true, "Posts");
            // As in the unlike branch, the write uses the old cached count, here plus one.
            AppHelpers.imagePostChild(post, likes, "numberOfLikes").setValue(post.getNumberOfLikes() + 1);
            post.setLiked(true);
            post.setNumberOfLikes(post.getNumberOfLikes() + 1);
            // The text after '_' is used when present, so "123_u42" looks up Users/u42; an ID
            // without '_' is used whole.
            String userId = post.getUserID().contains("_") ? post.getUserID().split("_")[1] : post.getUserID();
            AppHelpers.referenceChild("Users", userId).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {

                    // A null model (owner deleted) means no notification is sent.
                    UserModel model = snapshot.getValue(UserModel.class);
                    if (model == null) {
                        return;
                    }
                    String token = model.getFcmToken();
                    String name = holder.fragment.getResources().getString(R.string.app_name);
                    StringBuilder builder = AppHelpers.newBuilderWithString("New post like from ");
                    String body = AppHelpers.appendUserName(HomeFragment2.currentUser, builder);
                    String osType = model.getOsType();
                    // The push title is the app name and the body is "New post like from "
                    // followed by the current user's name. The post ID and "Post" are sent along
                    // with the token and OS type.
                    ExtensionsKt.sendFcmPostOrChatNotification(token, name, body, osType, post.getPostID(), "Post");

                    NotificationsModel notificationsModel = new NotificationsModel();
                    AppHelpers.setSenderAndType(notificationsModel, "Like");
                    notificationsModel.setPostID(post.getPostID());

                    // The fetched snapshot's key is the userId looked up above, so the stored
                    // notification lands under that author.
                    DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Notifications").child(snapshot.getKey());
                    AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), reference, notificationsModel);

                }

                // A failed read sends no notification; the like itself is already written.
                @Override
                public void onCancelled(DatabaseError error) {

                }
            });
        }
    }
}
