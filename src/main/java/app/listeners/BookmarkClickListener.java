/*
 * Toggles a GIF post's bookmark when its icon is tapped. It flips the model's bookmarked flag and
 * swaps the bookmark image in the bound row. It then either removes or writes true at the post's
 * "bookmark" child under "Posts", through AppHelpers calls that are keyed by the current user.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.BookmarkedPostsActivity.GifPostBinder;
import com.solravex.GIFPostsModel;
import com.solravex.R;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class BookmarkClickListener implements View.OnClickListener
{

	public final GIFPostsModel post;
	public final IViewInjector holder;

	public BookmarkClickListener(final GifPostBinder gifPostAdapter, final GIFPostsModel post, final IViewInjector holder) {

		this.post = post;
		this.holder = holder;
	}

	@Override
	public void onClick(View view)
	{
		// The local flag flips before the database call, so the row changes at once, before
		// Firebase finishes the write.
		if(post.isBookmarked())
		{
			post.setBookmarked(false);
			DatabaseReference postRef = AppHelpers.setImageAndChildRef((DefaultViewInjector) holder, R.id.bookmarkImageView, R.drawable.bookmark_add, "Posts");
			AppHelpers.removeCurrentUserValue(AppHelpers.gifPostChild(post, postRef, "bookmark"));
		}
		else
		{
			post.setBookmarked(true);
			// The builder returned after the icon swap gets the post's user id and post id
			// appended as "userID,postID". The result is only logged.
			Log.e("userIDCheck",AppHelpers.setImageAndCreateBuilder((DefaultViewInjector) holder, R.id.bookmarkImageView, R.drawable.bookmark)
					.append(post.getUserID()).append(",").append(post.getPostID()).toString());
			// This branch builds the "Posts" reference itself, while the other branch takes it
			// from the image helper.
			DatabaseReference postRef = FirebaseDatabase.getInstance().getReference().child("Posts");
			AppHelpers.childByCurrentUid(AppHelpers.gifPostChild(post, postRef, "bookmark")).setValue(true);
		}
	}

}
