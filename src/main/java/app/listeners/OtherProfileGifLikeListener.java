/*
 * Opens the comments sheet for a GIF post tapped on another user's profile. The post is recorded
 * as the activity's gifPost, and the like text and paw icon are set from its liked flag and count.
 * The bottom sheet is expanded and postType is set to "GIF". Finally the old comments are cleared
 * before loadComments is called on the activity.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.GIFPostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.OtherProfileActivity.GifPostBinder;
import com.solravex.R;

public class OtherProfileGifLikeListener implements View.OnClickListener {
    public final GifPostBinder outer;
    public final GIFPostsModel model;

    public OtherProfileGifLikeListener(GifPostBinder gifPostBinder, GIFPostsModel gifPostModel) {
        this.outer = gifPostBinder;
        this.model = gifPostModel;
    }

    @Override
    public void onClick(View v) {
        // The post becomes the activity's current gifPost, and the like display below reads from
        // it.
        outer.activity.gifPost = model;

        int current;
        if (outer.activity.gifPost.isLiked()) {
            // When the current user has liked the post, a count of 1 is shown as just "You"; for a
            // count of 5 the text is "You and 4 others", the count excluding the current
            // user.
            if (outer.activity.gifPost.getNumberOfLikes() == 1) {
                outer.activity.likeTextView.setText("You");
            } else {
                outer.activity.likeTextView.setText(AppHelpers.newBuilderWithString("You and ").append(outer.activity.gifPost.getNumberOfLikes() - 1).append(" others").toString());
            }

            // A liked post shows the filled paw; otherwise the outline paw is used.
            current = R.drawable.paw_yellow_filled;

        } else {
            // When the user has not liked the post, the text is the bare count, for example "5".
            outer.activity.likeTextView.setText(AppHelpers.newBuilderWithString("").append(outer.activity.gifPost.getNumberOfLikes()).toString());
            current = R.drawable.paw_yellow;
        }
        outer.activity.likeImageView.setImageResource(current);

        outer.activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        outer.activity.postType = "GIF";

        // The previous post's comments are cleared and the adapter refreshed before loading, so
        // they are not shown while the new ones arrive.
        outer.activity.commentsList.clear();
        outer.activity.commentsAdapter.notifyDataSetChanged();
        OtherProfileActivity.loadComments(outer.activity);
    }
}
