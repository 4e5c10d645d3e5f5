/*
 * Reshares a text post from another user's profile as a new post owned by the current user. A tap
 * copies the post into a SharePostModel with fresh zero counts and writes it under Posts at a key
 * built from the current time and the UID. When the write completes, the activity's progress bar
 * is hidden. After a successful write, the post's author is read once from Users, sent a push
 * notification, and given a Share entry under their key in Notifications; a failed write only
 * shows a toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.util.helpers.AppHelpers;
import app.utils.ExtensionsKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.NotificationsModel;
import com.solravex.OtherProfileActivity.TextPostBinder;
import com.solravex.R;
import com.solravex.SharePostModel;
import com.solravex.TextPostsModel;
import com.solravex.UserModel;

public class ShareProfilePostListener implements View.OnClickListener {
    public final TextPostBinder profileHolder;
    public final TextPostsModel post;

    public ShareProfilePostListener(TextPostBinder profileHolder, TextPostsModel post) {
        this.profileHolder = profileHolder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {

        // One timestamp is used both as the share time and as the first part of the new post key,
        // so the two always match.
        long timeStamp = AppHelpers.currentTimeMillis();

        SharePostModel sharePostModel = new SharePostModel();
        sharePostModel.setDetail(post.getDetail());
        sharePostModel.setFileType(post.getFileType());
        sharePostModel.setFileURL(post.getFileURL());
        // The sharer's name and image come from HomeFragment2.currentUser, which must be non-null
        // at this point.
        sharePostModel.setSharedByImageURL(HomeFragment2.currentUser.getImageURL());
        sharePostModel.setSharedByName(HomeFragment2.currentUser.getName());
        sharePostModel.setName(post.getName());
        sharePostModel.setName(post.getName());
        sharePostModel.setProfileImageURL(post.getProfileImageURL());
        // A share starts with no likes or comments of its own, whatever counts the source post
        // had.
        sharePostModel.setNumberOfComments(0);
        sharePostModel.setNumberOfLikes(0);
        // Resharing a share points back to the first post: when the source has both a sharer name
        // and an original ID, that ID is kept; otherwise the source's own post ID becomes the
        // original.
        sharePostModel.setOriginalPostID(post.getSharedByName() != null && post.getOriginalPostID() != null ? post.getOriginalPostID() : post.getPostID());
        sharePostModel.setTimeStamp(post.getTimeStamp());
        sharePostModel.setSharedByTimeStamp(timeStamp);

        // The key is the timestamp, an underscore and the current UID, as in 1700_abc;
        // getCurrentUser() must be non-null, so a signed-in user is required.
        FirebaseDatabase.getInstance().getReference()
                .child("Posts")
                .child(AppHelpers.newBuilderWithLong(timeStamp, "_").append(FirebaseAuth.getInstance().getCurrentUser().getUid()).toString())
                .setValue(sharePostModel)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        profileHolder.activity.progressBar.setVisibility(View.GONE);
                        if (task.isSuccessful()) {
                            Toast.makeText(profileHolder.activity, "Post is Shared", Toast.LENGTH_SHORT).show();
                            // If the author ID contains an underscore, only the part after the
                            // first one is used as the Users key, so 1700_abc gives abc; an ID
                            // without an underscore is used whole.
                            AppHelpers.referenceChild("Users", post.getUserID().contains("_") ? post.getUserID().split("_")[1] : post.getUserID())
                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            //here we will send notification
                                            final UserModel userModel = dataSnapshot.getValue(UserModel.class);
                                            // If the author has no record, no notification is sent
                                            // or stored.
                                            if (userModel == null) {
                                                return;
                                            }

                                            String token = userModel.getFcmToken();

                                            ExtensionsKt.sendFcmPostOrChatNotification(
                                                    token,
                                                    profileHolder.activity.getResources().getString(R.string.app_name),
                                                    AppHelpers.appendUserName(HomeFragment2.currentUser, AppHelpers.newBuilderWithString("New post share from ")),
                                                    userModel.getOsType(),
                                                    post.getPostID(),
                                                    "Post"
                                            );

                                            //Here we will save the notification under the receiver's key
                                            NotificationsModel notificationsModel = new NotificationsModel();
                                            AppHelpers.setSenderAndType(notificationsModel, "Share");
                                            // The entry points to the source post's ID, not to the
                                            // key of the new share.
                                            notificationsModel.setPostID(post.getPostID());

                                            // dataSnapshot.getKey() is the author UID used in the
                                            // lookup, so the entry is stored under the receiver's
                                            // own node.
                                            DatabaseReference notificationReference = FirebaseDatabase.getInstance()
                                                    .getReference("Notifications")
                                                    .child(dataSnapshot.getKey());

                                            AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), notificationReference, notificationsModel);

                                        }

                                        // A cancelled lookup is ignored: the share stays written,
                                        // but no notification is sent.
                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {

                                        }
                                    });
                        } else {
                            Toast.makeText(profileHolder.activity, "Unable to share post", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
