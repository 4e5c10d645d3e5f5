package app.home.data;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.R;
import com.solravex.TextPostsModel;
import com.solravex.home.PostItemBinder;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * Toggles the signed-in user's bookmark on a home feed post: Posts/<postID>/bookmark/<uid> is set
 * to true or removed, and the row's icon follows.
 */
public class BookmarkPostClickListener implements View.OnClickListener {
    public final PostItemBinder holder;
    public final TextPostsModel model;
    public final IViewInjector bookmarkView;

    public BookmarkPostClickListener(PostItemBinder holder, TextPostsModel model, IViewInjector view) {
        this.holder = holder;
        this.model = model;
        this.bookmarkView = view;
    }

    @Override
    public void onClick(View v) {
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        if (model.isBookmarked()) {
            model.setBookmarked(false);
            bookmarkView.image(R.id.bookmarkImageView, R.drawable.bookmark_add);
            FirebaseDatabase.getInstance().getReference("Posts").child(model.getPostID())
                    .child("bookmark").child(uid).removeValue();
            return;
        }
        model.setBookmarked(true);
        bookmarkView.image(R.id.bookmarkImageView, R.drawable.bookmark);
        FirebaseDatabase.getInstance().getReference("Posts").child(model.getPostID())
                .child("bookmark").child(uid).setValue(true);
    }
}
