/*
 * Opens the comment sheet for a video post on another user's profile screen. It stores the tapped
 * post on the activity, fills in the like row from the post's liked flag and count, and expands
 * the bottom sheet. It then empties the old comments and reloads them for this post.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

import com.solravex.OtherProfileActivity;
import com.solravex.OtherProfileActivity.VideoPostBinder;
import com.solravex.R;

public class OtherProfileVideoClickListener implements View.OnClickListener {
    public final VideoPostBinder holder;
    public final PostState model;

    public OtherProfileVideoClickListener(VideoPostBinder holder, PostState model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // loadComments and the like row are expected to read this stored post, so it is set before
        // either of them runs.
        holder.activity.videoPost = model;
        if (model.liked) {
            // A single like shows "You". With 3 likes it shows "You and 2 others".
            holder.activity.likeTextView.setText((model.numberOfLikes == 1) ? "You" : new StringBuilder("You and ").append(model.numberOfLikes - 1).append(" others").toString());
            holder.activity.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            // When the user has not liked the post, only the raw count is shown, for example "3".
            holder.activity.likeTextView.setText(new StringBuilder("").append(model.numberOfLikes).toString());
            holder.activity.likeImageView.setImageResource(R.drawable.paw_yellow);
        }
        holder.activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        holder.activity.postType = "Video";
        // The list is cleared and the adapter notified before loading, so comments from the
        // previous post never appear under this one.
        holder.activity.commentsList.clear();
        holder.activity.commentsAdapter.notifyDataSetChanged();

        OtherProfileActivity.loadComments(holder.activity);
    }
}
