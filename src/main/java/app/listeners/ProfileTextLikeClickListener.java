/*
 * Toggles the current user's like on a text post in a profile list. The post's liked flag flips
 * first, then the row's paw icon is swapped through the view injector. Next the user's entry under
 * the post's likes is removed or set to true. Finally the count moves by one and is written both
 * to the model and to the post's numberOfLikes node. The binder passed to the constructor is not
 * kept.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.ProfileActivity.TextPostBinder;
import com.solravex.R;
import com.solravex.TextPostsModel;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class ProfileTextLikeClickListener implements View.OnClickListener {
    public final IViewInjector holder;
    public final TextPostsModel post;

    public ProfileTextLikeClickListener(TextPostBinder textPostBinder, TextPostsModel post, IViewInjector holder) {
        this.post = post;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        DatabaseReference ref;
        int numberOfLikes;
        if (post.isLiked()) {
            post.setLiked(false);
            ref = AppHelpers.setImageAndChildRef((DefaultViewInjector) holder, R.id.likeImageView, R.drawable.paw_yellow, "Posts");
            ref = AppHelpers.removeUserAndChild(AppHelpers.textPostChild(post, ref, "likes"), "Posts");
            numberOfLikes = post.getNumberOfLikes() - 1;

        } else {
            post.setLiked(true);
            Log.e("userIDCheck", AppHelpers.setImageAndCreateBuilder((DefaultViewInjector) holder, R.id.likeImageView, R.drawable.paw_yellow_filled).append(post.getUserID()).append(",").append(post.getPostID()).toString());
            ref = AppHelpers.textPostChild(post, FirebaseDatabase.getInstance().getReference().child("Posts"), "likes");
            ref = AppHelpers.setValueAndChild(AppHelpers.childByCurrentUid(ref), true, "Posts");
            numberOfLikes = post.getNumberOfLikes() + 1;
        }
        // The new count comes from the model rather than from the database: for example 5 becomes
        // 4 on unlike and 6 on like.
        post.setNumberOfLikes(numberOfLikes);
        AppHelpers.textPostChild(post, ref, "numberOfLikes").setValue(numberOfLikes);
    }
}
