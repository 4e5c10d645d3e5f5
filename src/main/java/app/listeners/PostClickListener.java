/*
 * Opens the comment sheet for a tapped bookmarked image post. The post becomes the activity's
 * current image post, and the like row is set from its like state and count. The static bottom
 * sheet is then expanded, and the comment list is emptied and refilled through
 * BookmarkedPostsActivity.loadComments. Every listener of this class writes into the same activity
 * fields, so each tap replaces what the previous one set.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.helpers.AppHelpers;

import com.solravex.BookmarkedPostsActivity;
import com.solravex.BookmarkedPostsActivity.ImagePostBinder;
import com.solravex.ImagePostsModel;
import com.solravex.R;

public class PostClickListener implements View.OnClickListener {
    public final ImagePostBinder holder;
    public final ImagePostsModel post;

    public PostClickListener(ImagePostBinder holder, ImagePostsModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        holder.activity.imagePost = post;
        RecyclerView recyclerView = BookmarkedPostsActivity.recyclerView;

        if (post.isLiked()) {
            TextView textView = holder.activity.likeTextView;
            String postLikesTxt;
            // A liked post with 1 like is only the user's own like. With 5 likes it shows "You and
            // 4 others": the count is reduced by one.
            if (post.getNumberOfLikes() == 1) {
                postLikesTxt = "You";
            } else {
                postLikesTxt = AppHelpers.newBuilderWithString("You and ").append(post.getNumberOfLikes() - 1).append(" others").toString();
            }
            textView.setText(postLikesTxt);
            holder.activity.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
        }
        else{
            // When the post is not liked, the raw count is shown, so 3 likes display "3", next to
            // the paw_yellow icon instead of the filled one.
            holder.activity.likeTextView.setText(AppHelpers.newBuilderWithString("").append(post.getNumberOfLikes()).toString());
            holder.activity.likeImageView.setImageResource(R.drawable.paw_yellow);

        }
        BookmarkedPostsActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        holder.activity.postType = "Image";
        // The list is emptied and the adapter notified before loadComments runs. This removes rows
        // from a previously opened post before this post's comments are fetched.
        holder.activity.comments.clear();
        holder.activity.commentsAdapter.notifyDataSetChanged();
        BookmarkedPostsActivity.loadComments(holder.activity);
    }
}
