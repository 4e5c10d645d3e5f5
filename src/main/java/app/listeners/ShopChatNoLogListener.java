/*
 * Opens a chat with the owner of a shop item without logging analytics. A tap reads the whole Chat
 * node once and reuses the first key that AppHelpers.containsCurrentUid accepts and that contains
 * the item's userID. If none matches it starts ChatActivity with a new key, the current uid and
 * the owner's userID joined by "_".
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
import com.solravex.ShopModel;

public class ShopChatNoLogListener implements View.OnClickListener {
    public final ShopModel model;
    public final ShopItemBinder holder;

    public ShopChatNoLogListener(ShopItemBinder PHolder, ShopModel model) {
        this.holder = PHolder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // All chats are fetched in one read, and the listener detaches after it fires.
        FirebaseDatabase.getInstance().getReference("Chat").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // An empty string stands for "no existing chat found".
                String chatID = "";
                for (DataSnapshot chat : dataSnapshot.getChildren()) {
                    // Reuse an existing chat whose key holds both user IDs
                    if (AppHelpers.containsCurrentUid(chat.getKey())) {
                        if (chat.getKey().contains(model.getUserID())) {
                            chatID = chat.getKey();
                            // Stops at the first match, so later matching keys are never used.
                            break;
                        }
                    }
                }
                // A new key puts the current uid first, e.g. uid "a" and owner "b" give "a_b".
                if (chatID.isEmpty())
                    holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), ChatActivity.class).putExtra("chatID", FirebaseAuth.getInstance().getCurrentUser().getUid() + "_" + model.getUserID()));
                else
                    holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), ChatActivity.class).putExtra("chatID", chatID));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }
}
