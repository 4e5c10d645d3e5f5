package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solravex.BookmarkedPostsActivity;
import com.solravex.R;
import com.solravex.TextPostsModel;

/**
 * Shows a text post's like state in the bookmarks comments sheet, then reloads its comments.
 */
public class BookmarkedTextCommentsClickListener implements View.OnClickListener {
    //This is the comment-icon listener attached to the text posts in BookmarkedPostsActivity.
    public final BookmarkedPostsActivity.TextPostBinder holder;
    public final TextPostsModel post;

    public BookmarkedTextCommentsClickListener(BookmarkedPostsActivity.TextPostBinder postBinder, TextPostsModel post) {
        //Here a binder is passed in so we can get the current activity from the inner class.
        //Then we need the current post from the recycler view.

        this.holder = postBinder;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        // The sheet and the comment loading read this field, so it must be set before they run.
        this.holder.activity.textPost = this.post; //The current post is tracked so the comments sheet can use it.
        RecyclerView recyclerView = BookmarkedPostsActivity.recyclerView;
        if(this.post.isLiked()) {
            if(this.post.getNumberOfLikes() == 1) { //If we are the only like
                holder.activity.likeTextView.setText("You");
            }
            else {
                // With N likes, N - 1 others are shown, so 4 likes reads "You and 3 others".
                holder.activity.likeTextView.setText("You and ".concat((this.post.getNumberOfLikes() - 1) + "").concat(" others"));
            }
            holder.activity.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
        }
        else { //Instead likeImage becomes a border and likeText just shows the number.
            // When the post is not liked, only the number of likes is shown.
            holder.activity.likeTextView.setText("" + this.post.getNumberOfLikes());
            holder.activity.likeImageView.setImageResource(R.drawable.paw_yellow);
        }
        //Expand the comments sheet.
        BookmarkedPostsActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        holder.activity.postType = "Text";
        // The list is cleared and the adapter notified before loading, so no stale comments
        // remain.
        holder.activity.comments.clear();
        //And update comments
        holder.activity.commentsAdapter.notifyDataSetChanged();
        //And then we can reload our comments.
        BookmarkedPostsActivity.loadComments(holder.activity);
    }
}
