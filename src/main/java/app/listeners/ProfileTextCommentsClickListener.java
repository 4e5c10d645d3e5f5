/*
 * Opens the comments sheet for a text post on the profile. A click first stores the post as the
 * activity's current text post. It then fills the sheet's like label and paw icon from the post's
 * liked flag and like count. Finally it expands the bottom sheet, sets the post type to "Text",
 * empties the activity's comments list and asks the activity to load comments.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import app.util.helpers.AppHelpers;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solravex.ProfileActivity;
import com.solravex.ProfileActivity.TextPostBinder;
import com.solravex.R;
import com.solravex.TextPostsModel;

public class ProfileTextCommentsClickListener implements View.OnClickListener {
    public final TextPostBinder host;
    public final TextPostsModel post;

    public ProfileTextCommentsClickListener(TextPostBinder textPostBinder, TextPostsModel textPostsModel) {
        this.host = textPostBinder;
        this.post = textPostsModel;
    }

    @Override
    public void onClick(View view) {
        TextView likeTextView;
        String likeLabel;
        // Set before the sheet opens, because the activity holds only one current text post for
        // its shared comments sheet.
        this.host.activity.textPost = this.post;
        if (this.post.isLiked()) {
            // When the user is the only liker the label reads "You"; otherwise the other likers are
            // counted, for example 3 gives "You and 2 others".
            if (this.post.getNumberOfLikes() == 1) {
                likeTextView = this.host.activity.likeText;
                likeLabel = "You";
            } else {
                likeTextView = this.host.activity.likeText;
                likeLabel = AppHelpers.newBuilderWithString("You and ").append(this.post.getNumberOfLikes() - 1).append(" others").toString();
            }
            likeTextView.setText(likeLabel);

            this.host.activity.likeImage.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            // When the post is not liked, the label is only the count, for example 4 gives "4";
            // the empty builder turns the int into text.
            this.host.activity.likeText.setText(AppHelpers.newBuilderWithString("").append(this.post.getNumberOfLikes()).toString());
            this.host.activity.likeImage.setImageResource(R.drawable.paw_yellow);
        }
        this.host.activity.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        this.host.activity.postType = "Text";
        // The list is emptied and the adapter told before loading starts, so the sheet never shows
        // the previously opened post's comments.
        this.host.activity.comments.clear();
        this.host.activity.commentsAdapter.notifyDataSetChanged();
        ProfileActivity.loadComments(this.host.activity);
    }
}
