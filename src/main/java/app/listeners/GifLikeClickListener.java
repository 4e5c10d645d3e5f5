/*
 * Toggles the current user's like on a GIF post. Unliking removes the user's entry under the
 * post's "likes" node, and liking writes TRUE there. Either way the post's "numberOfLikes" is set
 * to the model's cached count moved by one, and the model's flag and count are updated to match.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.BookmarkedPostsActivity.GifPostBinder;
import com.solravex.GIFPostsModel;

public class GifLikeClickListener implements View.OnClickListener {
    public final GIFPostsModel model;

    /**
     * Only the model is kept; the binder argument is not stored.
     */
    public GifLikeClickListener(GifPostBinder gifPostBinder, GIFPostsModel gIFPostsModel) {
        this.model = gIFPostsModel;
    }

    @Override
    public void onClick(View view) {
        int i;
        DatabaseReference rootChild;
        // Unlike path: the helper chain removes the current user's like and returns a "Posts"
        // reference, which is narrowed to this post's "numberOfLikes".
        if (this.model.isLiked()) {
            rootChild = AppHelpers.rootChild("Posts");
            DatabaseReference removeUserAndChild = AppHelpers.removeUserAndChild(AppHelpers.gifPostChild(this.model, rootChild, "likes"), "Posts");
            rootChild = AppHelpers.gifPostChild(this.model, removeUserAndChild, "numberOfLikes");
            i = this.model.getNumberOfLikes() - 1;
        } else {
            // Like path: after logging "userID,postID", TRUE is written under likes/current user
            // ID before the count node is resolved.
            StringBuilder sb = new StringBuilder();
            sb.append(this.model.getUserID());
            sb.append(",");
            sb.append(this.model.getPostID());
            Log.e("userIDCheck", sb.toString());
            rootChild = FirebaseDatabase.getInstance().getReference().child("Posts");
            DatabaseReference gifPostChild = AppHelpers.gifPostChild(this.model, rootChild, "likes");
            DatabaseReference childByCurrentUid = AppHelpers.childByCurrentUid(gifPostChild);
            DatabaseReference setValueAndChild = AppHelpers.setValueAndChild(childByCurrentUid, Boolean.TRUE, "Posts");
            rootChild = AppHelpers.gifPostChild(this.model, setValueAndChild, "numberOfLikes");
            // The new count comes from the model's cached value, not from a read of the database.
            i = this.model.getNumberOfLikes() + 1;
        }
        // Writes the new count, e.g. 4 likes becomes 3 on unlike and 5 on like; the local liked
        // flag and count then follow the tap.
        rootChild.setValue(Integer.valueOf(i));
        // The local flag is inverted only after the write is issued, so both branches test the
        // state the post had before the tap.
        this.model.setLiked(!this.model.isLiked());
        this.model.setNumberOfLikes(i);
    }
}
