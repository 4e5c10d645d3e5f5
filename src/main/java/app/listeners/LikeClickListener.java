/*
 * Opens the comment sheet for a text post on the profile screen. It records the post as the
 * activity's textPost and sets the like label and paw icon from the post's like state. It then
 * expands the bottom sheet and sets postType to "Text". Finally it empties the comment list and
 * notifies the adapter, and ProfileActivity.loadComments refills it.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.ProfileActivity;
import com.solravex.R;
import com.solravex.TextPostsModel;

public class LikeClickListener implements View.OnClickListener {
    public final TextPostsModel model;
    public final ProfileActivity.TextPostBinder holder;

    public LikeClickListener(ProfileActivity.TextPostBinder holder, TextPostsModel model) {
        this.holder = holder;
        this.model = model;

    }

    @Override
    public void onClick(View v) {
        // Stored on the activity so later actions in the sheet apply to this post.
        holder.activity.textPost = model;

        if (model.isLiked()) {
            // The current user's like is counted in the total, so 1 reads "You" and 3 reads "You
            // and 2 others".
            if (model.getNumberOfLikes() == 1) {
                holder.activity.likeText.setText("You");
            } else {
                holder.activity.likeText.setText(AppHelpers.newBuilderWithString("You and ").append(model.getNumberOfLikes() - 1).append(" others").toString());
            }
            holder.activity.likeImage.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            // Without the user's like the plain count is shown, e.g. 3 reads "3".
            holder.activity.likeText.setText(AppHelpers.newBuilderWithString("").append(model.getNumberOfLikes()).toString());
            holder.activity.likeImage.setImageResource(R.drawable.paw_yellow);
        }
        holder.activity.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        holder.activity.postType = "Text";
        // Clearing and notifying before loadComments keeps the previous post's comments from
        // showing under this one.
        holder.activity.comments.clear();
        holder.activity.commentsAdapter.notifyDataSetChanged();
        ProfileActivity.loadComments(holder.activity);
    }
}
