/*
 * Maps a notification's type to the screen it opens, and uses the holder's activity to start it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.solravex.ChatActivity;
import com.solravex.MyShopActivity;
import com.solravex.NotificationsActivity.NotificationsHolder;
import com.solravex.NotificationsModel;
import com.solravex.OtherProfileActivity;
import com.solravex.PostDetailActivity;

/**
 * Listener when a notification is clicked
 * <p>Will open up the corresponding activity based on the type of the notification</p>
 */
public class NotificationClickListener implements View.OnClickListener {

    public final NotificationsHolder holder;
    public final NotificationsModel notification;

    public NotificationClickListener(NotificationsHolder notificationsHolder, NotificationsModel n) {
        this.holder = notificationsHolder;
        this.notification = n;
    }

    @Override
    public void onClick(View view) {
        // Exact, case-sensitive matches are checked first: Like, Comment and Share all open the
        // post by its ID.
        if (notification.getNotificationType().equals("Like") || notification.getNotificationType().equals("Comment") || notification.getNotificationType().equals("Share")) {
            this.holder.activity.startActivity(new Intent(this.holder.activity, PostDetailActivity.class).putExtra("postID", this.notification.getPostID()));
        } else if (notification.getNotificationType().equals("Message")) {
            // For messages, the post ID field carries the chat ID that is passed to ChatActivity.
            this.holder.activity.startActivity(new Intent(this.holder.activity, ChatActivity.class).putExtra("chatID", this.notification.getPostID()));
        } else if (notification.getNotificationType().contains("Friend Request")) {
            this.holder.activity.startActivity(new Intent(this.holder.activity, OtherProfileActivity.class).putExtra("userID", this.notification.getSenderID()));
        } else if (notification.getNotificationType().contains("Product")) {
            this.holder.activity.startActivity(new Intent(this.holder.activity, MyShopActivity.class));
        }
    }
}
