/*
 * Chains the follow-up work of a like. onSuccess runs after the like write succeeds and starts a
 * single read of the users node, with this same object as the listener. onDataChange then does all
 * of the notifying from that one snapshot. The owner's id comes from the post key, or from
 * getUserID when the key has no underscore. The sender's name comes from the current user's
 * record. Nothing is sent when the owner id or the owner record is missing, and a cancelled read
 * does nothing.
 */
package app.home.data;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.solravex.model.NotificationModel;
import com.solravex.model.TextPostModel;
import com.solravex.model.UserModel;

import app.utils.ExtensionsKt;

import java.util.Date;

/**
 * Runs once a like has raised numberOfLikes: reads the users, then notifies the post's owner
 * with a push and a "Like" record (database and Firestore copy).
 */
public class PostLikeSuccessListener implements OnSuccessListener<Void>, ValueEventListener {
    public final HomeRepository repository;
    public final TextPostModel post;

    public PostLikeSuccessListener(HomeRepository repository, TextPostModel post) {
        this.repository = repository;
        this.post = post;
    }

    @Override
    public void onSuccess(Void unused) {
        // One read of the whole node serves both lookups below, the owner and the current user.
        repository.usersReference.addListenerForSingleValueEvent(this);
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // The owner is the uid after the "_" of the post key <millis>_<uid>.
        String postID = post.getPostID() == null ? "" : post.getPostID();
        // For example, the key "1700_abc" gives the owner "abc"; with several underscores, only
        // the part after the first one is taken.
        String ownerId = postID.contains("_") ? postID.split("_")[1] : post.getUserID();
        if (ownerId == null) {
            return;
        }
        UserModel owner = snapshot.child(ownerId).getValue(UserModel.class);
        UserModel me = snapshot.child(repository.currentUserId).getValue(UserModel.class);
        // A deleted or unreadable owner record ends the work before any push or record is written.
        if (owner == null) {
            return;
        }
        // A missing sender record or name leaves the push text ending in an empty name.
        String myName = me == null || me.getUserName() == null ? "" : me.getUserName();
        ExtensionsKt.sendFcmPostOrChatNotification(String.valueOf(owner.getFcmToken()), "Petmi",
                "New post like from " + myName, String.valueOf(owner.getOsType()), postID, "Post");

        NotificationModel notificationModel = new NotificationModel();
        notificationModel.setSenderID(repository.currentUserId);
        notificationModel.setNotificationType("Like");
        notificationModel.setPostID(postID);
        notificationModel.setReceiverID(ownerId);
        notificationModel.setTimeStamp(System.currentTimeMillis());
        notificationModel.setRead(false);
        // The database entry is keyed by its own millisecond reading under
        // Notifications/<ownerId>, while the Firestore copy below is keyed by timeStamp.
        FirebaseDatabase.getInstance().getReference("Notifications").child(ownerId)
                .child(String.valueOf(new Date().getTime())).setValue(notificationModel);
        FirebaseFirestore.getInstance().collection("Notifications")
                .document(String.valueOf(notificationModel.getTimeStamp())).set(notificationModel);
    }

    /**
     * A cancelled users read ends the chain silently, so the owner gets neither a push nor a
     * record.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }
}
