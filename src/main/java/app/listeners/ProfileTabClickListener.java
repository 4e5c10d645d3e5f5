/*
 * Opens the comments sheet for a video post on the profile screen. It stores the post as the
 * activity's current video post, shows its like text and paw icon, and expands the bottom sheet.
 * It then sets the post type to "Video" and reloads comments. The comments list is cleared and the
 * adapter notified before loadComments runs, so the previous post's comments are gone before the
 * reload starts.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.ProfileActivity;
import com.solravex.R;
import com.solravex.ProfileActivity.VideoPostBinder;

public class ProfileTabClickListener implements View.OnClickListener {
    public final VideoPostBinder holder;
    public final PostState state;

    public ProfileTabClickListener(VideoPostBinder holder, PostState state) {
        this.holder = holder;
        this.state = state;
    }

    public void onClick(View view) {

        holder.activity.videoPost = state;
        // Liked: one like shows just "You", and for example 5 likes reads "You and 4 others".
        if (state.liked) {
            // One like while liked shows just "You"; otherwise e.g. 5 likes reads "You and 4
            // others".
            holder.activity.likeText.setText(state.numberOfLikes == 1 ? "You"
                    : AppHelpers.appendIntAndString(AppHelpers.newBuilderWithString("You and "), state.numberOfLikes - 1, " others"));
            holder.activity.likeImage.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            // Not liked: the count is shown bare, so 5 shows "5".
            holder.activity.likeText.setText(AppHelpers.newBuilderWithString("").append(state.numberOfLikes).toString());
            holder.activity.likeImage.setImageResource(R.drawable.paw_yellow);
        }

        holder.activity.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        holder.activity.postType = "Video";
        holder.activity.comments.clear();
        holder.activity.commentsAdapter.notifyDataSetChanged();

        // This runs last, after the post, the type and the cleared list are all in place.
        ProfileActivity.loadComments(holder.activity);

    }
}
