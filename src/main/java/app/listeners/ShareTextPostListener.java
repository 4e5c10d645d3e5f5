/*
 * Reshares a text post shown in a fragment's feed as a new post owned by the current user. The
 * click copies the post into a SharePostModel with zero likes and comments and writes it under
 * Posts at a key of the current time and UID. When the write completes, the fragment's progress
 * bar is hidden. On success, the author's record is read once, a push notification is sent, and a
 * Share notification is saved under the author's key; on failure, only a toast is shown.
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
import com.solravex.R;
import com.solravex.SharePostModel;
import com.solravex.TextPostsModel;
import com.solravex.UserModel;

public class ShareTextPostListener implements View.OnClickListener {
    public final TextPostBinder holder;
    public final TextPostsModel post;

    public ShareTextPostListener(TextPostBinder holder, TextPostsModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {

        // The same value becomes both the share time and the prefix of the new post key.
        long timeStamp = AppHelpers.currentTimeMillis();

        SharePostModel sharePostModel = new SharePostModel();
        sharePostModel.setDetail(post.getDetail());
        sharePostModel.setFileType(post.getFileType());
        sharePostModel.setFileURL(post.getFileURL());
        // HomeFragment2.currentUser must be non-null here, because it supplies the sharer's name
        // and image.
        sharePostModel.setSharedByImageURL(HomeFragment2.currentUser.getImageURL());
        sharePostModel.setSharedByName(HomeFragment2.currentUser.getName());
        sharePostModel.setName(post.getName());
        sharePostModel.setProfileImageURL(post.getProfileImageURL());
        sharePostModel.setNumberOfComments(0);
        sharePostModel.setNumberOfLikes(0);
        // If the source post is itself a share with an original ID, that ID is kept, so chained
        // shares still point to the first post; otherwise the source post's own ID is used.
        sharePostModel.setOriginalPostID(post.getSharedByName() != null && post.getOriginalPostID() != null ? post.getOriginalPostID() : post.getPostID());
        sharePostModel.setTimeStamp(post.getTimeStamp());
        // The source post keeps its own time, and the moment of sharing is stored separately.
        sharePostModel.setSharedByTimeStamp(timeStamp);

        // The key has the form timestamp_uid, such as 1700_abc, and requires a signed-in user,
        // because getCurrentUser() is dereferenced.
        FirebaseDatabase.getInstance().getReference()
                .child("Posts")
                .child(AppHelpers.newBuilderWithLong(timeStamp, "_").append(FirebaseAuth.getInstance().getCurrentUser().getUid()).toString())
                .setValue(sharePostModel).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // Runs for both success and failure, so the progress bar never stays visible after
                // the write.
                holder.fragment.progressBar.setVisibility(View.GONE);

                if (task.isSuccessful()) {
                    Toast.makeText(holder.fragment.getActivity(), "Post is Shared", Toast.LENGTH_SHORT).show();
                    // An author ID such as 1700_abc is reduced to abc before the Users lookup,
                    // while one without an underscore is used unchanged.
                    AppHelpers.referenceChild("Users", post.getUserID().contains("_") ? post.getUserID().split("_")[1] : post.getUserID())
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    //here we will send notification
                                    final UserModel userModel = dataSnapshot.getValue(UserModel.class);
                                    // Without a user record, there is no token to send to and no
                                    // key to store under, so nothing more is done.
                                    if (userModel == null) {
                                        return;
                                    }

                                    String token = userModel.getFcmToken();

                                    ExtensionsKt.sendFcmPostOrChatNotification(
                                            token,
                                            holder.fragment.getResources().getString(R.string.app_name),
                                            AppHelpers.appendUserName(HomeFragment2.currentUser, AppHelpers.newBuilderWithString("New post share from ")),
                                            userModel.getOsType(),
                                            post.getPostID(),
                                            "Post"
                                    );

                                    //Here we will save the notification under the receiver's key
                                    NotificationsModel notificationsModel = new NotificationsModel();
                                    AppHelpers.setSenderAndType(notificationsModel, "Share");
                                    // The notification refers to the source post's ID rather than
                                    // the new share's key.
                                    notificationsModel.setPostID(post.getPostID());

                                    // The snapshot key equals the author UID queried above, so the
                                    // entry is filed under the receiver.
                                    DatabaseReference notificationReference = FirebaseDatabase.getInstance()
                                            .getReference("Notifications")
                                            .child(dataSnapshot.getKey());

                                    AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), notificationReference, notificationsModel);

                                }

                                // A failed lookup leaves the share in place and sends no
                                // notification.
                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                } else {
                    Toast.makeText(holder.fragment.getActivity(), "Unable to share post", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
