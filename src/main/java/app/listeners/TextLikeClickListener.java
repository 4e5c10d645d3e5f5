/*
 * Opens the comments sheet on the home feed for a text post and fills in its like row. The tapped
 * post becomes the fragment's current text post and the post type is set to text. The comment list
 * is then cleared and loadComments refills it, so the sheet shows only the tapped post's comments.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solravex.R;
import com.solravex.TextPostsModel;

/**
 * Show the comments of the text post, if any
 */
public class TextLikeClickListener implements View.OnClickListener {
    private final TextPostsModel textPost;
    private final TextPostBinder holder;

    public TextLikeClickListener(TextPostBinder holder, TextPostsModel textPost) {
        this.holder = holder;
        this.textPost = textPost;
    }

    @Override
    public void onClick(View view) {
        holder.fragment.textPost = textPost;
        if (textPost.isLiked()) {
            // One like that is the user's own shows "You"; e.g. 4 likes shows "You and 3 others".
            if (textPost.getNumberOfLikes() == 1)
                holder.fragment.likeTextView.setText("You");
            else
                holder.fragment.likeTextView.setText(new StringBuilder
                        ("You and ").append(textPost.getNumberOfLikes() - 1).append(" others").toString());
            holder.fragment.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            // When the post is not liked, the bare count appears, e.g. "5", with the outline paw.
            holder.fragment.likeTextView.setText(new StringBuilder().append(textPost.getNumberOfLikes()).toString());
            holder.fragment.likeImageView.setImageResource(R.drawable.paw_yellow);
        }
        // The sheet behavior and loadComments are static members of the home fragment class, while
        // the views and lists come from the holder's fragment.
        HomeFragment2.commentsSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        holder.fragment.postType = "Text";
        // Clearing and redrawing before the load keeps the previous post's comments off screen.
        holder.fragment.commentItems.clear();
        holder.fragment.commentsAdapter.notifyDataSetChanged();
        HomeFragment2.loadComments(holder.fragment);
    }
}
