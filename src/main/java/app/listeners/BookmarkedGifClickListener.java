/*
 * Click handler for a GIF post row in the bookmarked-posts screen: it makes the tapped post the
 * activity's current GIF post, shows that post's like state in the activity's shared like text and
 * icon, expands the bottom sheet, and reloads the activity's comment list for this post.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solravex.BookmarkedPostsActivity;
import com.solravex.GIFPostsModel;
import com.solravex.R;

public class BookmarkedGifClickListener implements View.OnClickListener {
    public final BookmarkedPostsActivity.GifPostBinder holder;
    public final GIFPostsModel post;
    public BookmarkedGifClickListener(BookmarkedPostsActivity.GifPostBinder holder, GIFPostsModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        holder.activity.gifPost = post;
        RecyclerView recyclerView = BookmarkedPostsActivity.recyclerView;
        // load current like state
        if (post.isLiked()) {
            // Example: a liked post with 3 likes shows "You and 2 others"; a liked post with
            // exactly 1 like shows just "You", because that one like is the current user's.
            if (post.getNumberOfLikes() == 1) {
                holder.activity.likeTextView.setText("You");
            } else {
                holder.activity.likeTextView.setText("You and " + (post.getNumberOfLikes() - 1) + " others");
            }
            holder.activity.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            holder.activity.likeTextView.setText(post.getNumberOfLikes() + "");
            holder.activity.likeImageView.setImageResource(R.drawable.paw_yellow);
        }
        // show bottom sheet (expanded state)
        BookmarkedPostsActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        holder.activity.postType = "GIF";
        // The comment list is emptied and the adapter told before loadComments runs, so the list
        // no longer holds the previously opened post's comments when it is filled again.
        holder.activity.comments.clear();
        holder.activity.commentsAdapter.notifyDataSetChanged();
        BookmarkedPostsActivity.loadComments(holder.activity);
    }
}
