package app.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import b.d.a.b_2;

import com.solravex.OtherProfileActivityNew;
import com.solravex.TextPostsModel;

/**
 * Popup menu handler that downloads the post's file through the image loader into an
 * ImageDownloadTarget.
 */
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
        int permissionAccessCoarseLocationValue = OtherProfileActivityNew.initialState;

        b.d.a.h request = b_2.g(this.activity).b().J(fileURL);
        request.G(new ImageDownloadTarget(activity), null, request, b.d.a.s.e.a);

        // Returning true marks the menu click as handled for any item.
        return true;
    }
}
