package app.home;

import com.google.android.material.badge.BadgeDrawable;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.solravex.R;
import com.solravex.activity.HomeActivity;

/**
 * Counts the chats of the signed-in user that hold a message from the other side not read yet,
 * and shows the count on the Inbox tab.
 */
public class UnreadChatsListener implements ValueEventListener {
    public final HomeActivity activity;

    public UnreadChatsListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        String uid = user.getUid();
        int unreadChats = 0;
        for (DataSnapshot chat : snapshot.getChildren()) {
            if (chat.getKey() == null || !chat.getKey().contains(uid)) {
                continue;
            }
            for (DataSnapshot message : chat.getChildren()) {
                Object read = message.child("read").getValue();
                Object sender = message.child("senderID").getValue();
                if (Boolean.FALSE.equals(read) && !uid.equals(sender)) {
                    unreadChats++;
                    break;
                }
            }
        }
        if (unreadChats > 0) {
            BadgeDrawable badge = activity.getBinding().mainBinding.bottomNav.getOrCreateBadge(R.id.inboxFragment);
            badge.setNumber(unreadChats);
        } else {
            activity.getBinding().mainBinding.bottomNav.removeBadge(R.id.inboxFragment);
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
