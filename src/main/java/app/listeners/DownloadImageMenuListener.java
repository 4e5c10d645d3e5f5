/*
 * Saves a post's file as an image when a popup-menu entry is tapped. Glide fetches the post's file
 * URL as a Bitmap and hands it to an ImageDownloadTarget built with the profile screen.
 */
package app.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.Bitmap;

import com.solravex.OtherProfileActivityNew;
import com.solravex.TextPostsModel;

public class DownloadImageMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final OtherProfileActivityNew activity;
    public final TextPostsModel post;

    public DownloadImageMenuListener(OtherProfileActivityNew activity, TextPostsModel post) {
        this.activity = activity;
        this.post = post;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        OtherProfileActivityNew activity = this.activity;
        String fileURL = post.getFileURL();

        // Glide.with(activity) ties the request to that activity's lifecycle, and the bitmap
        // reaches the target later, once loading finishes.
        RequestBuilder<Bitmap> request = Glide.with(this.activity).asBitmap().load(fileURL);
        request.into(new ImageDownloadTarget(activity));

        // Returning true tells PopupMenu the click was handled.
        return true;
    }
}
