/*
 * Opens the comments bottom sheet for one of ProfileActivity's image posts. It sets the activity's
 * imagePost, and picks the like label and the filled or outline paw icon from whether the post is
 * liked. It then expands the sheet, clears the comments and starts ProfileActivity.loadComments
 * for that post.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.ImagePostsModel;
import com.solravex.ProfileActivity;
import com.solravex.ProfileActivity.ImagePostBinder;
import com.solravex.R;

public class ProfileLikeClickListener implements View.OnClickListener
{
	public final ImagePostBinder adapter;
	public final ImagePostsModel post;
	@Override
	public void onClick(View view)
	{
		adapter.activity.imagePost = post;
		if(adapter.activity.imagePost.isLiked())
		{
			// With a single like that is the user's own, the label shows "You" and no count.
			if(post.getNumberOfLikes() == 1) {
				adapter.activity.likeText.setText("You");
			}
			else {
				// The like count less the current user is appended, so 4 likes reads "You and 3 others".
				adapter.activity.likeText.setText(AppHelpers.newBuilderWithString("You and ").append(post.getNumberOfLikes() - 1).append(" others").toString());
			}
			adapter.activity.likeImage.setImageResource(R.drawable.paw_yellow_filled);
		}
		else
		{
			// A post the user has not liked shows only the number, so 5 likes reads "5".
			adapter.activity.likeText.setText(AppHelpers.newBuilderWithString("").append(post.getNumberOfLikes()).toString());
			adapter.activity.likeImage.setImageResource(R.drawable.paw_yellow);
		}
		// The comments list is cleared and the adapter notified before loading, so the sheet shows
		// no stale comments.
		adapter.activity.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		adapter.activity.postType = "Image";
		adapter.activity.comments.clear();
		adapter.activity.commentsAdapter.notifyDataSetChanged();
		ProfileActivity.loadComments(adapter.activity);
	}
	public ProfileLikeClickListener(ImagePostBinder adapter, ImagePostsModel post) {
		this.adapter = adapter;
		this.post = post;
	}
}
