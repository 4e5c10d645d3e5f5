package app.inbox;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Holds the chat and current-user references used by the inbox and chat screens. Reads the
 * signed-in user's id once at construction, so it must only be built after sign-in.
 */
public final class ChatRepository {
    public final DatabaseReference chatReference;
    public final DatabaseReference currentUserReference;
    public final String currentUserId;

    public ChatRepository() {
        this.chatReference = FirebaseDatabase.getInstance().getReference("Chat");
        this.currentUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        this.currentUserReference = FirebaseDatabase.getInstance().getReference("Users").child(currentUserId);
    }
}
