/*
 * Opens a chat with the user who owns a shop item. A tap reads the whole Chat node once and looks
 * for an existing key accepted by AppHelpers.containsCurrentUid that also contains the item's
 * userID. It then logs a shop_chat event to Firebase Analytics and AppEventsLogger. Finally it
 * starts ChatActivity with the found key, or with a new key built from the current uid and the
 * owner's userID.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.helpers.AppHelpers;

import com.facebook.appevents.AppEventsLogger;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.ChatActivity;
import com.solravex.ShopModel;

public class ShopChatListener implements View.OnClickListener {
    public final ShopModel model;
    public final ShopItemBinder holder;

    public ShopChatListener(ShopItemBinder PH, ShopModel model) {
        this.holder = PH;
        this.model = model;
    }


    @Override
    public void onClick(View v) {
        // A single-value read fetches all chats once; no lasting listener is left registered.
        FirebaseDatabase.getInstance().getReference("Chat").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // An empty string marks that no matching chat was found.
                String chatID = "";
                for (DataSnapshot chat : dataSnapshot.getChildren()) {
                    // Reuse an existing chat whose key holds both user IDs
                    if (AppHelpers.containsCurrentUid(chat.getKey())) {
                        if (chat.getKey().contains(model.getUserID())) {
                            chatID = chat.getKey();
                            // The first matching key wins.
                            break;
                        }
                    }
                }

                // The event is logged whether or not an existing chat was found.
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(holder.fragment.getActivity());
                Bundle bundle = new Bundle();
                // user_1 is the current user from the static HomeFragment2.currentUser, and user_2
                // is the shop item's owner name.
                bundle.putString("user_1_name", HomeFragment2.currentUser.getName());
                bundle.putString("user_2_name", model.getName());
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
                mFirebaseAnalytics.logEvent("shop_chat", bundle);
                AppEventsLogger.newLogger(holder.fragment.getActivity()).logEvent("shop_chat", bundle);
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
