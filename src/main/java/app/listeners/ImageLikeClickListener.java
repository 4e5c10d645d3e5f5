/*
 * Opens the comments sheet of another user's profile screen for one image post. A click stores the
 * post on the activity and shows its like text and paw icon, based on whether the current user
 * liked it. It then expands the bottom sheet, marks the post type as "Image", empties the old
 * comments and starts loading new ones.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.ImagePostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.OtherProfileActivity.ImagePostBinder;
import com.solravex.R;

public class ImageLikeClickListener implements View.OnClickListener {
    /**
     * Binder whose activity field gives access to the shared like views, bottom sheet and comments
     * list.
     */
    public final ImagePostBinder holder;
    public final ImagePostsModel post;

    public ImageLikeClickListener(ImagePostBinder holder, ImagePostsModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        // Stored on the shared activity before comments are loaded, so the sheet refers to the
        // post that was clicked.
        holder.activity.imagePost = post;
        // The current user is counted in the total: one like of our own reads "You", and three
        // likes read "You and 2 others".
        if (post.isLiked()) {
            if (post.getNumberOfLikes() == 1) {
                holder.activity.likeTextView.setText("You");
            } else {
                holder.activity.likeTextView.setText(AppHelpers.newBuilderWithString("You and ").append(post.getNumberOfLikes() - 1).append(" others").toString());
            }
            holder.activity.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            // When the user has not liked the post, only the bare total is shown, for example "4".
            holder.activity.likeTextView.setText(AppHelpers.newBuilderWithString("").append(post.getNumberOfLikes()).toString());
            holder.activity.likeImageView.setImageResource(R.drawable.paw_yellow);
        }
        holder.activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        holder.activity.postType = "Image";
        // Old comments are cleared and the adapter told before loading, so comments from a
        // previously opened post are not shown under this one.
        holder.activity.commentsList.clear();
        holder.activity.commentsAdapter.notifyDataSetChanged();
        OtherProfileActivity.loadComments(holder.activity);
    }
}
