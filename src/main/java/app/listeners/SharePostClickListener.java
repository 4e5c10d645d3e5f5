/*
 * Shares a post by writing a new post record that points at the original one. The record carries
 * only the sharer's name and image, the original post's id and the share time. Its content fields
 * are null, its counters are zero and its own time stamp is zero. The key is the share time, an
 * underscore and the current user's id. The completion callback hides the activity's progress bar
 * and shows a toast for success or failure.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.util.helpers.AppHelpers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.BookmarkedPostsActivity;
import com.solravex.SharePostModel;

public class SharePostClickListener implements View.OnClickListener {
    private final PostState post;
    private final BookmarkedPostsActivity.VideoPostBinder holder;

    public SharePostClickListener(BookmarkedPostsActivity.VideoPostBinder holder, PostState post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        // One time value feeds both the key and sharedByTimeStamp, so the two always match.
        long currentTimeMillis = AppHelpers.currentTimeMillis();
        SharePostModel model = new SharePostModel();
        model.setDetail(null);
        model.setFileType(null);
        model.setFileURL(null);
        model.setName(null);

        // The sharer's name and image come from the activity's loaded user model, which must be
        // set before the click.
        model.setSharedByImageURL(holder.activity.userModel.getImageURL());
        model.setSharedByName(holder.activity.userModel.getName());

        model.setName(null);
        model.setNumberOfComments(0);
        model.setNumberOfLikes(0);
        model.setProfileImageURL(null);
        // Only the original post's id links the share to its content; the detail, file and profile
        // fields stay null.
        model.setOriginalPostID(post.postID);
        model.setTimeStamp(0L);
        model.setSharedByTimeStamp(currentTimeMillis);
        // For example, time 1000 and uid "u1" give the key "1000_u1". The segment after the first
        // underscore is the user id that the profile listeners read.
        String key = AppHelpers.newBuilderWithLong(currentTimeMillis, "_")
                .append(FirebaseAuth.getInstance().getCurrentUser().getUid()).toString();
        FirebaseDatabase.getInstance().getReference().child("Posts")
                .child(key).setValue(model) .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // The bar is hidden in both outcomes, before the result is checked.
                        holder.activity.progressBar.setVisibility(View.GONE);
                        if (task.isSuccessful())
                            Toast.makeText(holder.activity, "Post is Shared", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(holder.activity, "Unable to share post", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
