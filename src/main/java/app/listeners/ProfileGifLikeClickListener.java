/*
 * Toggles the current user's like on a GIF post in the profile list. A click flips the model's
 * liked flag and swaps the paw icon through the view injector. It also adds or removes the user's
 * entry under the post's likes node and writes the adjusted numberOfLikes, then sets the same
 * count on the model. Database references start from the Posts root and go through
 * AppHelpers.gifPostChild.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.GIFPostsModel;
import com.solravex.ProfileActivity.GifPostBinder;
import com.solravex.R;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class ProfileGifLikeClickListener implements View.OnClickListener {
    public final GIFPostsModel model;
    public final IViewInjector likeView;

    public ProfileGifLikeClickListener(GifPostBinder holder, GIFPostsModel model, IViewInjector likeView) {
        this.model = model;
        this.likeView = likeView;
    }

    @Override
    public void onClick(View v) {
        if (model.isLiked()) { // if already like then remove
            model.setLiked(false);
            // The outline paw is set on likeImageView, and the reference the helper returns is the
            // base for the likes removal path.
            DatabaseReference postsReference = AppHelpers.setImageAndChildRef((DefaultViewInjector) likeView, R.id.likeImageView, R.drawable.paw_yellow, "Posts");
            DatabaseReference likesReference = AppHelpers.removeUserAndChild(AppHelpers.gifPostChild(model, postsReference, "likes"), "Posts");
            // The stored count is the local count minus one and is written before the model is
            // decremented, so both end at the same value. Example: 5 likes writes 4 and sets the
            // model to 4.
            AppHelpers.gifPostChild(model, likesReference, "numberOfLikes")
                    .setValue(model.getNumberOfLikes() - 1);
            model.setNumberOfLikes(model.getNumberOfLikes() - 1);
        } else {
            // The flag is set before any write, and the log line records the user id and post id
            // joined by a comma once the filled paw is set.
            model.setLiked(true);
            Log.e("userIDCheck", AppHelpers.setImageAndCreateBuilder((DefaultViewInjector) likeView, R.id.likeImageView, R.drawable.paw_yellow_filled)
                    .append(model.getUserID()).append(",").append(model.getPostID())
                    .toString());

            DatabaseReference postsReference = FirebaseDatabase.getInstance().getReference().child("Posts");
            // The entry under the post's likes node is reached through childByCurrentUid and given
            // Boolean.TRUE.
            DatabaseReference likesReference = AppHelpers.setValueAndChild(
                    AppHelpers.childByCurrentUid(AppHelpers.gifPostChild(model, postsReference, "likes")), Boolean.TRUE, "Posts");
            // Written as the local value plus one; the model's count follows it.
            AppHelpers.gifPostChild(model, likesReference, "numberOfLikes")
                    .setValue(model.getNumberOfLikes() + 1);
            model.setNumberOfLikes(model.getNumberOfLikes() + 1);
        }
    }
}
