package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.helpers.AppHelpers;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solravex.BookmarkedPostsActivity;
import com.solravex.BookmarkedPostsActivity.GifPostBinder;
import com.solravex.GIFPostsModel;
import com.solravex.R;

/**
 * Listener for when a GIF within the UI is clicked
 * <p>This will display a bottom sheet displaying comments for the GIF</p>
 */
public class BookmarkedGifCommentsClickListener implements View.OnClickListener {

    public final GifPostBinder holder;
    public final GIFPostsModel post;

    /**
     * Constructor
     *
     * @param gifPostBinder   the holder containing the data
     * @param gifPostsModel post tied to the GIF
     */
    public BookmarkedGifCommentsClickListener(GifPostBinder gifPostBinder, GIFPostsModel gifPostsModel) {
        this.holder = gifPostBinder;
        this.post = gifPostsModel;

    }

    @Override
    public void onClick(View v) {
        // Sets the activity's current post before anything else, because loadComments reads the
        // activity's state.
        holder.activity.gifPost = this.post;
        RecyclerView recyclerView = BookmarkedPostsActivity.recyclerView;


        if (post.isLiked()) {
            // A like count of 1 on a liked post is the user's own like, so it shows "You".
            // Otherwise the count without the user's own like is shown after "You and", e.g. 5 shows "You and 4 others".
            if (post.getNumberOfLikes() == 1)
                holder.activity.likeTextView.setText("You");
            else holder.activity.likeTextView.setText(AppHelpers.newBuilderWithString("You and ")
                    .append(post.getNumberOfLikes() - 1).append(" others").toString());

            holder.activity.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            holder.activity.likeTextView.setText(AppHelpers.newBuilderWithString("").append(post.getNumberOfLikes()).toString());
            holder.activity.likeImageView.setImageResource(R.drawable.paw_yellow);
        }


        BookmarkedPostsActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        BookmarkedPostsActivity activity = this.holder.activity;
        activity.postType = "GIF";
        // The old comments are cleared and the adapter is notified before loading, so the comments
        // of the previous post never show.
        this.holder.activity.comments.clear();
        this.holder.activity.commentsAdapter.notifyDataSetChanged();

        BookmarkedPostsActivity.loadComments(this.holder.activity);
    }

}
