/*
 * Reshares a bookmarked text post under Posts as a new post of the current user's. The source
 * content is copied, the sharer's name and picture come from the activity's userModel, and a toast
 * reports the write result.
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
import com.solravex.BookmarkedPostsActivity;
import com.solravex.TextPostsModel;
import com.solravex.SharePostModel;

/**
 * Reshares a bookmarked text post as a new post of the current user's.
 */
public class BookmarkedTextShareClickListener implements View.OnClickListener {

    public final BookmarkedPostsActivity.TextPostBinder holder;
    public final TextPostsModel model;


    public BookmarkedTextShareClickListener(BookmarkedPostsActivity.TextPostBinder holder, TextPostsModel model) {
        this.holder = holder;
        this.model = model;
    }
    @Override
    public void onClick(View v) {
        // The same time value is used for the node key and for sharedByTimeStamp, keeping them
        // equal.
        long timeStamp = AppHelpers.currentTimeMillis();
        SharePostModel sharePostModel = new SharePostModel();
        sharePostModel.setDetail(model.getDetail());
        sharePostModel.setFileType(model.getFileType());
        sharePostModel.setFileURL(model.getFileURL());
        sharePostModel.setName(model.getName());
        sharePostModel.setSharedByImageURL(holder.activity.userModel.getImageURL());
        sharePostModel.setSharedByName(holder.activity.userModel.getName());
        sharePostModel.setName(model.getName());
        // Counts are reset so the reshare gathers its own comments and likes.
        sharePostModel.setNumberOfComments(0);
        sharePostModel.setNumberOfLikes(0);
        sharePostModel.setProfileImageURL(model.getProfileImageURL());
        // If the source is already a share, its originalPostID is reused; otherwise the source
        // author's userID is the origin, so every link in a reshare chain names the first author.
        if(model.getSharedByName()!=null){
            sharePostModel.setOriginalPostID(model.getOriginalPostID());
        }
        else{
            sharePostModel.setOriginalPostID(model.getUserID());
        }
        // The source post's timeStamp is kept unchanged; only sharedByTimeStamp reflects this
        // share.
        sharePostModel.setTimeStamp(model.getTimeStamp());
        sharePostModel.setSharedByTimeStamp(timeStamp);

        // The new node's key is built from the share time followed by the current user's uid,
        // which requires a signed-in user.
        FirebaseDatabase.getInstance()
                .getReference()
                .child("Posts")
                .child(AppHelpers.newBuilderWithLong(timeStamp, "_")
                        .append(FirebaseAuth.getInstance().getCurrentUser().getUid())
                        .toString())
                .setValue(sharePostModel).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // The progress bar is hidden on success and on failure alike, then the matching
                // toast is shown.
                holder.activity.progressBar.setVisibility(View.GONE);
                if (task.isSuccessful()) {
                    Toast.makeText(holder.activity, "Post is Shared", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(holder.activity, "Unable to share post", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
