/*
 * Reposts an image post as a new SharePostModel under Posts, with a key built from the current
 * time and the current user's uid. Text, file and author fields are copied, the counters start at
 * zero, and the sharer's name and image come from HomeFragment2.currentUser. When the write
 * finishes, the progress bar is hidden and a toast reports the result. On success, the author of
 * the tapped post gets a push message and a stored Share notification.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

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
import com.solravex.ImagePostsModel;
import com.solravex.NotificationsModel;
import com.solravex.R;
import com.solravex.SharePostModel;
import com.solravex.UserModel;

public class HomeImageShareClickListener implements View.OnClickListener {
    public final app.listeners.ImagePostBinder feedHolder;
    public final ImagePostsModel model;

    public HomeImageShareClickListener(app.listeners.ImagePostBinder feedHolder, ImagePostsModel model) {
        this.feedHolder = feedHolder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        long time = AppHelpers.currentTimeMillis();
        SharePostModel post = new SharePostModel();
        post.setDetail(model.getDetail());
        post.setFileType(model.getFileType());
        post.setFileURL(model.getFileURL());
        post.setName(model.getName());
        post.setSharedByImageURL(HomeFragment2.currentUser.getImageURL());
        post.setSharedByName(HomeFragment2.currentUser.getName());
        post.setName(model.getName());
        // The source post's likes and comments are not carried over, so the copy starts at zero.
        post.setNumberOfComments(0);
        post.setNumberOfLikes(0);
        post.setProfileImageURL(model.getProfileImageURL());
        // A post that already has sharedByName and originalPostID is itself a share, so its
        // originalPostID is kept and sharing a share still points at the first post. Otherwise the
        // tapped post's ID is used.
        post.setOriginalPostID(model.getSharedByName() != null && model.getOriginalPostID() != null ? model.getOriginalPostID() : model.getPostID());
        // The source time stays in timeStamp, while the moment of sharing goes in
        // sharedByTimeStamp.
        post.setTimeStamp(model.getTimeStamp());
        post.setSharedByTimeStamp(time);

        // The key is built from the same time stored in sharedByTimeStamp, followed by the current
        // uid. getCurrentUser() returns null when no one is signed in, so this path needs a
        // signed-in user.
        FirebaseDatabase.getInstance().getReference().child("Posts").child(AppHelpers.newBuilderWithLong(time, "_").append(FirebaseAuth.getInstance().getCurrentUser().getUid()).toString()).setValue(post).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // Hidden on both outcomes.
                feedHolder.fragment.progressBar.setVisibility(View.GONE);
                if (task.isSuccessful()) {
                    Toast.makeText(feedHolder.fragment.getActivity(), "Post is Shared", Toast.LENGTH_SHORT).show();
                    // Only a successful write notifies. The owner ID is the part after '_' when
                    // present, as in the like listeners.
                    AppHelpers.referenceChild("Users", model.getUserID().contains("_") ? model.getUserID().split("_")[1] : model.getUserID()).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // No notification is sent if the user node does not exist, because
                            // getValue returns null.
                            UserModel userModel = dataSnapshot.getValue(UserModel.class);
                            if (userModel == null) {
                                return;
                            }
                            String userToken = userModel.getFcmToken();
                            // The notification refers to the tapped post's ID, not to the new
                            // shared post's key.
                            ExtensionsKt.sendFcmPostOrChatNotification(userToken, feedHolder.fragment.getResources().getString(R.string.app_name), AppHelpers.appendUserName(HomeFragment2.currentUser,AppHelpers.newBuilderWithString("New post share from ")), userModel.getOsType(), model.getPostID(), "Post");
                            NotificationsModel notification = new NotificationsModel();
                            AppHelpers.setSenderAndType(notification, "Share");
                            notification.setPostID(model.getPostID());
                            // Stored under Notifications/<key of the fetched user>, which is the
                            // same ID looked up above.
                            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("Notifications").child(dataSnapshot.getKey());
                            AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), databaseReference, notification);

                        }

                        // A failed read skips the notification; the share is already saved.
                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
                } else
                    Toast.makeText(feedHolder.fragment.getActivity(), "Unable to share post", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
