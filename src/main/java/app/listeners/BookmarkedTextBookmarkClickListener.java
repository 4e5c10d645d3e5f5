package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.BookmarkedPostsActivity;
import com.solravex.R;
import com.solravex.TextPostsModel;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * Toggles the bookmark on a text post shown in the bookmarked posts Activity. The local flag and
 * the image change at once, while the database write runs without waiting for a result.
 */
public class BookmarkedTextBookmarkClickListener implements View.OnClickListener {
    //Bookmark listener for the text posts shown in the bookmarked posts Activity.
    public final TextPostsModel post;
    public final IViewInjector holder;

    public BookmarkedTextBookmarkClickListener(BookmarkedPostsActivity.TextPostBinder postBinder, TextPostsModel post, IViewInjector holder) {
        //The binder itself is not kept.
        //We need the current post from the recycler view.
        //And the holder, whose view has the bookmark image that gets toggled.
        this.post = post;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The branch is chosen from the cached flag on the model, not from the database, so the
        // flag has to be flipped on every click or the next click would repeat the same action.
        if(this.post.isBookmarked()) { //If current user has bookmarked this post.
            //The user is removing the bookmark.
            this.post.setBookmarked(false); //We have to set the current bookmark value to
            //false so that when the posts are loaded
            //again the new data is shown immediately.
            //First we set the bookmark image back to bookmark_add and get the Posts reference.
            DatabaseReference ref = AppHelpers.setImageAndChildRef((DefaultViewInjector) holder, R.id.bookmarkImageView, R.drawable.bookmark_add, "Posts");
            // Both branches build the same Posts > post > bookmark path, so add and remove act on
            // one node.
            ref = AppHelpers.textPostChild(this.post, ref, "bookmark");
            AppHelpers.removeCurrentUserValue(ref); //At the end of the reference we have the bookmark ref.
            //And finally we remove the current user out.
        } else {
            //Instead if the post is not bookmarked by the current user.
            this.post.setBookmarked(true);
            //Control flow is the same but with opposite values.
            Log.e("userIDCheck", AppHelpers.setImageAndCreateBuilder((DefaultViewInjector) holder, R.id.bookmarkImageView, R.drawable.bookmark).append(post.getUserID()).append(",").append(post.getPostID()).toString());
            // This branch starts the reference from the root itself, because the helper it calls
            // here returns a builder for the log line, not a reference.
            DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("Posts");
            ref = AppHelpers.textPostChild(this.post, ref, "bookmark");
            // The value true under the user's uid marks the bookmark. The other branch deletes
            // that same key.
            AppHelpers.childByCurrentUid(ref).setValue(true);
            //At the end we get the post's bookmark node and
            //set the current user's uid to true (meaning they have bookmarked it).
        }
    }
}
