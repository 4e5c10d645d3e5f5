/*
 * Holds one notification row's views under a RelativeLayout root: an icon, an avatar and a body
 * text, set only through the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for notifications_item.
 */
public final class NotificationsItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final CircleImageView avatarImage;

    /**
     * iconImage comes before the layoutView argument, so the parameter order differs from the
     * field order; match it at every call.
     */
    public NotificationsItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage, @NonNull RelativeLayout layoutView, @NonNull TextView bodyText, @NonNull CircleImageView avatarImage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.bodyText = bodyText;
        this.avatarImage = avatarImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
