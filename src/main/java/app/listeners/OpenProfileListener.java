package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.solravex.BookmarkedPostsActivity.GifPostBinder;
import com.solravex.GIFPostsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.ProfileActivity;

/**
 * Opens the poster's own profile screen when the post belongs to the current user, or another
 * user's profile otherwise.
 */
public class OpenProfileListener implements View.OnClickListener
{
    public final GIFPostsModel post;
    public final GifPostBinder owner;

    public OpenProfileListener(GifPostBinder owner, GIFPostsModel post) {
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        Activity activity;
        Intent intent;
        if (AppHelpers.containsCurrentUid(post.getUserID())) {
            activity = owner.activity;
            intent = new Intent(owner.activity, ProfileActivity.class);
        }
        else {
            activity = owner.activity;
            // The user id is taken as the part after the first "_" of the same user id that was
            // checked; an id with no "_" throws here.
            intent = new Intent(owner.activity, OtherProfileActivity.class)
                    .putExtra("userID", post.getUserID().split("_")[1]);
        }
        activity.startActivity(intent);
    }
}
