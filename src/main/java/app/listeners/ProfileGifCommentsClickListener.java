/*
 * Opens the comments sheet for a GIF post on the profile screen. It records the post as the
 * activity's gifPost, shows its like summary and paw icon, and expands the bottom sheet. It then
 * marks the post type as GIF, empties the comments list and calls ProfileActivity.loadComments.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.GIFPostsModel;
import com.solravex.ProfileActivity;
import com.solravex.R;

public class ProfileGifCommentsClickListener implements View.OnClickListener {
    public final ProfileActivity.GifPostBinder holder;
    public final GIFPostsModel post;

    public ProfileGifCommentsClickListener(ProfileActivity.GifPostBinder holder, GIFPostsModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        holder.activity.gifPost = this.post;
        if (this.post.isLiked()) {
            // A count of exactly one while liked means the viewer is the only liker.
            if (this.post.getNumberOfLikes() == 1) {
                holder.activity.likeText.setText("You");
            } else {
                // The count includes the user. For example, 3 likes shows "You and 2 others".
                holder.activity.likeText
                        .setText(AppHelpers.newBuilderWithString("You and ").append(this.post.getNumberOfLikes() - 1).append(" others")
                                .toString());
            }
            holder.activity.likeImage
                    .setImageResource(R.drawable.paw_yellow_filled);
        } else {
            // When not liked, only the bare count is shown, e.g. 4 likes shows "4".
            holder.activity.likeText
                    .setText(AppHelpers.newBuilderWithString("").append(this.post.getNumberOfLikes()).toString());
            holder.activity.likeImage.setImageResource(R.drawable.paw_yellow);
        }
        //Expand the comments sheet.
        holder.activity.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Both gifPost and postType are set before loadComments is called on the same activity.
        holder.activity.postType = "GIF";

        // The list is emptied and the adapter notified first, so no comments of a previously
        // opened post remain on screen.
        holder.activity.comments.clear();
        //And update comments
        holder.activity.commentsAdapter.notifyDataSetChanged();
        //And then we can reload our comments.
        ProfileActivity.loadComments(holder.activity);
    }
}
