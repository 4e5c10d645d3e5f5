package app.listeners;

import android.view.View;
import android.widget.ImageView;

import b.d.a.b_2;

import com.solravex.ChatActivity;
import com.solravex.R;
import com.solravex.SenderImageChatModel;

/**
 * Shows a sent chat image in the activity's full-screen overlay.
 */
public class SenderFullScreenImageClickListener implements View.OnClickListener {

    public final SenderImageChatModel model;
    public final ChatActivity.SenderImageBinder holder;

    public SenderFullScreenImageClickListener(ChatActivity.SenderImageBinder PHolder, SenderImageChatModel model) {
        this.holder = PHolder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        ImageView imageView = holder.activity.findViewById(R.id.fullScreenImageView);
        // The image load is requested before the overlay becomes visible.
        b_2.g(holder.activity).g(model.getMessageImageURL()).H(imageView);
        holder.activity.findViewById(R.id.fullScreenGroup).setVisibility(View.VISIBLE);

    }
}
