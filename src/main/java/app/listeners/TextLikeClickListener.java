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
    private final PostsFragment.PostsFragmentHolder holder;

    public TextLikeClickListener(PostsFragment.PostsFragmentHolder holder, TextPostsModel textPost) {
        this.holder = holder;
        this.textPost = textPost;
    }

    @Override
    public void onClick(View view) {
        // Stored first so later comment actions on the sheet target this text post.
        holder.outer.textPost = textPost;
        if (textPost.isLiked()) {
            // One like that is the user's own shows "You"; e.g. 4 likes shows "You and 4 others".
            if (textPost.getNumberOfLikes() == 1)
                holder.outer.likeTextView.setText("You");
            else
                holder.outer.likeTextView.setText(new StringBuilder
                        ("You and ").append(textPost.getNumberOfLikes()).append(" others").toString());
            holder.outer.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            holder.outer.likeTextView.setText(new StringBuilder().append(textPost.getNumberOfLikes()).toString());
            holder.outer.likeImageView.setImageResource(R.drawable.paw_yellow);
        }
        // Opens the comments sheet before loading, so comments can appear while it is visible.
        PostsFragment.commentsSheetBehavior.N(BottomSheetBehavior.STATE_EXPANDED);
        holder.outer.postType = "Text";
        // Cleared and redrawn before loading so another post's comments never linger.
        holder.outer.commentItems.clear();
        holder.outer.commentsAdapter.notifyDataSetChanged();
        PostsFragment.loadComments(holder.outer);
    }
}
