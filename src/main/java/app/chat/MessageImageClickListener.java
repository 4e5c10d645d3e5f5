/*
 * Click handler for a receiver image row; it passes the tapped message's image URL to the
 * adapter's onImageClicked callback, reached through the holder's adapter field.
 */
package app.chat;

import android.view.View;

import com.solravex.model.ChatModel;

public final class MessageImageClickListener implements View.OnClickListener {
    public final ChatAdapter.ReceiverImageViewHolder holder;
    public final ChatModel model;

    public MessageImageClickListener(ChatAdapter.ReceiverImageViewHolder receiverImageViewHolder, ChatModel chatModel) {
        this.holder = receiverImageViewHolder;
        this.model = chatModel;
    }

    @Override
    public final void onClick(View view) {
        String messageImageURL = this.model.getMessageImageURL();
        // A null URL becomes an empty string, so the callback never receives null.
        if (messageImageURL == null) {
            messageImageURL = "";
        }
        this.holder.adapter.onImageClicked.invoke(messageImageURL);
    }
}
