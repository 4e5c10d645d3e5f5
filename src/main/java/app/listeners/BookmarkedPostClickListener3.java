package app.listeners;

import android.view.View;

import com.solravex.BookmarkedPostsActivity.TextPostBinder;
import com.solravex.TextPostsModel;

/**
 * Marks this text post as the target of the report menu and opens that menu.
 */
public class BookmarkedPostClickListener3 implements View.OnClickListener {
    public final TextPostBinder holder;
    public final TextPostsModel post;

    public BookmarkedPostClickListener3(TextPostBinder holder, TextPostsModel post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // Only one post slot is set and the others are cleared, so the report action always acts
        // on exactly one post type.
        holder.outer.textPost = post;
        holder.outer.imagePost = null;
        holder.outer.gifPost = null;
        holder.outer.videoPost = null;

        holder.outer.reportPostAlphaView.setVisibility(View.VISIBLE);
        holder.outer.reportPostCardView.setVisibility(View.VISIBLE);
    }
}
