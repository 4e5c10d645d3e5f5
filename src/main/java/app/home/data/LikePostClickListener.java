package app.home.data;

import android.view.View;

import androidx.annotation.NonNull;

import app.utils.ExtensionsKt;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.solravex.R;
import com.solravex.TextPostsModel;
import com.solravex.home.PostItemBinder;
import com.solravex.model.NotificationModel;
import com.solravex.model.UserModel;

import java.util.Date;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * Toggles a like on a home feed post: the icon, Posts/<postID>/likes/<uid> and numberOfLikes
 * (the local count plus or minus one). Only a new like notifies the post's owner.
 */
public class LikePostClickListener implements View.OnClickListener {
    public final PostItemBinder holder;
    public final TextPostsModel post;
    public final IViewInjector binder;
    public final String userId;

    public LikePostClickListener(PostItemBinder holder, TextPostsModel post, IViewInjector binder, String userId) {
        this.holder = holder;
        this.post = post;
        this.binder = binder;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        final String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DatabaseReference postReference = FirebaseDatabase.getInstance().getReference("Posts").child(post.getPostID());
        if (post.isLiked()) {
            post.setLiked(false);
            binder.image(R.id.likeImageView, R.drawable.paw_yellow);
            postReference.child("likes").child(uid).removeValue();
            post.setNumberOfLikes(post.getNumberOfLikes() - 1);
            postReference.child("numberOfLikes").setValue(ServerValue.increment(-1));
            return;
        }
        post.setLiked(true);
        binder.image(R.id.likeImageView, R.drawable.paw_yellow_filled);
        postReference.child("likes").child(uid).setValue(true);
        post.setNumberOfLikes(post.getNumberOfLikes() + 1);
        postReference.child("numberOfLikes").setValue(ServerValue.increment(1));
        // One read of Users gives the owner's token and the liker's name.
        FirebaseDatabase.getInstance().getReference("Users").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                UserModel owner = snapshot.child(userId).getValue(UserModel.class);
                UserModel me = snapshot.child(uid).getValue(UserModel.class);
                if (owner == null) {
                    return;
                }
                String myName = me == null || me.getUserName() == null ? "" : me.getUserName();
                ExtensionsKt.sendFcmPostOrChatNotification(String.valueOf(owner.getFcmToken()),
                        holder.homeFragment.getString(R.string.app_name), "New post like from " + myName,
                        String.valueOf(owner.getOsType()), post.getPostID(), "Post");
                NotificationModel notificationModel = new NotificationModel();
                notificationModel.setSenderID(uid);
                notificationModel.setNotificationType("Like");
                notificationModel.setPostID(post.getPostID());
                notificationModel.setReceiverID(userId);
                notificationModel.setTimeStamp(System.currentTimeMillis());
                notificationModel.setRead(false);
                FirebaseDatabase.getInstance().getReference("Notifications").child(userId)
                        .child(String.valueOf(new Date().getTime())).setValue(notificationModel);
                FirebaseFirestore.getInstance().collection("Notifications")
                        .document(String.valueOf(notificationModel.getTimeStamp())).set(notificationModel);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
}
