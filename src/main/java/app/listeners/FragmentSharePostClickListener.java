/*
 * Shares a video post as a new entry under Posts and then notifies a user. onClick writes a
 * SharePostModel keyed "<millis>_<current uid>"; apart from zero counters and timestamp, it holds
 * only the original post ID and the sharer's name, image and time. The write's completion hides
 * the fragment's progress bar and toasts the outcome. On success it loads a user from Users, sends
 * a push to that user's FCM token and stores a "Share" notification under that user's key in
 * Notifications.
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
import com.solravex.R;
import com.solravex.SharePostModel;
import com.solravex.UserModel;

public class FragmentSharePostClickListener implements View.OnClickListener {
    public final VideoPostBinder fragmentRef;
    public final PostState post;

    public FragmentSharePostClickListener(VideoPostBinder fragmentRef, PostState post) {
        this.fragmentRef = fragmentRef;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // One clock read feeds both the new key and sharedByTimeStamp. For example, 1700000000000
        // with uid "u1" gives the key "1700000000000_u1".
        long timestamp =  AppHelpers.currentTimeMillis();

        SharePostModel model = new SharePostModel();
        // The content fields stay null, so only originalPostID links this entry to the shared
        // post.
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
        model.setOriginalPostID(post.originalPostID);
        model.setTimeStamp(0);
        model.setSharedByTimeStamp(timestamp);

        FirebaseDatabase.getInstance().getReference().child("Posts").child(timestamp +"_"+ FirebaseAuth.getInstance().getCurrentUser().getUid()).setValue(model).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // The progress bar is hidden on both outcomes, before success is checked.
                fragmentRef.fragment.progressBar.setVisibility(View.GONE);
                if(task.isSuccessful()){
                    Toast.makeText(fragmentRef.fragment.getActivity(), "Post is Shared", Toast.LENGTH_SHORT).show();
                    // The recipient is the part of postID after the first underscore, or the whole
                    // postID when it has none. For example, "1700_u9" gives "u9", and "u9" stays
                    // "u9".
                    String userID = post.postID.contains("_") ? post.postID.split("_")[1] : post.postID;
                    AppHelpers.referenceChild("Users", userID).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            UserModel userModel = snapshot.getValue(UserModel.class);
                            // If no user record exists, the callback ends here, so neither the
                            // push nor the stored notification is sent.
                            if (userModel == null) return;
                            ExtensionsKt.sendFcmPostOrChatNotification(userModel.getFcmToken(),  fragmentRef.fragment.getResources().getString(R.string.app_name), AppHelpers.appendUserName( HomeFragment2.currentUser, AppHelpers.newBuilderWithString("New post share from ")), userModel.getOsType(), post.originalPostID, "Post");
                            NotificationsModel notificationsModel = new NotificationsModel();
                            AppHelpers.setSenderAndType(notificationsModel, "Share");
                            notificationsModel.setPostID(post.originalPostID);
                            DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Notifications").
                                    child(snapshot.getKey());
                            AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), reference, notificationsModel);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                } else {
                    Toast.makeText(fragmentRef.fragment.getActivity(), "Unable to share post", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
