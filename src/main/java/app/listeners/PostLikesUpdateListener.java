/*
 * Opens the comment sheet for a video post on OtherProfileActivity. It records the post as the
 * activity's current video post and shows its like count and paw icon according to whether it is
 * liked. It then expands the bottom sheet, sets the post type to Video, and reloads the comments
 * after clearing the old ones.
 */
package app.listeners;

import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solravex.OtherProfileActivity;
import com.solravex.OtherProfileActivity.VideoPostBinder;
import com.solravex.R;

public class PostLikesUpdateListener implements View.OnClickListener {
    public final VideoPostBinder holder;
    public final PostState post;

    public PostLikesUpdateListener(VideoPostBinder holder, PostState post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        holder.activity.videoPost = post;
        if (post.liked) {
            // If the user liked the post, a count of 1 shows "You", and a count like 5 shows "You
            // and 4 others".
            holder.activity.likeTextView.setText(post.numberOfLikes == 1 ? "You" :
                    AppHelpers.appendIntAndString(AppHelpers.newBuilderWithString("You and "), post.numberOfLikes - 1, " others"));
            holder.activity.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            // When the post is not liked, the bare count is shown, so 5 shows "5", together with
            // the unfilled paw.
            holder.activity.likeTextView.setText(AppHelpers.newBuilderWithString("").append(post.numberOfLikes).toString());
            holder.activity.likeImageView.setImageResource(R.drawable.paw_yellow);
        }
        holder.activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        holder.activity.postType = "Video";

        // The old comments are cleared and the adapter is notified before loadComments runs, so
        // rows from a previously opened post do not stay on screen.
        holder.activity.commentsList.clear();
        holder.activity.commentsAdapter.notifyDataSetChanged();
        OtherProfileActivity.loadComments(holder.activity);
    }
}
