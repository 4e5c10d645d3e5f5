/*
 * Opens a popup menu from a post's menu button on another user's profile. The menu is inflated
 * from the download menu resource. A DownloadImageMenuListener, built with the profile activity
 * and the post, handles each item choice.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupMenu;

import com.solravex.OtherProfileActivityNew;
import com.solravex.OtherProfileActivityNew.PostItemBinder;
import com.solravex.R;
import com.solravex.TextPostsModel;

public class PostMenuClickListener implements View.OnClickListener {

    /**
     * The binder's activity serves as the popup's context.
     */
    public final PostItemBinder host;
    public final TextPostsModel post;

    public PostMenuClickListener(PostItemBinder postItemBinder, TextPostsModel textPostsModel) {
        this.host = postItemBinder;
        this.post = textPostsModel;
    }


    @Override
    public void onClick(View view) {
        OtherProfileActivityNew otherProfileActivityNew = host.activity;
        TextPostsModel textPostsModel = post;
        // The popup is anchored to the view that was tapped.
        PopupMenu popupMenu = new PopupMenu(otherProfileActivityNew, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_download, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new DownloadImageMenuListener(otherProfileActivityNew, textPostsModel));
        popupMenu.show();
    }
}
