package app.listeners;

import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solravex.BookmarkedPostsActivity;
import com.solravex.R;

public class PostLikeClickListener implements View.OnClickListener {
    private final PostItem post;
    private final BookmarkedPostsActivity.VideoPostBinder owner;

    public PostLikeClickListener(BookmarkedPostsActivity.VideoPostBinder owner, PostItem post) {
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        // Stored first so later comment actions on the sheet target this post.
        owner.outer.videoPost = post;
        if (post.liked) {
            // With one like that is the current user's own, so "You" alone is shown; otherwise
            // e.g. 3 likes reads "You and 3 others".
            if (post.numberOfLikes == 1)
                owner.outer.likeTextView.setText("You");
            else
                owner.outer.likeTextView.setText(AppHelpers.appendString(new StringBuilder("You and "), post.numberOfLikes, " others"));
            owner.outer.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            owner.outer.likeTextView.setText(new StringBuilder().append(post.numberOfLikes).toString());
            owner.outer.likeImageView.setImageResource(R.drawable.paw_yellow);
        }
        // The sheet opens before comments load, so the list may fill while visible.
        BookmarkedPostsActivity.bottomSheetBehavior.N(BottomSheetBehavior.STATE_EXPANDED);
        owner.outer.postType = "Video";
        // Cleared and redrawn before loading so comments of the previous post never show.
        owner.outer.comments.clear();
        owner.outer.commentsAdapter.notifyDataSetChanged();
        BookmarkedPostsActivity.loadComments(owner.outer);
    }
}
