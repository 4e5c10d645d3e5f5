package app.chat;

import android.view.View;

import com.solravex.model.ChatModel;

/**
 * Taps on a sent image row: index 0 is the message image, index 1 the avatar; both show the
 * message image full screen through the adapter's callback.
 */
public final class SenderImageClickListener implements View.OnClickListener {
    public final int index;
    public final ChatAdapter.SenderImageViewHolder holder;
    public final ChatModel model;

    public SenderImageClickListener(int index, ChatAdapter.SenderImageViewHolder holder, ChatModel model) {
        this.index = index;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        String messageImageURL = this.model.getMessageImageURL();
        this.holder.adapter.onImageClicked.invoke(messageImageURL == null ? "" : messageImageURL);
    }
}
