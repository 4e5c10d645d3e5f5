/*
 * Holds the views of one comment row under a RelativeLayout root: an avatar, an icon, and title,
 * body and time texts, filled only through the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for comments_item.
 */
public final class CommentsItemBinding implements ViewBinding {
    /**
     * Public, and also the object getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final CircleImageView leftImage;

    /**
     * Several parameters are TextViews, so swapping, say, timeText and bodyText still compiles but
     * shows text in the wrong view.
     */
    public CommentsItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull TextView timeText, @NonNull TextView bodyText, @NonNull CircleImageView leftImage, @NonNull ImageView arrowImage, @NonNull TextView dateText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.timeText = timeText;
        this.bodyText = bodyText;
        this.leftImage = leftImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
