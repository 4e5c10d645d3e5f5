/*
 * Shows a received chat image full screen. It loads the message image URL into the activity's
 * fullScreenImageView with Glide and reveals fullScreenGroup.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.solravex.ChatActivity;
import com.solravex.R;
import com.solravex.ReceiverImageChatModel;

public class FullScreenImageClickListener implements View.OnClickListener {
    public final ReceiverImageChatModel model;
    public final ChatActivity.ReceiverImageBinder holder;

    public FullScreenImageClickListener(ChatActivity.ReceiverImageBinder PH, ReceiverImageChatModel model) {
        this.holder = PH;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The viewer is looked up in the activity layout, not the row, so every image row shares
        // one full-screen view.
        ImageView imageView = (ImageView) holder.activity.findViewById(R.id.fullScreenImageView);
        Glide.with(holder.activity).load(model.getMessageImageURL()).into(imageView);
        // Glide loads asynchronously, so the group may become visible before the image has
        // arrived.
        holder.activity.findViewById(R.id.fullScreenGroup).setVisibility(View.VISIBLE);

    }
}
