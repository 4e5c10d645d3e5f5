/*
 * Handles the end of sending a chat image. On failure it shows a toast and stops. On success it
 * sends a push message to the other user's FCM token, with the app name as title and "New Message
 * received from" plus the current user's name as body. It then stores a "Message"
 * NotificationsModel under Notifications/<receiverId>/<millis> in Realtime Database and copies it
 * into the Firestore "Notifications" collection, keyed by its timestamp. The chat state is read
 * through holder.activity.chatActivity.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.utils.ExtensionsKt;
import app.util.helpers.AppHelpers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.solravex.NotificationsModel;
import com.solravex.R;

import java.util.Date;

public class ImageSendCompleteListener implements OnCompleteListener<Void> {
    public final ChatImageUploadSuccessListener holder;

    public ImageSendCompleteListener(ChatImageUploadSuccessListener imageUploadSuccessListener) {
        this.holder = imageUploadSuccessListener;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // Hidden before the success check, so the progress bar is cleared on both outcomes.
        holder.activity.chatActivity.progressBar.setVisibility(View.GONE);
        if (!task.isSuccessful()) {
            Toast.makeText(holder.activity.chatActivity, "Unable to send Image", Toast.LENGTH_SHORT).show();
            return;
        }
        String receiverToken = holder.activity.chatActivity.otherUser.getFcmToken();
        ExtensionsKt.sendFcmPostOrChatNotification(receiverToken, holder.activity.chatActivity.getResources().getString(R.string.app_name),
                AppHelpers.appendUserName(HomeFragment2.currentUser,
                        AppHelpers.newBuilderWithString("New Message received from ")),
                holder.activity.chatActivity.otherUser.getOsType(), holder.activity.chatActivity.chatId, "Chat");
        NotificationsModel notificationsModel = new NotificationsModel();
        AppHelpers.setSenderAndType(notificationsModel, "Message");
        // The post ID field holds the chat ID, and the same ID is the push message's target with
        // type "Chat".
        notificationsModel.setPostID(holder.activity.chatActivity.chatId);
        notificationsModel.setReceiverID(holder.activity.chatActivity.otherUser.getUserID());
        // The Firestore document name at the end is built from this value.
        notificationsModel.setTimeStamp(System.currentTimeMillis());
        FirebaseDatabase.getInstance().getReference("Notifications")
                .child(holder.activity.chatActivity.otherUser.getUserID())
                .child(AppHelpers.newBuilderWithString("").append(new Date().getTime())
                        .toString()).setValue(notificationsModel);
        FirebaseFirestore.getInstance().collection("Notifications")
                .document(String.valueOf(notificationsModel.getTimeStamp()))
                .set(notificationsModel);
    }
}
