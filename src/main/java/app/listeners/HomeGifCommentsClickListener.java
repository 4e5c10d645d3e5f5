package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.GIFPostsModel;
import com.solravex.R;

/**
 * Click handler for a GIF post's comment icon: it makes the post current on the fragment, shows
 * its like state and opens the comments sheet with that post's comments.
 */
public class HomeGifCommentsClickListener implements View.OnClickListener {
    public final GifPostBinder holder;
    public final GIFPostsModel post;

    public HomeGifCommentsClickListener(GifPostBinder holder, GIFPostsModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        holder.fragment.gifPost = post;
        // The label counts the current user in the total: one like that is ours reads "You", and
        // five likes including ours read "You and 4 others".
        if (post.isLiked()) {
            if (post.getNumberOfLikes() == 1) {
                holder.fragment.likeTextView.setText("You");
            } else {
                holder.fragment.likeTextView.setText(AppHelpers.newBuilderWithString("You and ").append(post.getNumberOfLikes() - 1).append(" others").toString());
            }
            holder.fragment.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            holder.fragment.likeTextView.setText(AppHelpers.newBuilderWithString("").append(post.getNumberOfLikes()).toString());
            holder.fragment.likeImageView.setImageResource(R.drawable.paw_yellow);
        }
        // The sheet is expanded before the stale comments are cleared, and loading runs last, so
        // the adapter never shows another post's comments.
        HomeFragment2.commentsSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        holder.fragment.postType = "GIF";
        holder.fragment.commentItems.clear();
        holder.fragment.commentsAdapter.notifyDataSetChanged();

        HomeFragment2.loadComments(holder.fragment);

    }
}
