/*
 * Holds a received text chat item: a LinearLayout root with body and title texts, set through the
 * constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for receiver_text_chat_item.
 */
public final class ReceiverTextChatItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TextView titleText;

    /**
     * bodyText comes before titleText and both are TextView, so a swap still compiles but shows
     * text in the wrong view.
     */
    public ReceiverTextChatItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.bodyText = bodyText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
