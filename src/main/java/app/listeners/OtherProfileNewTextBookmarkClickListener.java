/*
 * Toggles the current user's bookmark on a text post shown on the new profile screen. The model's
 * cached bookmarked flag picks the direction. Each tap flips that flag, swaps the bookmark icon,
 * and then either removes the current user's entry or sets it to true under the post's "bookmark"
 * node in "Posts". The binder passed to the constructor is not kept.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.OtherProfileActivityNew;
import com.solravex.R;
import com.solravex.TextPostsModel;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class OtherProfileNewTextBookmarkClickListener implements View.OnClickListener {
    public final TextPostsModel model;
    /**
     * Injector for the row being bound; it is cast to DefaultViewInjector when the icon is
     * changed.
     */
    public final IViewInjector bookmarkView;

    public OtherProfileNewTextBookmarkClickListener(OtherProfileActivityNew.PostItemBinder PHolder, TextPostsModel model, IViewInjector view) {
        this.bookmarkView = view;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The direction comes from the cached flag, not from a database read, and the flag is
        // flipped right away so a second tap reverses the first.
        if (model.isBookmarked()) {
            model.setBookmarked(false);
            DatabaseReference postReference = AppHelpers.setImageAndChildRef((DefaultViewInjector) bookmarkView, R.id.bookmarkImageView, R.drawable.bookmark_add, "Posts");
            AppHelpers.removeCurrentUserValue(AppHelpers.textPostChild(model, postReference, "bookmark"));
            return;
        }
        model.setBookmarked(true);
        // The helper swaps the icon to the filled bookmark and returns a builder; the user and
        // post ids are appended only for the error-level log under "userIDCheck".
        Log.e("userIDCheck", AppHelpers.setImageAndCreateBuilder((DefaultViewInjector) bookmarkView, R.id.bookmarkImageView, R.drawable.bookmark)
                .append(model.getUserID()).append(",")
                .append(model.getPostID()).toString());
        DatabaseReference postReference = FirebaseDatabase.getInstance().getReference().child("Posts");
        // Writes true at the current user's key under the text post's "bookmark" node, which is
        // the same node the removal branch clears.
        AppHelpers.childByCurrentUid(AppHelpers.textPostChild(model, postReference, "bookmark"))
                .setValue(true);
    }
}
