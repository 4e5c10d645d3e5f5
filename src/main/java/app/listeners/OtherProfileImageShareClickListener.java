/*
 * Shares an image post from another user's profile into the current user's feed. onClick copies
 * the post's content fields into a SharePostModel, adds the sharer's name and avatar from
 * HomeFragment2.currentUser, and writes it under "Posts" at a key combining the current time and
 * the signed-in uid. When the write completes, the host activity's progress bar is hidden. On
 * success, the post owner's user record is read, a push message is sent to them and a "Share"
 * notification is stored for them. HomeFragment2.currentUser and a signed-in Firebase user must
 * both exist before a tap.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.utils.ExtensionsKt;
import app.util.helpers.AppHelpers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.ImagePostsModel;
import com.solravex.NotificationsModel;
import com.solravex.OtherProfileActivity.ImagePostBinder;
import com.solravex.R;
import com.solravex.SharePostModel;
import com.solravex.UserModel;

public class OtherProfileImageShareClickListener implements View.OnClickListener {

    /**
     * Binder whose activity supplies the progress bar, the toast context and the app-name resource
     * used in the completion callbacks.
     */
    public final ImagePostBinder host;
    public final ImagePostsModel post;

    public OtherProfileImageShareClickListener(ImagePostBinder imagePostBinder, ImagePostsModel imagePostsModel) {

        this.host = imagePostBinder;
        this.post = imagePostsModel;
    }


    @Override
    public void onClick(View v) {
        // One reading of the clock serves as both the sharedByTimeStamp and the start of the new
        // record's key, so the two always agree.
        long millis = AppHelpers.currentTimeMillis();
        SharePostModel sharePostModel = new SharePostModel();
        sharePostModel.setDetail(post.getDetail());
        sharePostModel.setFileType(post.getFileType());
        sharePostModel.setFileURL(post.getFileURL());
        sharePostModel.setName(post.getName());
        sharePostModel.setSharedByImageURL(HomeFragment2.currentUser.getImageURL());
        sharePostModel.setSharedByName(HomeFragment2.currentUser.getName());
        sharePostModel.setName(post.getName());
        sharePostModel.setNumberOfComments(0);
        sharePostModel.setNumberOfLikes(0);
        sharePostModel.setProfileImageURL(post.getProfileImageURL());
        // If the tapped post is itself a share (it has a sharer name and an original id), the new
        // share points at that original. Otherwise the tapped post's own id becomes the original,
        // so resharing never links to an intermediate share.
        if (post.getSharedByName() != null && post.getOriginalPostID() != null) {
            sharePostModel.setOriginalPostID(post.getOriginalPostID());
        } else {
            sharePostModel.setOriginalPostID(post.getPostID());
        }

        // The original post's timestamp is kept as timeStamp; the moment of sharing goes only into
        // sharedByTimeStamp.
        sharePostModel.setTimeStamp(post.getTimeStamp());
        sharePostModel.setSharedByTimeStamp(millis);
        // getCurrentUser() is dereferenced directly, so a signed-in user is required; the
        // completion listener runs for both success and failure of this single write.
        FirebaseDatabase.getInstance().getReference().child("Posts").child(AppHelpers.newBuilderWithLong(millis, "_").append(FirebaseAuth.getInstance().getCurrentUser().getUid()).toString()).setValue(sharePostModel).addOnCompleteListener(new OnCompleteListener<Void>() {

            @Override
            public void onComplete(Task<Void> task) {
                // Hidden before the success check, so the spinner goes away whatever the outcome.
                host.activity.progressBar.setVisibility(View.GONE);
                if (task.isSuccessful()) {
                    Toast.makeText(host.activity, "Post is Shared", Toast.LENGTH_SHORT).show();
                    // The owner's uid is the part after the underscore when present
                    AppHelpers.referenceChild("Users", post.getUserID().contains("_") ? post.getUserID().split("_")[1] : post.getUserID())
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                // Runs once with the owner's user node; the snapshot key is that
                                // owner's uid and is reused for the notification path.
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    // If the owner's user node does not exist, getValue returns
                                    // null and nothing is sent.
                                    UserModel userModel = dataSnapshot.getValue(UserModel.class);
                                    if (userModel == null) {
                                        return;
                                    }
                                    // The push message goes to the owner's stored FCM token and OS
                                    // type, and targets the tapped post's own id, not the original
                                    // id stored in the share.
                                    ExtensionsKt.sendFcmPostOrChatNotification(
                                            userModel.getFcmToken(),
                                            host.activity.getResources().getString(R.string.app_name),
                                            AppHelpers.appendUserName(HomeFragment2.currentUser, AppHelpers.newBuilderWithString("New post share from ")),
                                            userModel.getOsType(), post.getPostID(), "Post"
                                    );

                                    NotificationsModel notificationsModel = new NotificationsModel();
                                    AppHelpers.setSenderAndType(notificationsModel, "Share");
                                    notificationsModel.setPostID(post.getPostID());

                                    // Notifications are grouped per receiver under
                                    // Notifications/<owner uid>, taken from the snapshot key.
                                    DatabaseReference dataReference = FirebaseDatabase.getInstance().getReference("Notifications")
                                            .child(dataSnapshot.getKey());
                                    AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), dataReference, notificationsModel);

                                }

                                // A failed owner lookup is ignored; the share record was already
                                // written at this point.
                                @Override
                                public void onCancelled(DatabaseError dataError) {
                                }
                            });
                    // Returning here keeps the failure toast below from showing after a successful
                    // share.
                    return;
                }
                // Reached only when the write to "Posts" did not succeed.
                Toast.makeText(host.activity, "Unable to share post", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
