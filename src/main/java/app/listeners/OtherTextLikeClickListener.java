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
        // Stored first so comment actions on the sheet apply to this text post.
        holder.outer.textPost = textPost;
        if (textPost.isLiked()) {
            // One like that is the user's own shows "You"; e.g. 2 likes shows "You and 2 others".
            if (textPost.getNumberOfLikes() == 1)
                holder.outer.likeTextView.setText("You");
            else
                holder.outer.likeTextView.setText(new StringBuilder
                        ("You and ").append(textPost.getNumberOfLikes()).append(" others").toString());
            holder.outer.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            holder.outer.likeTextView.setText(new StringBuilder().append(textPost.getNumberOfLikes()).toString());
            holder.outer.likeImageView.setImageResource(R.drawable.paw_yellow);
        }
        // The sheet is expanded before comments load.
        holder.outer.bottomSheetBehavior.N(BottomSheetBehavior.STATE_EXPANDED);
        holder.outer.postType = "Text";
        // Cleared and redrawn before loading so the previous post's comments do not stay.
        holder.outer.commentsList.clear();
        holder.outer.commentsAdapter.notifyDataSetChanged();
        OtherProfileActivity.loadComments(holder.outer);
    }
}
