/*
 * Shows the signed-in user's notifications in a list. onCreate reads the user's "Notifications"
 * node once, sets each child's "read" flag to true, and only then attaches a live query on the 100
 * newest entries, whose results go to a NotificationsDataListener built with this activity. The
 * adapter renders the items list, which can hold notification rows and header rows. Row text and
 * avatars come from the parallel lists senderIds, senderNames and imageUrls, matched by position.
 * onDestroy removes the live listener.
 */
package com.solravex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.NotificationClickListener;
import app.listeners.HomeFragment2;
import app.listeners.NotificationsDataListener;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class NotificationsActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public SlimAdapter adapter;
    /**
     * Adapter data; it may mix NotificationsModel and NotificationsHeaderModel objects, each bound
     * by its own registered layout below.
     */
    public List<Object> items = new ArrayList<>();
    public List<NotificationsModel> notifications = new ArrayList<>();
    /**
     * imageUrls, senderNames and senderIds are parallel: one index describes one sender, so an
     * index found in senderIds is used directly in the other two lists.
     */
    public ArrayList<String > imageUrls = new ArrayList<>();
    public ArrayList<String > senderNames = new ArrayList<>();
    public ArrayList<String > senderIds = new ArrayList<>();
    public CircleImageView userImageView;
    /**
     * Held so onDestroy can remove the live listener; both stay null until the single read has
     * finished.
     */
    private Query notificationsQuery;
    private ValueEventListener notificationsListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        userImageView = findViewById(R.id.userImageView);

        // HomeFragment2.currentUser must already be set, since its image URL is read here.
        Glide.with(this)
                .load(HomeFragment2.currentUser.getImageURL())
                .into(userImageView);

        userImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NotificationsActivity.this,ProfileActivity.class));
            }
        });

        // Requires a signed-in user, because getUid is called on the current user.
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Notifications")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid());

        ValueEventListener notificationDataListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // An empty node skips the writes but still attaches the live listener below.
                if (dataSnapshot.getChildrenCount() != 0) {

                    for (DataSnapshot data : dataSnapshot.getChildren()) {

                        // One write per child, issued without waiting for any of them to complete.
                        FirebaseDatabase.getInstance().getReference("Notifications")
                                .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                .child(data.getKey())
                                .child("read")
                                .setValue(true);
                    }
                }

                // Limited to the 100 newest entries by "time"; the listener stays attached until
                // onDestroy and updates the list on each change.
                notificationsQuery = FirebaseDatabase.getInstance().getReference("Notifications")
                        .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                        .orderByChild("time")
                        .limitToLast(100);
                // addValueEventListener returns the listener it was given, which is kept for
                // removal.
                notificationsListener = notificationsQuery.addValueEventListener(new NotificationsDataListener(NotificationsActivity.this));
            }

            // If the single read fails, nothing is marked read and no live listener is attached.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };

        // Runs once; marking and attaching happen inside its callback, so the order is read, then
        // mark, then listen.
        reference.addListenerForSingleValueEvent(notificationDataListener);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationsActivity.super.onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is registered while local and then stored in the field, so the field only
        // ever holds a configured adapter.
        SlimAdapter adapter = SlimAdapter.create();

        // SlimAdapter picks the injector by the item's class.
        adapter.register(R.layout.notifications_item, new SlimInjector<NotificationsModel>() {
            @Override
            public void onInject(NotificationsModel data, IViewInjector injector) {
                NotificationsModel model = (NotificationsModel) data;
                DefaultViewInjector viewBinder = (DefaultViewInjector) injector;

                // The raw type is the default text; it is replaced below only when the sender is
                // found and the type has a message.
                viewBinder.text(R.id.textView, model.getNotificationType());

                // Like, Comment and Message match in any case; the others match by case-sensitive
                // substring, so "Friend Request Received" and "Friend Request Accepted" share one
                // icon.
                if (model.getNotificationType().equalsIgnoreCase("Like")) {
                    viewBinder.image(R.id.imageView,R.drawable.notification_like);
                } else if (model.getNotificationType().equalsIgnoreCase("Comment")) {
                    viewBinder.image(R.id.imageView,R.drawable.notification_comment);
                } else if (model.getNotificationType().equalsIgnoreCase("Message")) {
                    viewBinder.image(R.id.imageView,R.drawable.notification_message);
                } else if (model.getNotificationType().contains("Friend Request")) {
                    viewBinder.image(R.id.imageView,R.drawable.notification_friend_request);
                } else if (model.getNotificationType().contains("Product")) {
                    viewBinder.image(R.id.imageView,R.drawable.notification_product);
                } else if (model.getNotificationType().contains("Share")) {
                    viewBinder.image(R.id.imageView,R.drawable.notification_share);
                }

                CircleImageView imageView = (CircleImageView) viewBinder.findViewById(R.id.userImageView);

                // The same types as the icon chain above; any other type keeps its raw text and
                // loads no avatar.
                if(model.getNotificationType().equalsIgnoreCase("Like")
                        || model.getNotificationType().equalsIgnoreCase("Comment")
                        || model.getNotificationType().contains("Friend Request")
                        || model.getNotificationType().equalsIgnoreCase("Message")
                        || model.getNotificationType().contains("Product")
                        || model.getNotificationType().contains("Share")) {

                    // Gives -1 when the sender is not in senderIds.
                    int index = senderIds.indexOf(model.getSenderID());

                    // For example, with senderIds ["a","b"] and senderID "b", index is 1, so
                    // imageUrls.get(1) and senderNames.get(1) are used.
                    if(imageUrls.size() > 0 && index != -1) {
                        Glide.with(NotificationsActivity.this)
                                .load(imageUrls.get(index))
                                .into(imageView);

                        // stays null for types without a message; the type text is kept then
                        String viewBinderText = null;

                        // These are exact, case-insensitive matches. A type containing "Friend
                        // Request" but matching neither full name gets the icon but keeps its raw
                        // text.
                        if (model.getNotificationType().equalsIgnoreCase("Like")) {
                            viewBinderText = "Your Post liked by " + senderNames.get(index);

                        }else if (model.getNotificationType().equalsIgnoreCase("Comment")) {
                            viewBinderText = senderNames.get(index) + " has commented on your Post";

                        }else if (model.getNotificationType().equalsIgnoreCase("Share")) {
                            viewBinderText = senderNames.get(index) + " has shared your Post";

                        }else if (model.getNotificationType().equalsIgnoreCase("Message")) {
                            viewBinderText = "You have a new message from " + senderNames.get(index);

                        }else if (model.getNotificationType().equalsIgnoreCase("Friend Request Received")) {
                                viewBinderText = "You have a new friend request from " + senderNames.get(index);

                        }else if (model.getNotificationType().equalsIgnoreCase("Friend Request Accepted")) {
                                viewBinderText = "Your friend request accepted by " + senderNames.get(index);

                        }else if (model.getNotificationType().equalsIgnoreCase("Product Accepted")) {
                            // The product messages use a fixed text and ignore the sender name.
                            viewBinderText = "Your product request accepted by Petmi";

                        }else if (model.getNotificationType().equalsIgnoreCase("Product Rejected")) {
                            viewBinderText = "Your product request rejected by Petmi";
                        }

                        if (viewBinderText != null) {
                            viewBinder.text(R.id.textView, viewBinderText);
                        }
                    }
                }

                // The listener gets the activity, wrapped in a holder, and the row's model.
                viewBinder.clicked(R.id.item, new NotificationClickListener(new NotificationsHolder(NotificationsActivity.this), model));
            }
        });

        // Header rows only show their title.
        adapter.register(R.layout.notifications_header_item, new SlimInjector<NotificationsHeaderModel>() {
            @Override
            public void onInject(NotificationsHeaderModel data, IViewInjector injector) {
                NotificationsHeaderModel model = (NotificationsHeaderModel) data;
                ((DefaultViewInjector) injector).text(R.id.titleTextView, model.getHeaderTitle());
            }
        });

        adapter.attachTo(recyclerView);

        this.adapter = adapter;

        // items is still empty when onCreate runs, so the list starts blank.
        adapter.updateData(items);
    }

    @Override
    protected void onDestroy() {
        // Both are still null if the single read never completed, for example when the screen
        // closes early or the read fails.
        if (notificationsQuery != null && notificationsListener != null) {
            notificationsQuery.removeEventListener(notificationsListener);
        }
        super.onDestroy();
    }

    /**
     * Hands the activity to the row click listener.
     */
    public static class NotificationsHolder {
        public final NotificationsActivity activity;

        public NotificationsHolder(NotificationsActivity activity) {
            this.activity = activity;
        }
    }
}
