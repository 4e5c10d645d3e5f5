/*
 * Opens the comments sheet on the other-profile screen for a text post and fills in its like row.
 * The tapped post becomes the activity's current post and the post type is set to text. The
 * comment list is then emptied and a fresh load starts, so comments from the previously opened
 * post do not stay on screen.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solravex.OtherProfileActivity;
import com.solravex.R;
import com.solravex.TextPostsModel;

public class OtherTextLikeClickListener implements View.OnClickListener {
    private final TextPostsModel textPost;
    private final OtherProfileActivity.TextPostBinder holder;

    public OtherTextLikeClickListener(OtherProfileActivity.TextPostBinder holder, TextPostsModel textPost) {
        this.holder = holder;
        this.textPost = textPost;
    }

    @Override
    public void onClick(View view) {
        holder.activity.textPost = textPost;
        // A liked post shows the filled paw and wording that counts the user separately. An
        // unliked post shows the bare count, e.g. "3", with the outline paw.
        if (textPost.isLiked()) {
            // One like that is the user's own shows "You"; e.g. 2 likes shows "You and 1 others".
            if (textPost.getNumberOfLikes() == 1)
                holder.activity.likeTextView.setText("You");
            else
                holder.activity.likeTextView.setText(new StringBuilder
                        ("You and ").append(textPost.getNumberOfLikes() - 1).append(" others").toString());
            holder.activity.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            holder.activity.likeTextView.setText(new StringBuilder().append(textPost.getNumberOfLikes()).toString());
            holder.activity.likeImageView.setImageResource(R.drawable.paw_yellow);
        }
        // The sheet is expanded before the old comments are cleared, so it opens at once and fills
        // when the load completes.
        holder.activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        holder.activity.postType = "Text";
        // Clearing and redrawing before loadComments leaves the sheet empty while the new comments
        // load.
        holder.activity.commentsList.clear();
        holder.activity.commentsAdapter.notifyDataSetChanged();
        OtherProfileActivity.loadComments(holder.activity);
    }
}
