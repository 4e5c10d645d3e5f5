/*
 * On a tap on a text post in the bookmarked list, makes it the activity's selected post and fills
 * the like text and paw icon in the bottom sheet. It then expands the sheet and marks the post
 * type as Text. Finally it empties the comment list and starts loading comments.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.BookmarkedPostsActivity;
import com.solravex.BookmarkedPostsActivity.TextPostBinder;
import com.solravex.R;
import com.solravex.TextPostsModel;

public class TextPostClickListener implements View.OnClickListener {
    public final TextPostsModel post;
    public final TextPostBinder owner;

    @Override
    public void onClick(View view) {
        // Set first, so the like display and the later comment load both see this post.
        owner.activity.textPost = post;
        if (owner.activity.textPost
                .isLiked()) {
            // With one like that belongs to the viewer it shows "You"; with 3 likes it shows "You
            // and 2 others", leaving the viewer out of the count of others.
            owner.activity.likeTextView.setText(post.getNumberOfLikes() == 1 ? "You" :
                    AppHelpers.newBuilderWithString("You and ")
                            .append(post.getNumberOfLikes() - 1).append(" others").toString());
            owner.activity.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            // When not liked, only the plain count is shown; e.g. 3 likes shows "3".
            owner.activity.likeTextView.setText(AppHelpers.newBuilderWithString("")
                    .append(post.getNumberOfLikes()).toString());
            owner.activity.likeImageView.setImageResource(R.drawable.paw_yellow);
        }

        BookmarkedPostsActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        owner.activity.postType = "Text";

        // Empties the previous post's comments and refreshes the adapter before loading begins.
        owner.activity.comments.clear();
        owner.activity.commentsAdapter.notifyDataSetChanged();

        // Runs last, after textPost and postType are set.
        BookmarkedPostsActivity.loadComments(owner.activity);
    }

    public TextPostClickListener(TextPostBinder binder, TextPostsModel post) {
        owner = binder;
        this.post = post;
    }
}
