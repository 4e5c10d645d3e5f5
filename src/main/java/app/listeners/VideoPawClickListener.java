/*
 * Acts on a tap on a video post's paw control in the home fragment. The post is stored on the
 * fragment and the like row is shown from the post's state. The shared comment sheet is expanded
 * and its comment list reset and reloaded for this post.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

import com.solravex.R;

public class VideoPawClickListener implements View.OnClickListener {
    public final VideoPostBinder holder;
    public final PostState model;

    public VideoPawClickListener(VideoPostBinder holder, PostState model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // loadComments and the like row expect the fragment's current post, so the post is
        // assigned before both of them.
        holder.fragment.videoPost = model;

        boolean keyboardShown = HomeFragment2.keyboardShown;

        if (model.liked) {
            // Liked with one like shows "You". With 5 likes it shows "You and 4 others", not
            // counting the user.
            holder.fragment.likeTextView.setText((model.numberOfLikes == 1) ? "You" : new StringBuilder("You and ").append(model.numberOfLikes - 1).append(" others").toString());
            holder.fragment.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            // If the post is not liked, only the raw like count is shown, for example "5".
            holder.fragment.likeTextView.setText(new StringBuilder("").append(model.numberOfLikes).toString());
            holder.fragment.likeImageView.setImageResource(R.drawable.paw_yellow);
        }
        // The expanded sheet is the static one on HomeFragment2, shared by every binder.
        HomeFragment2.commentsSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        holder.fragment.postType = "Video";
        // The list is cleared and the adapter notified first, so a different post's comments never
        // remain while loading.
        holder.fragment.commentItems.clear();
        holder.fragment.commentsAdapter.notifyDataSetChanged();

        HomeFragment2.loadComments(holder.fragment);
    }
}
