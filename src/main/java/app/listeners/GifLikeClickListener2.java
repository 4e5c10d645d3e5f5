package app.listeners;

import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.GIFPostsModel;
import com.solravex.R;

/**
 * Click handler for a GIF post's like control: it makes the post current on the fragment, shows
 * its like state and opens the comments sheet with that post's comments.
 */
public class GifLikeClickListener2 implements View.OnClickListener {
    public final HomeFragment2.GifPostBinder holder;
    public final GIFPostsModel post;

    public GifLikeClickListener2(HomeFragment2.GifPostBinder holder, GIFPostsModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        holder.homeFragment.gifPost = post;
        // The label counts the current user in the total: one like that is ours reads "You", and
        // five likes including ours read "You and 5 others".
        if (post.isLiked()) {
            if (post.getNumberOfLikes() == 1) {
                holder.homeFragment.likeTextView.setText("You");
            } else {
                holder.homeFragment.likeTextView.setText(AppHelpers.newBuilderWithString("You and ").append(post.getNumberOfLikes()).append(" others").toString());
            }
            holder.homeFragment.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            holder.homeFragment.likeTextView.setText(AppHelpers.newBuilderWithString("").append(post.getNumberOfLikes()).toString());
            holder.homeFragment.likeImageView.setImageResource(R.drawable.paw_yellow);
        }
        // The sheet is expanded before the stale comments are cleared, and loading runs last, so
        // the adapter never shows another post's comments.
        HomeFragment2.commentsSheetBehavior.N(3);
        holder.homeFragment.postType = "GIF";
        holder.homeFragment.commentItems.clear();
        holder.homeFragment.commentsAdapter.notifyDataSetChanged();

        HomeFragment2.loadComments(holder.homeFragment);

    }
}
