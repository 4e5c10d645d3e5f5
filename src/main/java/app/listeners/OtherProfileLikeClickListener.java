/*
 * Opens the comments bottom sheet for an image post on OtherProfileActivity. It stores the tapped
 * post as the activity's imagePost, and fills the sheet's like label and paw icon from the post's
 * liked state and like count. It then expands the sheet, empties the previous comments and calls
 * loadComments.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.ImagePostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.OtherProfileActivity.ImagePostBinder;
import com.solravex.R;

public class OtherProfileLikeClickListener implements View.OnClickListener
{
	public final ImagePostBinder owner;
	public final ImagePostsModel post;
	@Override
	public void onClick(final View view)
	{
		owner.activity.imagePost = post;
		if(owner.activity.imagePost.isLiked())
		{
			// When the user's like is the only one, the label reads just "You".
			if(post.getNumberOfLikes() == 1) {
				owner.activity.likeTextView.setText("You");
			}
			else {
				// The count without the user is appended, so 3 likes reads "You and 2 others".
				owner.activity.likeTextView.setText(AppHelpers.newBuilderWithString("You and ").append(post.getNumberOfLikes() - 1).append(" others").toString());
			}
			owner.activity.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
		}
		else
		{
			// Without the user's like, the label shows the bare count, so 3 likes reads "3".
			owner.activity.likeTextView.setText(AppHelpers.newBuilderWithString("").append(post.getNumberOfLikes()).toString());
			owner.activity.likeImageView.setImageResource(R.drawable.paw_yellow);
		}
		// postType is set and the old list is emptied and redrawn before loadComments runs, so the
		// last post's comments don't stay on screen while the new ones load.
		owner.activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		owner.activity.postType = "Image";
		owner.activity.commentsList.clear();
		owner.activity.commentsAdapter.notifyDataSetChanged();
		OtherProfileActivity.loadComments(owner.activity);
	}
	public OtherProfileLikeClickListener(final ImagePostBinder owner, final ImagePostsModel post) {
		this.owner = owner;
		this.post = post;
	}
}
