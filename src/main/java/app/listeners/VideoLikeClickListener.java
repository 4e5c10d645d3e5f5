/*
 * Opens the home fragment's comment sheet for a tapped video post. The post is stored on the
 * fragment and the like text and icon are set from it. The shared bottom sheet held in
 * HomeFragment2 is expanded, stale comments are cleared, and comments for this post are loaded.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

import com.solravex.R;

public class VideoLikeClickListener implements View.OnClickListener {
    public final VideoPostBinder holder;
    public final PostState model;

    public VideoLikeClickListener(VideoPostBinder holder, PostState model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The post is stored first because loadComments reads the fragment's current post.
        holder.fragment.videoPost = model;

        boolean keyboardShown = HomeFragment2.keyboardShown;

        if (model.liked) {
            // One like reads "You". With 4 likes it reads "You and 3 others".
            holder.fragment.likeTextView.setText((model.numberOfLikes == 1) ? "You" : new StringBuilder("You and ").append(model.numberOfLikes - 1).append(" others").toString());
            holder.fragment.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            // When the post is not liked, the plain count is shown, for example "4".
            holder.fragment.likeTextView.setText(new StringBuilder("").append(model.numberOfLikes).toString());
            holder.fragment.likeImageView.setImageResource(R.drawable.paw_yellow);
        }
        // The sheet behavior is a static field on HomeFragment2 and is not taken from this binder.
        HomeFragment2.commentsSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        holder.fragment.postType = "Video";
        // The old comments are cleared and the adapter refreshed before loading, so no stale
        // comments show while new ones arrive.
        holder.fragment.commentItems.clear();
        holder.fragment.commentsAdapter.notifyDataSetChanged();

        HomeFragment2.loadComments(holder.fragment);
    }
}
