/*
 * Shows one shop listing read from the static ShopFragment2.shopModel, which must be set before
 * this Activity starts because onCreate reads it right away. onCreate hides the chat button when
 * the listing belongs to the current user and fills the image and text views. It also attaches a
 * ShopUserListener to the user's "Users" child, which is removed again in onDestroy. Pressing chat
 * reads the whole "Chat" node once and looks for a chat key containing both users' IDs. It then
 * opens ChatActivity with that key, or with a new one built from the two IDs.
 */
package com.solravex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ShopFragment2;
import app.listeners.ShopUserListener;
import app.util.helpers.AppHelpers;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShopDetailActivity extends AppCompatActivity {

    public CircleImageView profileImageView;
    public ImageView detailImageView;
    public TextView titleTextView;
    public TextView detailTextView;
    public TextView cityTextView;
    public TextView priceTextView;
    private DatabaseReference usersRef;
    /**
     * Holds the instance returned by addValueEventListener so onDestroy can detach exactly that
     * listener.
     */
    private ValueEventListener userListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);

        // message
        if (AppHelpers.equalsCurrentUid( ShopFragment2.shopModel.getUserID())) {
            findViewById(R.id.chatImageView).setVisibility(View.GONE);
        }else{
            findViewById(R.id.chatImageView).setVisibility(View.VISIBLE);
        }

        profileImageView = findViewById(R.id.profileImageView);
        profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ProfileActivity with no extras, so it gets no ID from this listing.
                startActivity(new Intent(ShopDetailActivity.this, ProfileActivity.class));
            }
        });

        detailImageView =findViewById(R.id.detailImageView);
        titleTextView =findViewById(R.id.titleTextView);
        detailTextView =findViewById(R.id.detailTextView);
        cityTextView =findViewById(R.id.cityTextView);
        priceTextView =findViewById(R.id.priceTextView);

        //ui
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.chatImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press downloads every child of "Chat" in one read and checks the keys on
                // the device, so the cost grows with the number of chats.
                FirebaseDatabase.getInstance().getReference("Chat")
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                String chatId = "";
                                for(DataSnapshot s : snapshot.getChildren()){
                                    // Matching is by substring: a key counts when it contains both
                                    // the current user's ID and the listing owner's ID, and the
                                    // first such key ends the loop.
                                    if (AppHelpers.containsCurrentUid(s.getKey())){
                                        if (s.getKey().contains(ShopFragment2.shopModel.getUserID())){
                                            chatId = s.getKey();
                                            break;
                                        }
                                    }
                                }

                                // Example: with current ID u1 and owner ID u2, an existing key
                                // u2_u1 is reused; with no match the new ID is u1_u2.
                                if (chatId.isEmpty()){
                                    startActivity(new Intent(ShopDetailActivity.this, ChatActivity.class)
                                            .putExtra("chatID", FirebaseAuth.getInstance().getCurrentUser().getUid()+"_"+ ShopFragment2.shopModel.getUserID()));
                                }else{
                                    startActivity(new Intent(ShopDetailActivity.this, ChatActivity.class)
                                            .putExtra("chatID", chatId));
                                }

                            }

                            // If the read is cancelled, a short message is shown and no chat opens.
                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {
                                Toast.makeText(ShopDetailActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });



            }
        });

        // Only postImageURL is shown. Glide loads it asynchronously and ties the request to this
        // Activity's lifecycle.
        Glide.with(ShopDetailActivity.this).load(ShopFragment2.shopModel.getPostImageURL()).into(detailImageView);
        titleTextView.setText(ShopFragment2.shopModel.getTitle());
        detailTextView.setText(ShopFragment2.shopModel.getDetail());
        cityTextView.setText(ShopFragment2.shopModel.getCity());
        // Example: a price of "25" is shown as "Price: 25". The price is a string, so it appears
        // exactly as stored.
        priceTextView.setText(AppHelpers.newBuilderWithString("Price: ").append(ShopFragment2.shopModel.getPrice()).toString());

        DatabaseReference reference = FirebaseDatabase.getInstance().getReference()
                .child("Users");
        usersRef = AppHelpers.childByCurrentUid(reference);
        // The listener stays attached to the current user's "Users" child and fires again on each
        // change until the screen is destroyed.
        userListener = usersRef.addValueEventListener(new ShopUserListener(ShopDetailActivity.this));

    }

    @Override
    protected void onDestroy() {
        // The null checks cover onCreate ending before the listener was attached.
        if (usersRef != null && userListener != null) {
            usersRef.removeEventListener(userListener);
        }
        super.onDestroy();
    }
}
