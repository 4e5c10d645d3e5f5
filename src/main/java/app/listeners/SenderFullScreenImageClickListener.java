/*
 * Shows a sent chat image full screen. It loads the message image URL into the activity's shared
 * fullScreenImageView with Glide and reveals fullScreenGroup.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.solravex.ChatActivity;
import com.solravex.R;
import com.solravex.SenderImageChatModel;

public class SenderFullScreenImageClickListener implements View.OnClickListener {

    public final SenderImageChatModel model;
    public final ChatActivity.SenderImageBinder holder;

    public SenderFullScreenImageClickListener(ChatActivity.SenderImageBinder PHolder, SenderImageChatModel model) {
        this.holder = PHolder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Looked up in the activity rather than the row, so sender and receiver images use the
        // same viewer.
        ImageView imageView = holder.activity.findViewById(R.id.fullScreenImageView);
        Glide.with(holder.activity).load(model.getMessageImageURL()).into(imageView);
        // The group is shown at once, while Glide's load completes asynchronously.
        holder.activity.findViewById(R.id.fullScreenGroup).setVisibility(View.VISIBLE);

    }
}
