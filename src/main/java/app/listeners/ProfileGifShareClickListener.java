/*
 * Shares a GIF post on a click by writing a new SharePostModel node under Posts. The node's key is
 * built from the helper's timestamp, the "_" string and the current user's uid. The copy keeps the
 * post's content, author name, profile image and original time, and takes the sharer's name and
 * image from HomeFragment2.currentUser. It starts with zero likes and comments. When the write
 * completes, the owner activity's progress bar is hidden and a toast reports success or failure.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.util.helpers.AppHelpers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.GIFPostsModel;
import com.solravex.ProfileActivity;
import com.solravex.SharePostModel;

public class ProfileGifShareClickListener implements View.OnClickListener {
    public final GIFPostsModel post;
    public final ProfileActivity.GifPostBinder owner;

    @Override
    public void onClick(View view) {
        // One timestamp serves as both the key prefix and sharedByTimeStamp, so the two always
        // agree.
        long timeStamp = AppHelpers.currentTimeMillis();
        String postID = AppHelpers.newBuilderWithLong(timeStamp, "_")
                .append(FirebaseAuth.getInstance().getCurrentUser().getUid()).toString();

        SharePostModel postModel = new SharePostModel();
        postModel.setDetail(post.getDetail());
        postModel.setFileType(post.getFileType());
        postModel.setFileURL(post.getFileURL());
        postModel.setName(post.getName());

        postModel.setSharedByImageURL(HomeFragment2.currentUser.getImageURL());
        postModel.setSharedByName(HomeFragment2.currentUser.getName());

        postModel.setName(post.getName());

        // Counts start at zero because the share is a new node with no likes or comments of its
        // own.
        postModel.setNumberOfComments(0);
        postModel.setNumberOfLikes(0);

        postModel.setProfileImageURL(post.getProfileImageURL());

        // A share of a share points back to the first post: when the post has a sharer name and an
        // original id, that id is kept, and otherwise the post's own id becomes the original.
        // Example: re-sharing a share whose originalPostID is X stores X.
        String originalPostID = post.getSharedByName() != null && post.getOriginalPostID() != null
                ? post.getOriginalPostID(): post.getPostID();
        postModel.setOriginalPostID(originalPostID);

        // timeStamp keeps the shared post's time, while the share's own time goes into
        // sharedByTimeStamp.
        postModel.setTimeStamp(post.getTimeStamp());

        postModel.setSharedByTimeStamp(timeStamp);

        FirebaseDatabase.getInstance().getReference().child("Posts").child(postID).setValue(postModel)
                .addOnCompleteListener(
                        new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                // This runs in the completion callback once the database answers,
                                // and task.isSuccessful chooses the message.
                                owner.activity.progressBar.setVisibility(View.GONE);
                                Toast.makeText(owner.activity,
                                        ((task.isSuccessful() ? "Post is Shared" : "Unable to share post")),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                );
    }

    public ProfileGifShareClickListener(ProfileActivity.GifPostBinder binder, GIFPostsModel post) {
        owner = binder;
        this.post = post;
    }
}
