/*
 * Holds a sent image chat item: a RelativeLayout root with an image, a circular avatar and a text
 * label, set through the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for sender_image_chat_item.
 */
public final class SenderImageChatItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final TextView labelText;

    /**
     * rootView and layoutView are both RelativeLayout and come first, so their order must match
     * the call; the other three parameters each have a distinct type.
     */
    public SenderImageChatItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layoutView, @NonNull ImageView iconImage, @NonNull CircleImageView avatarImage, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
