/*
 * Shares a video post into the current user's feed. onClick builds a SharePostModel holding the
 * sharer's name and avatar plus the original post id; its content fields are null and its original
 * timestamp is zero. The model is written under "Posts" at "<time>_<uid>". After the write, the
 * activity's progress bar is hidden. On success, the uid taken from postID is looked up and that
 * user gets a push message and a stored "Share" notification, both pointing at originalPostID.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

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
import com.solravex.NotificationsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.R;
import com.solravex.SharePostModel;
import com.solravex.UserModel;

public class OtherProfileVideoShareClickListener implements View.OnClickListener {
        public final OtherProfileActivity.VideoPostBinder parentHolder;
        /**
         * Supplies postID for finding whom to notify, and originalPostID for both the share record
         * and the notification targets.
         */
        public final PostState post;

        public OtherProfileVideoShareClickListener(OtherProfileActivity.VideoPostBinder parentHolder, PostState post) {
            this.parentHolder = parentHolder;
            this.post = post;
        }

        @Override
        public void onClick(View v) {
            // Used both as sharedByTimeStamp and as the key prefix, so a share's key and time
            // always match.
            long timestamp =  AppHelpers.currentTimeMillis();

            SharePostModel model = new SharePostModel();
            // Unlike the image share, nothing of the video's content is copied; the record refers
            // to the video only through originalPostID.
            model.setDetail(null);
            model.setFileType(null);
            model.setFileURL(null);
            model.setName(null);
            model.setSharedByImageURL(HomeFragment2.currentUser.getImageURL());
            model.setSharedByName(HomeFragment2.currentUser.getName());
            model.setName(null);
            model.setNumberOfComments(0);
            model.setNumberOfLikes(0);
            model.setProfileImageURL(null);
            // Copied from the PostState as it is, with no check for whether the tapped item is
            // itself a share.
            model.setOriginalPostID(post.originalPostID);
            model.setTimeStamp(0);
            model.setSharedByTimeStamp(timestamp);

            // A time of 1234 and uid "abc" give the key "1234_abc". getCurrentUser() is
            // dereferenced directly, so a signed-in user is required.
            FirebaseDatabase.getInstance().getReference().child("Posts").child(timestamp +"_"+ FirebaseAuth.getInstance().getCurrentUser().getUid()).setValue(model).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    // Hidden before the result check, so it goes away on both success and failure.
                    parentHolder.activity.progressBar.setVisibility(View.GONE);
                    if(task.isSuccessful()){
                        Toast.makeText(parentHolder.activity, "Post is Shared", Toast.LENGTH_SHORT).show();
                        // "1234_abc" yields "abc", and an id without an underscore is used whole.
                        // The uid comes from postID, the shown item, not from originalPostID.
                        String userID =  post.postID.contains("_")? post.postID.split("_")[1] : post.postID;
                        AppHelpers.referenceChild("Users", userID).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                UserModel userModel = snapshot.getValue(UserModel.class);
                                // A missing user node yields null here, and then neither a push
                                // message nor a notification record is created.
                                if (userModel == null) return;
                                // Unlike the image share, the push message targets originalPostID
                                // rather than the shown item's id.
                                ExtensionsKt.sendFcmPostOrChatNotification(userModel.getFcmToken(),  parentHolder.activity.getResources().getString(R.string.app_name), AppHelpers.appendUserName( HomeFragment2.currentUser, AppHelpers.newBuilderWithString("New post share from ")), userModel.getOsType(), post.originalPostID, "Post");
                                NotificationsModel notificationsModel = new NotificationsModel();
                                AppHelpers.setSenderAndType(notificationsModel, "Share");
                                notificationsModel.setPostID(post.originalPostID);
                                // Stored under Notifications/<receiver uid>; the snapshot key is
                                // the uid looked up above.
                                DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Notifications").
                                        child(snapshot.getKey());
                                AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), reference, notificationsModel);

                            }

                            // Lookup errors are ignored; the share record has already been
                            // written.
                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });
                    } else {
                        // Only the failed write reaches this toast.
                        Toast.makeText(parentHolder.activity, "Unable to share post", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
