/*
 * Shares an image post by writing a SharePostModel copy of it under "Posts". The copy keeps the
 * post's text, file, name and author image, adds the current user as sharer, and starts with zero
 * likes and comments. On completion the activity's progress bar is hidden and a toast reports
 * success or failure.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.util.helpers.AppHelpers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.ImagePostsModel;
import com.solravex.ProfileActivity.ImagePostBinder;
import com.solravex.SharePostModel;

public class SharePostListener implements View.OnClickListener
{
    public final ImagePostsModel post;
    public final ImagePostBinder owner;

    public SharePostListener(ImagePostBinder owner, ImagePostsModel post) {
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        long ts = AppHelpers.currentTimeMillis();
        final SharePostModel sharePost = new SharePostModel();
        sharePost.setDetail(this.post.getDetail());
        sharePost.setFileType(this.post.getFileType());
        sharePost.setFileURL(this.post.getFileURL());
        sharePost.setName(this.post.getName());
        sharePost.setSharedByImageURL(HomeFragment2.currentUser.getImageURL());
        sharePost.setSharedByName(HomeFragment2.currentUser.getName());
        sharePost.setName(this.post.getName());
        sharePost.setNumberOfComments(0);
        sharePost.setNumberOfLikes(0);
        sharePost.setProfileImageURL(this.post.getProfileImageURL());
        // Sharing a share keeps pointing at the first post: when the post has both a sharer name
        // and an original id, that id is reused, and otherwise the post's own id becomes the
        // original.
        if (this.post.getSharedByName() != null && this.post.getOriginalPostID() != null) {
            sharePost.setOriginalPostID(this.post.getOriginalPostID());
        }
        else {
            sharePost.setOriginalPostID(this.post.getPostID());
        }
        // timeStamp keeps the original post's time, and sharedByTimeStamp records when this share
        // happened.
        sharePost.setTimeStamp(this.post.getTimeStamp());
        sharePost.setSharedByTimeStamp(ts);
        // The key is the share time in milliseconds, then "_", then the signed-in user's id, such
        // as "1700000000000_abc"; getCurrentUser() must be non-null here.
        FirebaseDatabase.getInstance().getReference().child("Posts").child(
                new StringBuilder().append(ts).append("_").append(FirebaseAuth.getInstance().getCurrentUser().getUid()).toString()).setValue(sharePost).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // The progress bar is hidden whether the write succeeded or failed.
                owner.activity.progressBar.setVisibility(View.GONE);
                if (task.isSuccessful()) {
                    Toast.makeText(owner.activity, "Post is Shared", Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(owner.activity, "Unable to share post", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
