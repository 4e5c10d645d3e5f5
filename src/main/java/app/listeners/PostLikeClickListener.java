/*
 * Opens the comments sheet on the bookmarked-posts screen for a video post and fills in its like
 * row. The tapped post becomes the activity's current video post and the post type is set to
 * video. The comment list is then cleared and reloaded, so only the tapped post's comments appear.
 */
package app.listeners;

import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solravex.BookmarkedPostsActivity;
import com.solravex.R;

public class PostLikeClickListener implements View.OnClickListener {
    private final PostState post;
    private final BookmarkedPostsActivity.VideoPostBinder owner;

    public PostLikeClickListener(BookmarkedPostsActivity.VideoPostBinder owner, PostState post) {
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        owner.activity.videoPost = post;
        if (post.liked) {
            // With one like that is the current user's own, so "You" alone is shown; otherwise
            // e.g. 3 likes reads "You and 2 others".
            if (post.numberOfLikes == 1)
                owner.activity.likeTextView.setText("You");
            else
                owner.activity.likeTextView.setText(AppHelpers.appendIntAndString(new StringBuilder("You and "), post.numberOfLikes - 1, " others"));
            owner.activity.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            // When the post is not liked, the raw count is shown, e.g. "0" or "7", next to the
            // outline paw.
            owner.activity.likeTextView.setText(new StringBuilder().append(post.numberOfLikes).toString());
            owner.activity.likeImageView.setImageResource(R.drawable.paw_yellow);
        }
        // The sheet behavior is a static field of the activity class, while the text, image and
        // list views are read through the holder's activity instance.
        BookmarkedPostsActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        owner.activity.postType = "Video";
        // The list is emptied and the adapter redrawn before loadComments starts, so old comments
        // never stay under the new post.
        owner.activity.comments.clear();
        owner.activity.commentsAdapter.notifyDataSetChanged();
        BookmarkedPostsActivity.loadComments(owner.activity);
    }
}
