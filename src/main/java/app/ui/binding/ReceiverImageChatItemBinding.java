/*
 * Holds a received image chat item: a LinearLayout root with an image and a text label, set
 * through the constructor and exposed as public final fields.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for receiver_image_chat_item.
 */
public final class ReceiverImageChatItemBinding implements ViewBinding {
    /**
     * Public, and also the object getRoot returns.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;

    public ReceiverImageChatItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
