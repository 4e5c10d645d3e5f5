/*
 * Fills the chat screen's header from the chat partner's user record in the realtime database. A
 * missing record or one flagged as blocked shows a toast and leaves the screen, using two
 * different ChatActivity exit helpers. Otherwise the record becomes the activity's otherUser with
 * the snapshot key as its user ID, and the avatar, name and either "Online" or a last-seen time
 * are shown. Tapping the avatar opens that user's profile.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.ChatActivity;
import com.solravex.OtherProfileActivity;
import com.solravex.UserModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChatUserListener implements ValueEventListener {
    public final ChatActivity activity;

    public ChatUserListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // A null value means no record exists at this path, and that case gets the same toast as a
        // blocked user.
        if (snapshot.getValue() == null) {
            Toast.makeText(activity, "User is blocked by Petmi", Toast.LENGTH_SHORT)
                    .show();
            ChatActivity.goBackViaButton(activity);
        } else {
            activity.otherUser = new UserModel();
            activity.otherUser = snapshot.getValue(UserModel.class);
            // A record without a name leaves otherUser set to it but skips every header update and
            // does not leave the screen.
            if (activity.otherUser.getName() != null) {
                if (!activity.otherUser.isBlockedUser()) {
                    // The snapshot key is stored as the user ID; the avatar click handler below
                    // passes it to the profile screen as the "userID" extra.
                    activity.otherUser.setUserID(snapshot.getKey());
                    // Exceptions from Glide or from setting the click handler are only printed, so
                    // the name and status lines are still filled in afterwards.
                    try {
                        Glide
                            .with(activity)
                            .load(activity.otherUser.getImageURL())
                            .into(activity.profileImageView);
                        activity.profileImageView.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.startActivity(new Intent(activity,
                                        OtherProfileActivity.class).putExtra("userID",
                                        activity.otherUser.getUserID()));
                                }
                            });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.nameTextView
                        .setText(
                            activity.otherUser.getName());

                    if (activity.otherUser.isOnlineStatus()) {
                        activity.lastSeenTextView
                            .setText(
                                "Online");
                    } else {
                        // lastSeen is used as milliseconds since the epoch and shown as
                        // day/month/year with 24-hour time, in the device's default time zone.
                        SimpleDateFormat dateFormat =
                            new SimpleDateFormat("dd/MM/yyyy HH:mm");
                        activity.lastSeenTextView.setText(new StringBuilder()
                            .append("Last seen at ")
                            .append(dateFormat.format(
                                new Date(activity.otherUser.getLastSeen())))
                            .toString());
                    }
                } else {
                    Toast.makeText(activity, "User is blocked by Petmi",
                        Toast.LENGTH_SHORT)
                        .show();
                    ChatActivity.goBackViaListener(activity);
                }
            }
        }
    }

    /**
     * Read failures are ignored, so the header keeps whatever it already showed.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError error) {}
}
