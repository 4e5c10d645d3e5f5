/*
 * Opens the comments sheet for an image post on the profile screen. It stores the post as
 * imagePost, shows the like summary and paw icon, and expands the sheet. It then sets postType to
 * "Image", empties and refreshes the comments list, and calls ProfileActivity.loadComments.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

import com.solravex.ImagePostsModel;
import com.solravex.ProfileActivity;
import com.solravex.R;

public class ProfileImageCommentsClickListener implements View.OnClickListener {
    public final ProfileActivity.ImagePostBinder holder;
    public final ImagePostsModel model;

    public ProfileImageCommentsClickListener(ProfileActivity.ImagePostBinder holder, ImagePostsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        holder.activity.imagePost = model;
        // load current like state
        if (model.isLiked()) {
            // Exactly one like while liked is the viewer alone, so just "You" is shown. Example: 4
            // likes while liked shows "You and 3 others".
            if (model.getNumberOfLikes() == 1)
                holder.activity.likeText.setText("You");
            else {
                StringBuilder builder = new StringBuilder();
                builder.append("You and ");
                // Prints the like count without the viewer, so "others" excludes the viewer.
                builder.append(model.getNumberOfLikes() - 1);
                builder.append(" others");
                holder.activity.likeText.setText(builder.toString());
            }
            holder.activity.likeImage.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            // When not liked, the plain count is shown, e.g. "0" for a post without likes.
            holder.activity.likeText.setText(model.getNumberOfLikes() + "");
            holder.activity.likeImage.setImageResource(R.drawable.paw_yellow);
        }
        // show bottom sheet (expanded state)
        holder.activity.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // The type string and imagePost are both set before loadComments is called with the same
        // activity.
        holder.activity.postType = "Image";
        holder.activity.comments.clear();
        // Notifying right after clearing removes the previously shown comments from the screen.
        holder.activity.commentsAdapter.notifyDataSetChanged();
        ProfileActivity.loadComments(holder.activity);
    }
}
