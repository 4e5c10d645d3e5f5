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
import com.solravex.TextPostsModel;
import com.solravex.UserModel;

/**
 * Toggles a like on a text post. The database is written from the cached like count, and the
 * author is notified only when a like is added.
 */
public class HomeTextLikeClickListener implements View.OnClickListener {
    public final TextPostBinder fragmentHost;
    public final TextPostsModel post;

    public HomeTextLikeClickListener(TextPostBinder fragmentHost, TextPostsModel post) {
        //Here the holder is passed in so we can get the fragment from the inner class.
        this.fragmentHost = fragmentHost;
        //Then we need the current post.
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        // The branch follows the cached liked flag, which this method updates after each tap.
        if(post.isLiked()) {
            //Here we do the unsetting
            DatabaseReference likesRef = AppHelpers.rootChild("Posts");
            likesRef = AppHelpers.textPostChild(post, likesRef, "likes");
            //Remove the current user from the likes and go back to Posts.
            DatabaseReference postRef = AppHelpers.removeUserAndChild(likesRef, "Posts");
            //And here we work with the numberOfLikes
            AppHelpers.textPostChild(post, postRef, "numberOfLikes")
                    .setValue(post.getNumberOfLikes() - 1);
            post.setLiked(false);
            post.setNumberOfLikes(post.getNumberOfLikes() - 1);
        }
        else { //If not liked.
            Log.e("userIDCheck", post.getUserID() + "," + post.getPostID());
            DatabaseReference ref_1 = FirebaseDatabase.getInstance().getReference().child("Posts");
            //First we go to the likes of the post that we are clicking on:
            DatabaseReference likeRef = AppHelpers.textPostChild(post, ref_1, "likes");
            //Then set the current user's like and go back to Posts.
            DatabaseReference userIDRef = AppHelpers.setValueAndChild(AppHelpers.childByCurrentUid(likeRef), true, "Posts");
            // The like count goes up by one from the cached value, after the user's like has been
            // set.
            AppHelpers.textPostChild(post, userIDRef, "numberOfLikes").setValue(post.getNumberOfLikes() + 1);
            post.setLiked(true);
            post.setNumberOfLikes(post.getNumberOfLikes() + 1);

            //Send a notification
            AppHelpers.referenceChild("Users",
                    this.post.getUserID().contains("_") ?
                            this.post.getUserID().split("_")[1] : this.post.getUserID() //Post author's uid.
            ).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A missing author node gives null, and then nothing is sent.
                    UserModel postUser = dataSnapshot.getValue(UserModel.class);
                    if (postUser == null) {
                        return;
                    }
                    String fcmToken = postUser.getFcmToken();

                    ExtensionsKt.sendFcmPostOrChatNotification(
                        fcmToken,
                            HomeTextLikeClickListener.this.fragmentHost.fragment
                                    .getResources().getString(R.string.app_name),
                            AppHelpers.appendUserName(HomeFragment2.currentUser, AppHelpers.newBuilderWithString("New post like from ")),
                            postUser.getOsType(),
                        HomeTextLikeClickListener.this.post.getPostID(),
                        "Post"
                    );

                    //First we have to create a notification object.
                    NotificationsModel notification = new NotificationsModel();
                    //We'll set the values for the new notification on the object, including the type.
                    AppHelpers.setSenderAndType(notification, "Like");
                    //And now we set the post the notification is about.
                    notification.setPostID(HomeTextLikeClickListener.this.post.getPostID());
                    //In the Notifications node, we access the user's notifications
                    DatabaseReference userNotifRef = FirebaseDatabase.getInstance().getReference("Notifications").child(dataSnapshot.getKey());
                    //and add the notification there.
                    AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), userNotifRef, notification);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    //And nothing here.
                }
            });
        }
    }
}
