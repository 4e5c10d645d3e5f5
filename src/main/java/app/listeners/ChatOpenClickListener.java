/*
 * Opens ChatActivity for a friend after reading the whole "Chat" node once. The first key that
 * passes AppHelpers.containsCurrentUid and contains the friend's id becomes the chat id. With no
 * match, the id is built from the current uid and the friend id. The chosen id goes to
 * ChatActivity as the "chatID" extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.ChatActivity;
import com.solravex.model.FriendsModel;

/**
 * Opens the chat with a friend: an existing chat whose key holds both user ids, otherwise a new
 * one keyed "currentUid_friendId".
 */
public class ChatOpenClickListener implements View.OnClickListener {

    public final FriendItemBinder holder;
    public final FriendsModel model;

    public ChatOpenClickListener(FriendItemBinder holder, FriendsModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        FirebaseDatabase.getInstance().getReference("Chat").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                String chatID = "";
                for (DataSnapshot chat : snapshot.getChildren()) {
                    // Matching is by substring, so id order doesn't matter: with current uid "u1"
                    // and friend "f9", both "u1_f9" and "f9_u1" match.
                    if (AppHelpers.containsCurrentUid(chat.getKey()) && chat.getKey().contains(model.getUserID())) {
                        chatID = chat.getKey();
                        break;
                    }
                }
                if (chatID.isEmpty()) {
                    // This needs a signed-in user, since getCurrentUser() returning null would
                    // throw here.
                    chatID = FirebaseAuth.getInstance().getCurrentUser().getUid() + "_" + model.getUserID();
                }
                holder.outer.startActivity(new Intent(holder.outer.getActivity(), ChatActivity.class).putExtra("chatID", chatID));
            }

            // Left empty, so a cancelled read opens no chat.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }
}
