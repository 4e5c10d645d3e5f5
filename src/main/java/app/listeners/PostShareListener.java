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
import com.solravex.GIFPostsModel;
import com.solravex.NotificationsModel;
import com.solravex.R;
import com.solravex.SharePostModel;
import com.solravex.UserModel;

/**
 * Shares a GIF post as a new entry under Posts. It then notifies the post's author and stores a
 * notification record for them.
 */
public class PostShareListener implements View.OnClickListener {
    public final GifPostBinder sharePanel;
    public final GIFPostsModel post;

    public PostShareListener(GifPostBinder noifHolder, GIFPostsModel post) {
        this.sharePanel = noifHolder;
        this.post = post; //Now that we have the original post and the holder we can share the post.
    }

    @Override
    public void onClick(View view) {
        // One timestamp is used for both the share time and the node key, so the two always match.
        long timeStamp = AppHelpers.currentTimeMillis();
        //Creating a new post share model
        SharePostModel sharePost = new SharePostModel();

        //Setting the model values
        sharePost.setDetail(post.getDetail());
        sharePost.setFileType(post.getFileType());
        sharePost.setFileURL(post.getFileURL());
        sharePost.setName(post.getName());
        sharePost.setSharedByImageURL(HomeFragment2.currentUser.getImageURL());
        sharePost.setSharedByName(HomeFragment2.currentUser.getName());
        // This repeats the name set a few lines above and has no further effect.
        sharePost.setName(post.getName());
        // A share starts with its own counters at zero and does not copy the post's likes or
        // comments.
        sharePost.setNumberOfComments(0);
        sharePost.setNumberOfLikes(0);
        sharePost.setProfileImageURL(post.getProfileImageURL());

        //If the post is not a share itself or has no Original Post ID
        //the current post ID is used as the original post
        sharePost.setOriginalPostID(post.getSharedByName() == null ? post.getPostID()
                : (post.getOriginalPostID() == null ? post.getPostID() : post.getOriginalPostID()));

        // The post's own timestamp is kept. The moment of sharing is stored separately.
        sharePost.setTimeStamp(post.getTimeStamp());
        sharePost.setSharedByTimeStamp(timeStamp);
        {
            //Getting the reference to the Posts node
            FirebaseDatabase.getInstance().getReference().child("Posts")
                    //And adding the new sharePost under the key timeStamp_uid
                    .child(AppHelpers.newBuilderWithLong(timeStamp, "_").append(FirebaseAuth.getInstance().getCurrentUser().getUid()).toString())
                    //The actual post
                    .setValue(sharePost)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        //And then attaching a listener to handle the result of the task (like sending a notification to the user).
                        @Override
                        public void onComplete(Task<Void> task) {
                            //The progressBar is hidden.
                            PostShareListener.this.sharePanel.fragment.progressBar.setVisibility(View.GONE);
                            // The progress bar is hidden on both success and failure, so it never
                            // stays visible after the write ends.
                            if(task.isSuccessful()) {
                                // The notification is sent only after the share has been written
                                // successfully.
                                Toast.makeText(PostShareListener.this.sharePanel.fragment.getActivity(), "Post is Shared", Toast.LENGTH_SHORT).show();
                                //Sending a notification
                                //Getting the post author from the users table
                                AppHelpers.referenceChild("Users", (PostShareListener.this.post.getUserID().contains("_") ? PostShareListener.this.post.getUserID().split("_")[1] : PostShareListener.this.post.getUserID()))
                                        .addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(DataSnapshot usersSnapshot) {
                                                // If the author's user node does not exist, postUser
                                                // is null and nothing is sent.
                                                UserModel postUser = usersSnapshot.getValue(UserModel.class);
                                                if (postUser == null) {
                                                    return;
                                                }
                                                String fcmToken = postUser.getFcmToken();

                                                ExtensionsKt.sendFcmPostOrChatNotification(fcmToken,
                                                        PostShareListener.this.sharePanel
                                                                .fragment
                                                                .getResources()
                                                                .getString(R.string.app_name),
                                                        AppHelpers.appendUserName(HomeFragment2.currentUser,
                                                                AppHelpers.newBuilderWithString("New post share from ")),
                                                        postUser.getOsType(),
                                                        PostShareListener.this.post.getPostID(),
                                                        "Post"
                                                );

                                                //First we have to create a notification object.
                                                NotificationsModel notification = new NotificationsModel();
                                                //We'll set the values for the new notification on the object, including the type.
                                                AppHelpers.setSenderAndType(notification, "Share");
                                                //And now we set the post the notification is about.
                                                notification.setPostID(PostShareListener.this.post.getPostID());
                                                //In the Notifications node, we access the user's notifications
                                                DatabaseReference userNotifRef = FirebaseDatabase.getInstance().getReference("Notifications").child(usersSnapshot.getKey());
                                                //and add the notification there.
                                                AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), userNotifRef, notification);

                                            }

                                            @Override
                                            public void onCancelled(DatabaseError databaseError) {
                                                //And nothing here.
                                            }
                                        });
                            }
                            else {
                                // When the write fails, no notification or record is sent.
                                Toast.makeText(PostShareListener.this.sharePanel.fragment.getActivity(), "Unable to share post", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }
}
