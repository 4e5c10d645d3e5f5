/*
 * Holds one inbox row's views under a RelativeLayout root: an avatar and title, message, time and
 * action texts, supplied only through the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for inbox_item.
 */
public final class InboxItemBinding implements ViewBinding {
    /**
     * Public, and the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView timeText;

    /**
     * rootView and layoutView are both RelativeLayout and four parameters are TextView, so
     * argument order alone decides which text lands in which field.
     */
    public InboxItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layoutView, @NonNull TextView actionText, @NonNull TextView messageText, @NonNull ImageView iconImage, @NonNull CircleImageView avatarImage, @NonNull TextView titleText, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.messageText = messageText;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
