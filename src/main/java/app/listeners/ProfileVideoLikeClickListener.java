package app.listeners;

import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solravex.ProfileActivity;
import com.solravex.R;

public class ProfileVideoLikeClickListener implements View.OnClickListener {
    private final PostItem post;
    private final ProfileActivity.VideoPostBinder holder;

    public ProfileVideoLikeClickListener(ProfileActivity.VideoPostBinder holder, PostItem post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        // Stored first so comment actions on the sheet apply to this video post.
        holder.outer.videoPost = post;
        if (post.liked) {
            // One like that is the user's own shows "You"; e.g. 5 likes shows "You and 5 others".
            if (post.numberOfLikes == 1)
                holder.outer.likeText.setText("You");
            else
                holder.outer.likeText.setText(AppHelpers.appendString(new StringBuilder("You and "), post.numberOfLikes, " others"));
            holder.outer.likeImage.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            holder.outer.likeText.setText(new StringBuilder().append(post.numberOfLikes).toString());
            holder.outer.likeImage.setImageResource(R.drawable.paw_yellow);
        }
        // The sheet is expanded before comments load.
        holder.outer.sheetBehavior.N(BottomSheetBehavior.STATE_EXPANDED);
        holder.outer.postType = "Video";
        // Cleared and redrawn before loading so the previous post's comments do not stay.
        holder.outer.comments.clear();
        holder.outer.commentsAdapter.notifyDataSetChanged();
        ProfileActivity.loadComments(holder.outer);
    }
}
