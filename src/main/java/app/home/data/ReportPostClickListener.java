/*
 * Navigates from the feed's hosting fragment to reportFragment with a Bundle holding postId; a
 * null post id is sent as an empty string, so the key is always present.
 */
package app.home.data;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.solravex.R;
import com.solravex.TextPostsModel;
import com.solravex.home.PostItemBinder;

/**
 * Opens the report screen for a home feed post, with the argument postId.
 */
public class ReportPostClickListener implements View.OnClickListener {
    public final PostItemBinder holder;
    public final TextPostsModel post;

    public ReportPostClickListener(PostItemBinder holder, TextPostsModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("postId", post.getPostID() == null ? "" : post.getPostID());
        // The nav controller is looked up from homeFragment, which must be inside a navigation
        // host.
        NavHostFragment.findNavController(holder.homeFragment).navigate(R.id.reportFragment, bundle);
    }
}
