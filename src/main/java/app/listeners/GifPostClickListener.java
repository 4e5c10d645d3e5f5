/*
 * On a tap, makes the given GIF post the fragment's selected post and shows the report overlay and
 * card.
 */
package app.listeners;

import android.view.View;

import com.solravex.GIFPostsModel;

public class GifPostClickListener implements View.OnClickListener {
    public final GifPostBinder owner;
    public final GIFPostsModel post;

    @Override
    public void onClick(View view) {
        // Clearing the image, text and video slots leaves gifPost as the only non-null one of the
        // four.
        owner.fragment.imagePost = null;
        owner.fragment.textPost = null;
        owner.fragment.videoPost = null;
        owner.fragment.gifPost = post;
        owner.fragment.reportPostAlpha.setVisibility(View.VISIBLE);
        owner.fragment.reportPostCard.setVisibility(View.VISIBLE);
    }

    public GifPostClickListener(GifPostBinder homeNotifHolder, GIFPostsModel gifPost) {
        this.owner = homeNotifHolder;
        post = gifPost;
    }
}
