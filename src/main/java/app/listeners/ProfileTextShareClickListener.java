/*
 * Shares a text post from the profile as a new post. A click copies the post's content, author and
 * original timestamp into a share model. It adds the current user's name and image and the share
 * time, and sets the like and comment counts to zero. The model is written under Posts at a key
 * built from the time and the user's uid. When the write completes, the activity's progress bar is
 * hidden and a toast reports success or failure.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.util.helpers.AppHelpers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.ProfileActivity.TextPostBinder;
import com.solravex.SharePostModel;
import com.solravex.TextPostsModel;

public class ProfileTextShareClickListener implements View.OnClickListener {
    public final TextPostBinder binder;
    public final TextPostsModel post;

    public ProfileTextShareClickListener(TextPostBinder binder, TextPostsModel post) {
        this.binder = binder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // Read once, so the share timestamp and the new post's key carry the same time.
        long currentTime = AppHelpers.currentTimeMillis();
        SharePostModel model = new SharePostModel();
        model.setDetail(post.getDetail());
        model.setFileType(post.getFileType());
        model.setFileURL(post.getFileURL());
        model.setSharedByImageURL(HomeFragment2.currentUser.getImageURL());
        model.setSharedByName(HomeFragment2.currentUser.getName());
        model.setName(post.getName());
        model.setName(post.getName());
        model.setProfileImageURL(post.getProfileImageURL());
        model.setNumberOfComments(0);
        model.setNumberOfLikes(0);
        String postId;
        // A post that is itself a share points to the post it came from, so a reshare keeps that
        // first post's ID instead of chaining shares; both the sharer's name and an original ID
        // must be present for this.
        if (post.getSharedByName() != null && post.getOriginalPostID() != null) {
            postId = post.getOriginalPostID();
        } else {
            postId = post.getPostID();
        }
        model.setOriginalPostID(postId);
        model.setTimeStamp(post.getTimeStamp());
        model.setSharedByTimeStamp(currentTime);
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("Posts").child(AppHelpers.newBuilderWithLong(currentTime, "_").append(FirebaseAuth.getInstance().getCurrentUser().getUid()).toString());

        reference.setValue(model).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                binder.activity.progressBar.setVisibility(View.GONE);
                if (task.isSuccessful()) {
                    Toast.makeText(binder.activity, "Post is Shared", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(binder.activity, "Unable to share post", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
