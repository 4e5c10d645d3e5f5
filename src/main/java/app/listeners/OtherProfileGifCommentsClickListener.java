/*
 * Opens the comments sheet for a GIF post on another user's profile. It stores the post on the
 * activity, shows the post's like text and paw icon, expands the bottom sheet and reloads the
 * comments.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

import com.solravex.GIFPostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.OtherProfileActivity.GifPostBinder;
import com.solravex.R;

public class OtherProfileGifCommentsClickListener implements View.OnClickListener {

    public final GifPostBinder holder;
    public final GIFPostsModel model;

    public OtherProfileGifCommentsClickListener(GifPostBinder holder, GIFPostsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        holder.activity.gifPost = model;

        if (model.isLiked()) {
            // A single like shows "You". With 2 likes it shows "You and 1 others".
            holder.activity.likeTextView.setText((model.getNumberOfLikes() == 1) ? "You" : new StringBuilder("You and ").append(model.getNumberOfLikes() - 1).append(" others").toString());
            holder.activity.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            // When the post is not liked, the text is only the count, for example "3".
            holder.activity.likeTextView.setText(new StringBuilder("").append(model.getNumberOfLikes()).toString());
            holder.activity.likeImageView.setImageResource(R.drawable.paw_yellow);
        }
        holder.activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        holder.activity.postType = "GIF";

        // The previous post's comments are cleared and the adapter is told before loadComments
        // runs, so they are not shown with this post; gifPost and postType are already set by
        // then.
        holder.activity.commentsList.clear();
        holder.activity.commentsAdapter.notifyDataSetChanged();

        OtherProfileActivity.loadComments(holder.activity);
    }
}
