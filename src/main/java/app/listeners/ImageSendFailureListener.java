/*
 * Handles a failed chat image send by hiding the chat's progress bar and showing the same "Unable
 * to send Image" toast as the unsuccessful path of ImageSendCompleteListener.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public class ImageSendFailureListener implements OnFailureListener {
    /**
     * Gives access to the chat activity through sender.activity.chatActivity.
     */
    public final ChatImageUploadSuccessListener sender;

    public ImageSendFailureListener(ChatImageUploadSuccessListener imageUploadSuccessListener) {
        this.sender = imageUploadSuccessListener;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        sender.activity.chatActivity.progressBar.setVisibility(View.GONE);
        Toast.makeText(sender.activity.chatActivity, "Unable to send Image", Toast.LENGTH_SHORT).show();
    }
}
