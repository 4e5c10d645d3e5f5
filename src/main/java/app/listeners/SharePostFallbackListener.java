/*
 * Shares a post as a new entry under "Posts" when only a PostState is at hand. It builds a
 * SharePostModel that points at the original post and carries the current user's name and image as
 * sharer, then writes it. On completion it hides the activity's progress bar and shows a success
 * or failure toast. Counts start at zero, and the content fields stay null.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.util.helpers.AppHelpers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.ProfileActivity.VideoPostBinder;
import com.solravex.SharePostModel;

public class SharePostFallbackListener implements View.OnClickListener
{
    public final PostState post;
    public final VideoPostBinder owner;

    public SharePostFallbackListener(VideoPostBinder owner, PostState post) {
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        long ts = AppHelpers.currentTimeMillis();
        final SharePostModel sharePost = new SharePostModel();
        // PostState carries no content, so the shared copy keeps only the original post id
        sharePost.setDetail(null);
        sharePost.setFileType(null);
        sharePost.setFileURL(null);
        sharePost.setName(null);
        sharePost.setSharedByImageURL(HomeFragment2.currentUser.getImageURL());
        sharePost.setSharedByName(HomeFragment2.currentUser.getName());
        sharePost.setName(null);
        sharePost.setNumberOfComments(0);
        sharePost.setNumberOfLikes(0);
        sharePost.setProfileImageURL(null);
        sharePost.setOriginalPostID(this.post.originalPostID);
        // The post's own timestamp is stored as 0, while sharedByTimeStamp holds the share time.
        sharePost.setTimeStamp(0L);
        sharePost.setSharedByTimeStamp(ts);
        // The new key is the share time in milliseconds, "_" and the signed-in user's id, such as
        // "1700000000000_abc", the form other listeners split on "_"; getCurrentUser() must be
        // non-null here.
        FirebaseDatabase.getInstance().getReference().child("Posts").child(
                new StringBuilder().append(ts).append("_").append(FirebaseAuth.getInstance().getCurrentUser().getUid()).toString()).setValue(sharePost).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // The progress bar is hidden on both outcomes before the toast.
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
