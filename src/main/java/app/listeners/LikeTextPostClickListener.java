/*
 * Toggles the current user's like on a text post in another user's profile list. The model's liked
 * flag and like count change locally, the like icon swaps, and the likes entry and numberOfLikes
 * under Posts are written to match. Only a new like sends notifications. It loads the given user
 * from Users and pushes an FCM message to that user's token. It then stores a "Like" notification
 * both at Notifications/<user key>/<millis> in the Realtime Database and in the Firestore
 * Notifications collection, keyed by the notification's timestamp.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import app.utils.ExtensionsKt;
import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.solravex.NotificationsModel;
import com.solravex.OtherProfileActivityNew;
import com.solravex.R;
import com.solravex.TextPostsModel;
import com.solravex.UserModel;

import java.util.Date;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class LikeTextPostClickListener implements View.OnClickListener {
        public final OtherProfileActivityNew.PostItemBinder activity;
        public final TextPostsModel post;
        public final IViewInjector holder;
        /**
         * This is the user whose record is loaded and who receives the like notification; the
         * post's own user ID plays no part in that.
         */
        public final String userId;

        public LikeTextPostClickListener(OtherProfileActivityNew.PostItemBinder activity, TextPostsModel post, IViewInjector holder, String userId) {
            this.activity = activity;
            this.post = post;
            this.holder = holder;
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            // Only the local isLiked flag chooses the branch. Each branch flips it first, so the
            // next tap takes the other branch.
            if(post.isLiked()){
                post.setLiked(false);
                DatabaseReference ref = AppHelpers.textPostChild(post, AppHelpers.setImageAndChildRef((DefaultViewInjector) holder, R.id.likeImageView, R.drawable.paw_yellow, "Posts"), "likes");
                // The stored count comes from the local count, not from the database. For example,
                // a local 5 writes 4, and the next line sets the model to 4 as well.
                AppHelpers.textPostChild(post, AppHelpers.removeUserAndChild(ref, "Posts"), "numberOfLikes").setValue(post.getNumberOfLikes() - 1);
                post.setNumberOfLikes(post.getNumberOfLikes() - 1);

            } else {
                post.setLiked(true);
                // The filled icon is set inside this logging call, through the holder, view ID and
                // drawable handed to the helper.
                Log.e("userIDCheck", AppHelpers.setImageAndCreateBuilder((DefaultViewInjector) holder, R.id.likeImageView, R.drawable.paw_yellow_filled).append(post.getUserID()).append(",").append(post.getPostID()).toString());
                DatabaseReference reference = AppHelpers.textPostChild(post, FirebaseDatabase.getInstance().getReference().child("Posts"), "likes");
                AppHelpers.textPostChild(post, AppHelpers.setValueAndChild(AppHelpers.childByCurrentUid(reference), true, "Posts"), "numberOfLikes")
                        .setValue(post.getNumberOfLikes() + 1);
                post.setNumberOfLikes(post.getNumberOfLikes() + 1);
                FirebaseDatabase.getInstance().getReference("Users").child(userId).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        UserModel userModel = snapshot.getValue(UserModel.class);
                        if (userModel == null) {
                            return;
                        }
                        ExtensionsKt.sendFcmPostOrChatNotification(userModel.getFcmToken(),  activity.activity.getResources().getString(R.string.app_name), AppHelpers.appendUserName( HomeFragment2.currentUser, AppHelpers.newBuilderWithString("New post like from ")), userModel.getOsType(), post.getPostID(), "Post");
                        NotificationsModel notificationsModel = new NotificationsModel();
                        AppHelpers.setSenderAndType(notificationsModel, "Like");
                        notificationsModel.setPostID(post.getPostID());
                        notificationsModel.setReceiverID(userId);
                        // The timestamp and the Realtime Database key below come from two separate
                        // clock reads, so they can differ slightly. The Firestore document uses
                        // this stored timestamp.
                        notificationsModel.setTimeStamp(System.currentTimeMillis());
                        notificationsModel.setRead(false);
                        FirebaseDatabase.getInstance().getReference("Notifications").
                                child(snapshot.getKey()).
                                child(AppHelpers.newBuilderWithString("").append(new Date().getTime()).toString()).
                                setValue(notificationsModel);
                        FirebaseFirestore.getInstance().collection("Notifications").document(String.valueOf(notificationsModel.getTimeStamp())).set(notificationsModel);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }
        }
    }
