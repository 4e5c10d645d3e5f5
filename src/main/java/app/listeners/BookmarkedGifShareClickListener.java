/*
 * Reshares a bookmarked GIF post as a new post owned by the signed-in user. On click it copies the
 * post's content into a SharePostModel, takes the sharer's name and image from
 * HomeFragment2.currentUser, writes the copy under Posts, and shows a toast once the write
 * completes.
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
import com.solravex.GIFPostsModel;
import com.solravex.SharePostModel;

public class BookmarkedGifShareClickListener implements View.OnClickListener {
    public final BookmarkedPostsActivity.GifPostBinder holder;
    public final GIFPostsModel postModel;

    public BookmarkedGifShareClickListener(BookmarkedPostsActivity.GifPostBinder pBinder, GIFPostsModel gifModel) {
        this.holder = pBinder;
        this.postModel = gifModel;
    }
    @Override
    public void onClick(View v) {
        // One clock reading serves as both part of the new post's key and its sharedByTimeStamp,
        // so the two always match.
        final long currentTimeMillis = AppHelpers.currentTimeMillis();
        SharePostModel friendsPostsModel = new SharePostModel();
        friendsPostsModel.setDetail(postModel.getDetail());
        friendsPostsModel.setFileType(postModel.getFileType());
        friendsPostsModel.setFileURL(postModel.getFileURL());
        friendsPostsModel.setName(postModel.getName());
        friendsPostsModel.setSharedByImageURL(HomeFragment2.currentUser.getImageURL());
        friendsPostsModel.setSharedByName(HomeFragment2.currentUser.getName());
        friendsPostsModel.setName(postModel.getName());
        // The reshare starts with no comments or likes of its own.
        friendsPostsModel.setNumberOfComments(0);
        friendsPostsModel.setNumberOfLikes(0);
        friendsPostsModel.setProfileImageURL(postModel.getProfileImageURL());
        // A post that is itself a share (it has a sharedByName) passes on its originalPostID;
        // otherwise its author's userID becomes the origin, so a reshare of a reshare still points
        // at the first author.
        friendsPostsModel.setOriginalPostID(postModel
                .getSharedByName() != null ? postModel.getOriginalPostID() : postModel.getUserID());
        // The original post time is kept, while the share time goes into sharedByTimeStamp.
        friendsPostsModel.setTimeStamp(postModel.getTimeStamp());
        friendsPostsModel.setSharedByTimeStamp(currentTimeMillis);
        // The key joins the share time and the current user's uid; getCurrentUser() is
        // dereferenced, so a user must be signed in.
        FirebaseDatabase.getInstance().getReference().child("Posts")
                .child(AppHelpers.newBuilderWithLong(currentTimeMillis, "_")
                        .append(FirebaseAuth.getInstance().getCurrentUser().getUid()).toString())
                .setValue(friendsPostsModel)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // The progress bar is hidden on both success and failure, before the
                        // toast.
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
