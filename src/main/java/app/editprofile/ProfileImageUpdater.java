/*
 * Runs once the new image URL has been written to the user's Users node, and copies that URL into
 * posts and chats. It reads Posts once and sets profileImageURL on every post whose key contains
 * the user id. Only after that read returns does it read Chat once. For each chat whose key
 * contains the id, it rewrites every message: imageURL when the message's image URL equals the old
 * URL, otherwise otherImageURL. All writes are fire-and-forget, with no completion listener.
 */
package app.editprofile;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.model.ChatModel;

import kotlin.text.StringsKt;

/**
 * Class that handles updating profile image URLs in posts and chats.
 *
 * @property parent The parent DownloadUrlListener.
 */
public final class ProfileImageUpdater implements DatabaseReference.CompletionListener {

    /**
     * Supplies the new download URL and, through its upload listener, the user id and the old
     * image URL.
     */
    public final DownloadUrlListener parent;

    /**
     * Constructor for the ProfileImageUpdater.
     *
     * @param parent The parent DownloadUrlListener.
     */
    public ProfileImageUpdater(DownloadUrlListener parent) {
        this.parent = parent;
    }

    /**
     * Callback method called when the profile image URL update is complete.
     *
     * @param error  The DatabaseError, if any.
     * @param ref    The DatabaseReference.
     */
    @Override
    public final void onComplete(DatabaseError error, DatabaseReference ref) {

        // A null error means the Users write succeeded. On failure no post or chat is touched.
        if (error == null) {
            FirebaseDatabase.getInstance().getReference("Posts").addListenerForSingleValueEvent(new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot snapshot) {

                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                        String key = dataSnapshot.getKey();

                        // A case-sensitive substring test. With id "u1", a key such as "p_u1_7"
                        // matches.
                        if (key != null && StringsKt.contains(key, parent.upload.userReferences.userId, false)) {
                            // The new value is the download URL that was saved to Users.
                            FirebaseDatabase.getInstance().getReference("Posts").child(dataSnapshot.getKey() != null ? dataSnapshot.getKey() : "").child("profileImageURL").setValue(parent.downloadUrl);
                        }
                    }

                    // Started inside the Posts callback, so the Chat pass begins only after the
                    // Posts read has returned.
                    FirebaseDatabase.getInstance().getReference("Chat").addListenerForSingleValueEvent(new ValueEventListener() {

                        @Override
                        public void onDataChange(DataSnapshot snapshot) {

                            for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                                String key = dataSnapshot.getKey();

                                if (key != null && StringsKt.contains(key, parent.upload.userReferences.userId, false)) {
                                    for (DataSnapshot messageSnapshot : dataSnapshot.getChildren()) {
                                        // A message that cannot be read as a ChatModel yields a
                                        // null URL here.
                                        ChatModel chat = messageSnapshot != null ? messageSnapshot.getValue(ChatModel.class) : null;
                                        String chatImageUrl = chat != null ? chat.getImageURL() : null;
                                        // Case-sensitive comparison that treats two nulls as
                                        // equal. With old URL "a", a message whose imageURL is "a"
                                        // gets imageURL replaced; every other message gets
                                        // otherImageURL.
                                        if (StringsKt.equals(chatImageUrl, parent.upload.oldImageUrl, false)) {

                                            FirebaseDatabase.getInstance().getReference("Chat")
                                                    .child(dataSnapshot.getKey() != null ? dataSnapshot.getKey() : "")
                                                    .child(messageSnapshot.getKey() != null ? messageSnapshot.getKey() : "").child("imageURL")
                                            .setValue(parent.downloadUrl);

                                        } else {
                                            FirebaseDatabase.getInstance().getReference("Chat")
                                                    .child(dataSnapshot.getKey() != null ? dataSnapshot.getKey() : "")
                                                    .child(messageSnapshot.getKey() != null ? messageSnapshot.getKey() : "")
                                                    .child("otherImageURL").setValue(parent.downloadUrl);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {
                            // Nothing to do when the read is cancelled.
                        }
                    });
                }

                // Because the Chat read starts only in onDataChange, a cancelled Posts read also
                // leaves chats unchanged.
                @Override
                public void onCancelled(DatabaseError error) {
                    // Nothing to do when the read is cancelled.
                }
            });
        }
    }
}
