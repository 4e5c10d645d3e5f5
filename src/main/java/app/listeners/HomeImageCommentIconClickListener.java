/*
 * Follows the same flow for the comment icon of an image post. The post becomes the fragment's
 * imagePost and the like label and icon are set from its cached state. The comments sheet then
 * opens and comments are reloaded for postType "Image".
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

import app.listeners.ImagePostBinder;
import app.util.helpers.AppHelpers;

import com.solravex.ImagePostsModel;
import com.solravex.R;

public class HomeImageCommentIconClickListener implements View.OnClickListener
{
	public final ImagePostBinder owner;
	public final ImagePostsModel post;
	@Override
	public void onClick(View view)
	{
		owner.fragment.imagePost = this.post;
		boolean keyboardShown = HomeFragment2.keyboardShown;
		// Reads through owner.fragment.imagePost, which the line above just set to this.post.
		if(owner.fragment.imagePost.isLiked())
        {
			if(this.post.getNumberOfLikes() == 1) {
				owner.fragment.likeTextView.setText("You");
			}
			else {
				owner.fragment.likeTextView.setText(AppHelpers.newBuilderWithString("You and ").append(this.post.getNumberOfLikes() - 1).append(" others").toString());
			}
			owner.fragment.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
		}
        else
        {
			// The builder turns the count into text; passing the int itself would call
			// setText(int), which looks up a resource.
			owner.fragment.likeTextView.setText(AppHelpers.newBuilderWithString("").append(this.post.getNumberOfLikes()).toString());
			owner.fragment.likeImageView.setImageResource(R.drawable.paw_yellow);
		}
		HomeFragment2.commentsSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		owner.fragment.postType = "Image";
		owner.fragment.commentItems.clear();
		owner.fragment.commentsAdapter.notifyDataSetChanged();
		HomeFragment2.loadComments(owner.fragment);
	}
	public HomeImageCommentIconClickListener(ImagePostBinder owner, ImagePostsModel post) {
		this.owner = owner;
		this.post = post;
	}
}
