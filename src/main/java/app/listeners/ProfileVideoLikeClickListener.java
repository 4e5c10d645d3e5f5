/*
 * Opens the comments sheet on the own profile screen for a video post and fills in its like row.
 * The tapped post becomes the activity's current video post, the sheet expands and the post type
 * is set to video. The comment list is then cleared and loadComments refills it for this post.
 */
package app.listeners;

import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solravex.ProfileActivity;
import com.solravex.R;

public class ProfileVideoLikeClickListener implements View.OnClickListener {
    private final PostState post;
    private final ProfileActivity.VideoPostBinder holder;

    public ProfileVideoLikeClickListener(ProfileActivity.VideoPostBinder holder, PostState post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        holder.activity.videoPost = post;
        if (post.liked) {
            // One like that is the user's own shows "You"; e.g. 5 likes shows "You and 4 others".
            if (post.numberOfLikes == 1)
                holder.activity.likeText.setText("You");
            else
                holder.activity.likeText.setText(AppHelpers.appendIntAndString(new StringBuilder("You and "), post.numberOfLikes - 1, " others"));
            holder.activity.likeImage.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            // When the post is not liked, only the count is shown, e.g. "2", with the outline paw.
            holder.activity.likeText.setText(new StringBuilder().append(post.numberOfLikes).toString());
            holder.activity.likeImage.setImageResource(R.drawable.paw_yellow);
        }
        holder.activity.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        holder.activity.postType = "Video";
        // Clearing and redrawing first keeps the previous post's comments off screen while the
        // load runs.
        holder.activity.comments.clear();
        holder.activity.commentsAdapter.notifyDataSetChanged();
        ProfileActivity.loadComments(holder.activity);
    }
}
