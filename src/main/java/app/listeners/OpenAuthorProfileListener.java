/*
 * Opens a profile screen when a GIF post's author area is tapped. Posts whose id contains the
 * signed-in user's id lead to ProfileActivity, and all others lead to OtherProfileActivity with a
 * userID extra. For a shared post, one with a sharedByName, the original post's id is checked and
 * split instead of the post's own id.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.BookmarkedPostsActivity.GifPostBinder;
import com.solravex.GIFPostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

public class OpenAuthorProfileListener implements View.OnClickListener
{
    public final GIFPostsModel post;
    public final GifPostBinder owner;

    public OpenAuthorProfileListener(GifPostBinder owner, GIFPostsModel post) {
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        Activity activity;
        Intent intent;
        if (this.post.getSharedByName() != null) {
            if (AppHelpers.containsCurrentUid(this.post.getOriginalPostID())) {
                activity = this.owner.activity;
                intent = new Intent(this.owner.activity, ProfileActivity.class);
            }
            else {
                activity = this.owner.activity;
                // The user id is the second "_"-separated part of the original post id, so
                // "1700_abc" gives "abc"; an id with no "_" throws here.
                intent = new Intent(this.owner.activity, OtherProfileActivity.class)
                        .putExtra("userID", post.getOriginalPostID().split("_")[1]);
            }
        }
        else if (AppHelpers.containsCurrentUid(this.post.getPostID())) {
            activity = this.owner.activity;
            intent = new Intent(this.owner.activity, ProfileActivity.class);
        }
        else {
            activity = this.owner.activity;
            // Same split as the shared case, applied to the post's own id: "1700_abc" opens the
            // profile of "abc".
            intent = new Intent(this.owner.activity, OtherProfileActivity.class)
                    .putExtra("userID", post.getPostID().split("_")[1]);
        }
        activity.startActivity(intent);
    }
}
