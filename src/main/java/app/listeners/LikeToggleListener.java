/*
 * Toggles a like on an image post in a profile list. The cached liked flag picks the branch, the
 * paw icon is swapped, and the current user's entry under the post's "likes" node is removed or
 * set. Each branch only chooses a reference and a new count; the shared tail stores that count on
 * the model and in the database.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.ImagePostsModel;
import com.solravex.ProfileActivity.ImagePostBinder;
import com.solravex.R;

public class LikeToggleListener implements View.OnClickListener
{
    public final DefaultViewInjector holder;
    public final ImagePostsModel post;

    public LikeToggleListener(ImagePostBinder owner, ImagePostsModel post, DefaultViewInjector holder) {
        this.post = post;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        DatabaseReference likesRef;
        int likeCount;

        if (this.post.isLiked()) {
            this.post.setLiked(false);
            ((IViewInjector) this.holder).image(R.id.likeImageView, R.drawable.paw_yellow);
            likesRef = AppHelpers.removeUserAndChild(AppHelpers.imagePostChild(post, FirebaseDatabase.getInstance().getReference().child("Posts"), "likes"), "Posts");
            // The count is computed from the cached model value, so a cached 3 becomes 2.
            likeCount = this.post.getNumberOfLikes() - 1;
        } else {
            this.post.setLiked(true);
            Log.e("userIDCheck", AppHelpers.setImageAndCreateBuilder((IViewInjector) this.holder, R.id.likeImageView, R.drawable.paw_yellow_filled).append(this.post.getUserID()).append(",").append(this.post.getPostID()).toString());
            likesRef = AppHelpers.setValueAndChild(AppHelpers.childByCurrentUid(AppHelpers.imagePostChild(post, FirebaseDatabase.getInstance().getReference().child("Posts"), "likes")), true, "Posts");
            likeCount = this.post.getNumberOfLikes() + 1;
        }
        this.post.setNumberOfLikes(likeCount);
        // numberOfLikes is reached from the reference the likes helper returned, through the same
        // imagePostChild path used for the likes node.
        AppHelpers.imagePostChild(post, likesRef, "numberOfLikes").setValue(likeCount);
    }
}
