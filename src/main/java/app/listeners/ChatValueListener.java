/*
 * Marks incoming messages of the current chat as read. On each change it walks every message child
 * and, for each one whose sender is someone other than the signed-in user, sets read to true under
 * Chat/<chatId>/<messageKey>.
 */
package app.listeners;

import android.util.Log;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.ChatActivity;
import com.solravex.ChatModel;

public class ChatValueListener implements ValueEventListener {
    public final ChatActivity chatActivity;

    public ChatValueListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        for (DataSnapshot dataSnapshot: snapshot.getChildren()){

            ChatModel chat = dataSnapshot.getValue(ChatModel.class);

                // Logs each message's sender ID, or "null" when the field is absent.
                Log.e("dataSnapShot", AppHelpers.newBuilderWithString("").append(chat.getSenderID()).toString());

                // Messages without a sender ID are skipped, as are the user's own messages, so
                // only received messages are written.
                if(chat.getSenderID()!= null && !AppHelpers.equalsCurrentUid(chat.getSenderID())) {

                    DatabaseReference dbReference = FirebaseDatabase.getInstance().getReference("Chat");
                    DatabaseReference newRef = dbReference.child(chatActivity.chatId);
                    newRef.child(dataSnapshot.getKey()).child("read").setValue(true);
                }
        }

    }

    /**
     * Read errors are ignored, with no retry or message.
     */
    @Override
    public void onCancelled(DatabaseError error) {
    }
}
