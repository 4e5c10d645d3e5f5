/*
 * When an image post's comment count is tapped, that post becomes the fragment's current imagePost
 * and its like label and paw icon are shown. The shared comments sheet is then expanded and
 * comments are reloaded through HomeFragment2.loadComments.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

import com.solravex.ImagePostsModel;
import com.solravex.R;

public class HomeImageCommentCountClickListener implements View.OnClickListener {
    public final ImagePostBinder holder;
    public final ImagePostsModel model;

    public HomeImageCommentCountClickListener(ImagePostBinder holder, ImagePostsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        holder.fragment.imagePost = model;
        boolean keyboardShown = HomeFragment2.keyboardShown;
        // load current like state
        if (model.isLiked()) {
            if (model.getNumberOfLikes() == 1) {
                holder.fragment.likeTextView.setText("You");
            } else {
                // The count includes the current user, so 5 likes read "You and 4 others".
                holder.fragment.likeTextView.setText(
                        "You and " + (model.getNumberOfLikes() - 1) + " others");
            }
            holder.fragment.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            // Concatenating "" turns the count into a string; setText(int) would treat the number
            // as a resource ID.
            holder.fragment.likeTextView.setText(model.getNumberOfLikes() + "");
            holder.fragment.likeImageView.setImageResource(R.drawable.paw_yellow);
        }
        // show bottom sheet (expanded state)
        HomeFragment2.commentsSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        holder.fragment.postType = "Image";
        // The list is emptied and redrawn before loading, so the previously opened post's comments
        // don't show in the meantime.
        holder.fragment.commentItems.clear();
        holder.fragment.commentsAdapter.notifyDataSetChanged();
        HomeFragment2.loadComments(holder.fragment);
    }
}
