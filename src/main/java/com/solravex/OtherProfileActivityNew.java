/*
 * Shows another user's profile screen. The screen also drives the friend-request and chat actions
 * against Firebase. onCreate reads the "userID" extra, attaches a live ProfileLoadListener to
 * Users/<userID>, loads a banner ad, binds views and attaches a SlimAdapter that renders the
 * shared posts list through PostItemBinder. The add-friend and chat buttons branch on the
 * friendStatus string. Each action chains two Realtime Database writes, running the second only if
 * the first succeeds, then reads the viewed user once to send a push and store a notification
 * record. The profile listener and the ad are released in onDestroy.
 */
package com.solravex;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.HomeFragment2;
import app.listeners.ProfileLoadListener;
import app.utils.ExtensionsKt;
import app.util.helpers.AppHelpers;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import android.text.format.DateFormat;
import android.text.util.Linkify;
import app.listeners.OtherProfileNewTextBookmarkClickListener;
import app.listeners.LikeTextPostClickListener;
import app.listeners.OpenCommentsClickListener;
import app.listeners.PostMenuClickListener;
import app.listeners.ReportPostClickListener;
import app.listeners.TextPostShareClickListener;
import app.listeners.VideoPostClickListener;
import com.bumptech.glide.Glide;
import cn.jzvd.JzvdStd;
import java.util.Calendar;
import java.util.Locale;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * Most fields are public so that listener and binder classes given this activity can read and
 * update them; PostItemBinder reads user directly for every row.
 */
public class OtherProfileActivityNew extends AppCompatActivity {
    public RecyclerView recyclerView;
    public AdRequest adRequest;
    public AdView bannerAdView;
    public ImageView closeImageView,imageView,reportUserImageView;

    public Group imageGroup;
    /**
     * Not assigned anywhere in this class, yet PostItemBinder dereferences it for every row it
     * binds, so it must be set before any post reaches the adapter.
     */
    public UserModel user;
    public TextView aboutYourPetTextView, nameTextView, friendsTextView, postsTextView, servicesTextView,usernameTextView;
    public DatabaseReference databaseReference;
    public CircleImageView profileImageView;
    public MaterialButton addFriendButton, chatButton;
    public ProgressBar progressBar;

    /**
     * friendStatus starts empty, which the add-friend button treats as "no request yet". Its other
     * handled values are "Request Received" and "Request Sent". This class compares it but never
     * assigns it.
     */
    public String userId = "", friendStatus = "";

    /**
     * The adapter only shows what is in posts; code that changes the list must call updateData or
     * a notify method on this adapter for rows to refresh.
     */
    public SlimAdapter adapter;
    public List<Object> posts = new ArrayList<>();

    /**
     * Kept as fields so onDestroy can detach exactly the listener attached in onCreate; a live
     * listener left attached would keep firing after the screen is gone.
     */
    private DatabaseReference profileRef;
    private ValueEventListener profileListener;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_profile_new);

        // The extra is used as a database path segment here and in every button handler, so
        // callers must supply it under the exact key "userID".
        userId = getIntent().getStringExtra("userID");
        Log.e("userID", ": " + userId);

        // addValueEventListener, unlike the single-value reads below, fires now and again on every
        // later change to this user's node until removed.
        profileRef = FirebaseDatabase.getInstance().getReference().child("Users").child(userId);
        profileListener = new ProfileLoadListener(this);
        profileRef.addValueEventListener(profileListener);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to the superclass back handling, so pressing this view behaves
                // like the system back action.
                OtherProfileActivityNew.super.onBackPressed();
            }
        });
        bannerAdView = findViewById(R.id.bannerAdView);
        adRequest = new AdRequest.Builder().build();
        // The request is sent before the listener is attached; callbacks arriving after
        // setAdListener still go through it.
        bannerAdView.loadAd(adRequest);

        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed load hides the banner with GONE so it takes no layout space.
                bannerAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        nameTextView = findViewById(R.id.nameTextView);
        aboutYourPetTextView = findViewById(R.id.aboutYourPetTextView);
        friendsTextView = findViewById(R.id.friendsTextView);
        postsTextView = findViewById(R.id.postsTextView);
        servicesTextView = findViewById(R.id.servicesTextView);
        usernameTextView = findViewById(R.id.usernameTextView);
        reportUserImageView = findViewById(R.id.report_user);
        profileImageView = findViewById(R.id.profileImageView);
        addFriendButton = findViewById(R.id.addFriendImageView);
        chatButton = findViewById(R.id.chatImageView);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        imageGroup = findViewById(R.id.grpImage);
        closeImageView = findViewById(R.id.close);
        imageView = findViewById(R.id.image);

        // A local adapter is built and registered first, then stored in the field. Every item must
        // be a TextPostsModel, because that is the only type bound to post_text_item.
        SlimAdapter adapter = SlimAdapter.create();
        adapter.register(R.layout.post_text_item, new PostItemBinder(this));
        adapter.attachTo(recyclerView);
        this.adapter = adapter;
        // Passes the current list, usually still empty at this point, so later code only has to
        // fill posts and refresh.
        adapter.updateData(posts);

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only hides the image group; nothing is cleared, so reopening it shows the last
                // image unless it is reloaded.
                imageGroup.setVisibility(View.GONE);
            }
        });

        reportUserImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report screen receives the viewed user's ID under "reportId".
                startActivity(new Intent(getApplicationContext(), ReportUserActivity.class).putExtra("reportId", userId));
            }
        });

        addFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty status a request is sent. With "Request Received" or "Request
                // Sent" a confirm dialog removes the entries. Any other status, such as "Friends",
                // makes the click do nothing.
                if (friendStatus.isEmpty()) {
                    // Writes "Request Sent" under the node from AppHelpers.userChild(...,
                    // "friends") keyed by the viewed user. Only if that succeeds does it write
                    // "Request Received" under the viewed user's friends child from
                    // AppHelpers.childByCurrentUid.
                    AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"), "friends")
                            .child(getIntent().getStringExtra("userID"))
                            .setValue("Request Sent", new DatabaseReference.CompletionListener() {
                                @Override
                                public void onComplete(@Nullable DatabaseError error, @NonNull DatabaseReference ref) {
                                    if (error == null) {
                                        AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference("Users").child(getIntent().getStringExtra("userID")).child("friends"))
                                                .setValue("Request Received", new DatabaseReference.CompletionListener() {
                                                    @Override
                                                    public void onComplete(@Nullable DatabaseError error, @NonNull DatabaseReference ref) {
                                                        if (error == null) {

                                                            // After both writes succeed, the viewed user is read
                                                            // once to get their FCM token and OS type for the
                                                            // push message.
                                                            FirebaseDatabase.getInstance().getReference("Users").child(getIntent().getStringExtra("userID")).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                @Override
                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                    UserModel user = snapshot.getValue(UserModel.class);
                                                                    String deviceToken = user.getFcmToken();
                                                                    // The push body is "Friend Request Sent from: " with
                                                                    // the current user's name appended by
                                                                    // AppHelpers.appendUserName from
                                                                    // HomeFragment2.currentUser, so that static must
                                                                    // already be loaded.
                                                                    ExtensionsKt.sendFcmNotification(deviceToken, getResources().getString(R.string.app_name), AppHelpers.appendUserName(HomeFragment2.currentUser, new StringBuilder("Friend Request Sent from: ")), user.getOsType());

                                                                    NotificationsModel notificationsModel = new NotificationsModel();
                                                                    notificationsModel.setSenderID(FirebaseAuth.getInstance().getCurrentUser().getUid());
                                                                    notificationsModel.setNotificationType("Friend Request Received");
                                                                    // postID holds the viewed user's key, the same value
                                                                    // as the "userID" extra, not a post ID.
                                                                    notificationsModel.setPostID(snapshot.getKey());
                                                                    notificationsModel.setReceiverID(getIntent().getStringExtra("userID"));
                                                                    notificationsModel.setTimeStamp(System.currentTimeMillis());
                                                                    notificationsModel.setRead(false);

                                                                    // The Realtime Database copy is keyed by a fresh new
                                                                    // Date() reading. The Firestore copy is keyed by the
                                                                    // model's own timestamp, so the two keys can differ
                                                                    // by a few milliseconds.
                                                                    FirebaseDatabase.getInstance().getReference("Notifications").child(snapshot.getKey())
                                                                            .child(new Date().getTime() + "")
                                                                            .setValue(notificationsModel);

                                                                    // The Firestore document ID is the millisecond
                                                                    // timestamp, for example "1000" for timestamp 1000.
                                                                    // Two notifications created in the same millisecond
                                                                    // therefore share one document, and the later set
                                                                    // replaces the earlier.
                                                                    FirebaseFirestore.getInstance().collection("Notifications")
                                                                            .document(String.valueOf(notificationsModel.getTimeStamp()))
                                                                            .set(notificationsModel);
                                                                }

                                                                // If this read is cancelled, no push is sent and no
                                                                // notification is stored, yet the success toast
                                                                // below has already been shown.
                                                                @Override
                                                                public void onCancelled(@NonNull DatabaseError error) {

                                                                }
                                                            });
                                                            // Shown as soon as the read is started, because the
                                                            // listener above is asynchronous; it reports the two
                                                            // friend writes, not the notification.
                                                            Toast.makeText(OtherProfileActivityNew.this, "Friend Request Sent", Toast.LENGTH_SHORT).show();
                                                        } else
                                                            Toast.makeText(OtherProfileActivityNew.this, "Unable to Send Friend Request", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                    } else
                                        Toast.makeText(OtherProfileActivityNew.this, "Unable to send Friend Request", Toast.LENGTH_SHORT).show();
                                }
                            });
                } else if (friendStatus.equals("Request Received")) {

                    // Removes the childByCurrentUid entry under the viewed user first, then the
                    // userChild entry. The second removal runs only if the first succeeds.
                    AlertDialog alertDialog = new AlertDialog.Builder(OtherProfileActivityNew.this).create();
                    alertDialog.setTitle("Cancel Friend Request");
                    alertDialog.setMessage("Are you sure you want to cancel friend request?");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference("Users").child(getIntent().getStringExtra("userID")).child("friends"))
                                    .removeValue(new DatabaseReference.CompletionListener() {
                                        @Override
                                        public void onComplete(@Nullable DatabaseError error, @NonNull DatabaseReference ref) {
                                            if (error == null) {
                                                AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"), "friends")
                                                        .child(getIntent().getStringExtra("userID"))
                                                        .removeValue(new DatabaseReference.CompletionListener() {
                                                            @Override
                                                            public void onComplete(@Nullable DatabaseError error, @NonNull DatabaseReference ref) {
                                                                String message = error == null ?
                                                                        "Friend Request Cancelled" : "Unable to Cancel Friend Request";
                                                                Toast.makeText(OtherProfileActivityNew.this, message, Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                            } else {
                                                // This branch also logs the error details; the
                                                // "Request Sent" branch below only shows the toast.
                                                Log.e("requestError", error.getDetails() + "");
                                                Toast.makeText(OtherProfileActivityNew.this, "Unable to Cancel Friend Request", Toast.LENGTH_SHORT).show();

                                            }
                                        }
                                    });
                            // The dialog closes at once, before either removal completes; the
                            // outcome arrives later as a toast.
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else if (friendStatus.equals("Request Sent")) {

                    // Same removal order and messages as the "Request Received" branch; only the
                    // dialog wording differs.
                    AlertDialog alertDialog = new AlertDialog.Builder(OtherProfileActivityNew.this).create();
                    alertDialog.setTitle("Cancel Sent Request");
                    alertDialog.setMessage("Are you sure you want to cancel sent request?");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference("Users").child(getIntent().getStringExtra("userID")).child("friends"))
                                    .removeValue(new DatabaseReference.CompletionListener() {
                                        @Override
                                        public void onComplete(@Nullable DatabaseError error, @NonNull DatabaseReference ref) {
                                            if (error == null) {
                                                AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"), "friends")
                                                        .child(getIntent().getStringExtra("userID"))
                                                        .removeValue(new DatabaseReference.CompletionListener() {
                                                            @Override
                                                            public void onComplete(@Nullable DatabaseError error, @NonNull DatabaseReference ref) {
                                                                String message = error == null ?
                                                                        "Friend Request Cancelled" : "Unable to Cancel Friend Request";
                                                                Toast.makeText(OtherProfileActivityNew.this, message, Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                            } else
                                                Toast.makeText(OtherProfileActivityNew.this, "Unable to Cancel Friend Request", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                            // As above, dismissal does not wait for the database.
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            }
        });

        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat button doubles as the accept button while a request is received. In
                // every other status it opens a chat, including the empty and "Request Sent"
                // statuses.
                if (friendStatus.equals("Request Received")) {

                    final AlertDialog alertDialog = new AlertDialog.Builder(OtherProfileActivityNew.this).create();
                    alertDialog.setTitle("Accept Friend Request");
                    alertDialog.setMessage("Are you sure you want to Accept Friend Request?");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Accepting writes "Friends" to both paths in the same order as
                            // sending a request, stopping at the first failure.
                            AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"), "friends")
                                    .child(getIntent().getStringExtra("userID"))
                                    .setValue("Friends", new DatabaseReference.CompletionListener() {
                                        @Override
                                        public void onComplete(@Nullable DatabaseError error, @NonNull DatabaseReference ref) {
                                            if (error == null) {
                                                AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference("Users").child(getIntent().getStringExtra("userID")).child("friends"))
                                                        .setValue("Friends", new DatabaseReference.CompletionListener() {
                                                            @Override
                                                            public void onComplete(@Nullable DatabaseError error, @NonNull DatabaseReference ref) {
                                                                if (error == null) {

                                                                    // The friend counts, the push and the notification
                                                                    // all happen inside this single read. If the read is
                                                                    // cancelled, none of them run, although both
                                                                    // "Friends" values are already stored.
                                                                    FirebaseDatabase.getInstance().getReference("Users").child(getIntent().getStringExtra("userID")).
                                                                            addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                @Override
                                                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                    // Each friend count is raised with a server-side
                                                                                    // increment, so concurrent accepts do not lose a
                                                                                    // count.
                                                                                    AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"), "numberOfFriends")
                                                                                            .setValue(ServerValue.increment(1));
                                                                                    FirebaseDatabase.getInstance().getReference("Users").child(getIntent().getStringExtra("userID"))
                                                                                            .child("numberOfFriends").setValue(ServerValue.increment(1));
                                                                                    // The in-memory copy is raised too, so it keeps
                                                                                    // pace with the stored value.
                                                                                    HomeFragment2.currentUser.setNumberOfFriends(HomeFragment2.currentUser.getNumberOfFriends() + 1);

                                                                                    // The snapshot is mapped to UserModel only for its
                                                                                    // token and OS type; the accept message uses the
                                                                                    // current user's name.
                                                                                    UserModel user = snapshot.getValue(UserModel.class);
                                                                                    String deviceToken = user.getFcmToken();
                                                                                    ExtensionsKt.sendFcmNotification(deviceToken, getResources().getString(R.string.app_name), AppHelpers.appendUserName(HomeFragment2.currentUser, new StringBuilder("Friend Request Accepted by: ")), user.getOsType());


                                                                                    NotificationsModel notificationsModel = new NotificationsModel();
                                                                                    notificationsModel.setSenderID(FirebaseAuth.getInstance().getCurrentUser().getUid());
                                                                                    notificationsModel.setNotificationType("Friend Request Accepted");
                                                                                    // As with a sent request, postID carries the viewed
                                                                                    // user's key and the Firestore document is keyed by
                                                                                    // the timestamp.
                                                                                    notificationsModel.setPostID(snapshot.getKey());
                                                                                    notificationsModel.setTimeStamp(System.currentTimeMillis());
                                                                                    notificationsModel.setReceiverID(getIntent().getStringExtra("userID"));
                                                                                    notificationsModel.setRead(false);

                                                                                    FirebaseDatabase.getInstance().getReference("Notifications").child(snapshot.getKey())
                                                                                            .child(new Date().getTime() + "")
                                                                                            .setValue(notificationsModel);

                                                                                    FirebaseFirestore.getInstance().collection("Notifications")
                                                                                            .document(String.valueOf(notificationsModel.getTimeStamp()))
                                                                                            .set(notificationsModel);
                                                                                }

                                                                                @Override
                                                                                public void onCancelled(@NonNull DatabaseError error) {

                                                                                }
                                                                            });
                                                                    // Reflects only the two "Friends" writes; the
                                                                    // counter updates and notification run later in the
                                                                    // read callback.
                                                                    Toast.makeText(OtherProfileActivityNew.this, "Friend Request Accepted", Toast.LENGTH_SHORT).show();
                                                                } else
                                                                    Toast.makeText(OtherProfileActivityNew.this, "Unable to Accept Friend Request", Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                            } else
                                                Toast.makeText(OtherProfileActivityNew.this, "Unable to Accept Friend Request", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {

                    // Reuse an existing chat between both users, otherwise open a new one.
                    FirebaseDatabase.getInstance().getReference("Chat")
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    // Reads the whole Chat node once and scans its keys. An empty
                                    // chatID afterwards means no match was found.
                                    String chatID = "";
                                    for (DataSnapshot chatSnapshot : snapshot.getChildren()) {
                                        // Matching is by substring of the key. For example, key
                                        // "u1_u2" matches viewed user "u2" provided
                                        // AppHelpers.containsCurrentUid also accepts it. The first
                                        // matching key wins.
                                        if (AppHelpers.containsCurrentUid(chatSnapshot.getKey())
                                                && chatSnapshot.getKey().contains(getIntent().getStringExtra("userID"))) {
                                            chatID = chatSnapshot.getKey();
                                            break;
                                        }
                                    }
                                    if (chatID.isEmpty()) {
                                        // With no match, the new chat ID is the current uid, an
                                        // underscore, then the viewed user's ID, for example
                                        // "u1_u2"; nothing is written here before ChatActivity
                                        // opens.
                                        startActivity(new Intent(OtherProfileActivityNew.this, ChatActivity.class)
                                                .putExtra("chatID", FirebaseAuth.getInstance().getCurrentUser().getUid()
                                                        + "_" + getIntent().getStringExtra("userID")));
                                    } else {
                                        startActivity(new Intent(OtherProfileActivityNew.this, ChatActivity.class)
                                                .putExtra("chatID", chatID));

                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                    // A cancelled read only shows a toast; no chat is opened.
                                    Toast.makeText(OtherProfileActivityNew.this, "Unable to open chat", Toast.LENGTH_SHORT).show();
                                }
                            });

                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The null checks cover a destroy that happens before onCreate assigned these fields.
        if (profileRef != null && profileListener != null) {
            profileRef.removeEventListener(profileListener);
        }
        // Releases the banner's resources before the activity is torn down.
        bannerAdView.destroy();
        super.onDestroy();
    }

    /**
     * Reverses the list in place by recursion: it removes the head, reverses the rest, then
     * appends the head. Example: [a,b,c] removes a, recursion turns [b,c] into [c,b], then a is
     * appended to give [c,b,a]. Lists of size 0 or 1 come back unchanged. The same list object is
     * returned, and recursion depth grows with the list size.
     */
    public List<Object> reverseList(List<Object> list) {
        if (list.size() > 1) {
            Object value = list.remove(0);
            reverseList(list);
            list.add(value);
        }
        return list;
    }

    /**
     * Registers an existing file with MediaStore by inserting a row holding its path, the current
     * time as DATE_TAKEN and a fixed "image/jpeg" type. The file itself is not copied, and the
     * returned Uri is discarded.
     */
    public static void addImageToGallery(final String filePath, final Context context) {

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, filePath);

        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Log.e("saveImage", "addImageToGallery: Called2");
    }

/**
 * Binds one TextPostsModel to a post_text_item row. The avatar and name come from activity.user,
 * so every row shows the profile owner rather than anything stored on the post. Click listeners
 * receive this binder, from which they can reach the activity field.
 */
public static class PostItemBinder implements SlimInjector<TextPostsModel> {

    public final OtherProfileActivityNew activity;

    public PostItemBinder(OtherProfileActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(TextPostsModel item, IViewInjector binder) {
        final TextPostsModel textPostsModel = (TextPostsModel) item;
        // For IDs of the form "a_b" only the part after the underscore is used.
        final String postID;
        // Example: "u1_p9" gives "p9", and "a_b_c" gives "b" because only split index 1 is taken.
        // An ID without an underscore is used whole. The result goes to the like and comment
        // listeners.
        if (textPostsModel.getUserID().contains("_"))
            postID = textPostsModel.getUserID().split("_")[1];
        else postID = textPostsModel.getUserID();


        // A null image URL falls back to the bundled default drawable instead of a Glide load.
        if (activity.user.getImageURL() != null)

            Glide.with(activity.getApplicationContext()).load(activity.user.getImageURL())
                    .into(((ImageView)binder.findViewById(R.id.profileImageView)));
        else binder.image(R.id.profileImageView, R.drawable.john_doe);

        // When the name is null, the view keeps whatever text it already had, which for a recycled
        // row may be a previous binding.
        if (activity.user.getUserName() != null) {
            binder.text(R.id.nameTextView,activity.user.getUserName());
        }

        // The breed line is shown only for a non-empty value; null or empty hides it with GONE.
        if (textPostsModel.getUserBreed() != null && !textPostsModel.getUserBreed().isEmpty()) {
            binder.visible(R.id.servicesTextView);
            binder.text(R.id.servicesTextView, textPostsModel.getUserBreed());
        } else binder.gone(R.id.servicesTextView);
        binder.text(R.id.servicesTextView, textPostsModel.getUserBreed());

        // Both listeners get this binder and the row's model, so their actions apply to the post
        // bound to this row.
        binder.clicked(R.id.reportPostImageView, new ReportPostClickListener(this, textPostsModel));
        binder.clicked(R.id.shareImageView, new TextPostShareClickListener(this, textPostsModel));

        // The calendar uses the default locale, so the month abbreviation follows the device. The
        // result has the shape "dd MMM, yyyy", for example "05", a space, the month, ", " and the
        // four-digit year.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(textPostsModel.getTimeStamp());
        String date = AppHelpers.concatFiveStrings(
                DateFormat.format("dd", calendar).toString(),
                " ",
                DateFormat.format("MMM", calendar).toString(),
                ", ",
                DateFormat.format("yyyy", calendar).toString());
        binder.text(R.id.dateTextView,date);

        TextView detailTextView = (TextView)binder.findViewById(R.id.detailTextView);
        detailTextView.setText(textPostsModel.getDetail());
        // Linkify runs after setText because it scans the text already in the view, turning web
        // addresses, emails and phone numbers into tappable links.
        Linkify.addLinks(detailTextView, Linkify.ALL);

        // Counts are turned into strings so binder.text sets the text rather than treating the
        // number as a resource ID.
        binder.text(R.id.numberOfLikesTextView,textPostsModel.getNumberOfLikes() + "");
        binder.text(R.id.commentTextView,textPostsModel.getNumberOfComments() + "");
        // The icon reflects the model's liked flag at bind time; the like listener gets the
        // injector so it can change the icon after a tap.
        binder.image(R.id.likeImageView,
                (textPostsModel.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow));

        // The cast requires the adapter to pass a DefaultViewInjector; a different injector type
        // would throw here.
        binder.clicked(R.id.likeImageView,
                new LikeTextPostClickListener(this, textPostsModel, (DefaultViewInjector)binder, postID));

        binder.clicked(R.id.commentImageView, new OpenCommentsClickListener(this, textPostsModel, postID));
        binder.image(R.id.bookmarkImageView,
                textPostsModel.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);
        binder.clicked(R.id.bookmarkImageView, new OtherProfileNewTextBookmarkClickListener(this, textPostsModel, (DefaultViewInjector)binder));

        // fileType must not be null. "Text" hides the media area. "Image" shows the picture and
        // the more button. "Video" shows the player and makes more invisible while keeping its
        // space. Any other value shows media_layout but leaves its children as they were. All
        // comparisons ignore case.
        if (!textPostsModel.getFileType().equalsIgnoreCase("Text")) {
            binder.visible(R.id.media_layout);
            if (textPostsModel.getFileType().equalsIgnoreCase("Image")) {
                binder.visible(R.id.postImageView);
                binder.visible(R.id.more);
                binder.gone(R.id.videoView);

                Glide.with(activity.getApplicationContext()).load(textPostsModel.getFileURL())
                        .into((ImageView)binder.findViewById(R.id.postImageView));
            } else if (textPostsModel.getFileType().equalsIgnoreCase("Video")) {
                binder.gone(R.id.postImageView);
                binder.visible(R.id.videoView);
                binder.invisible(R.id.more);

                JzvdStd jzvdStd = (JzvdStd)binder.findViewById(R.id.videoView);
                // The player gets the file URL with an empty title, and the poster frame is loaded
                // from that same URL through Glide using AppHelpers.withDefaultRequest.
                jzvdStd.setUp(textPostsModel.fileURL, "", 0);
                AppHelpers.withDefaultRequest(Glide.with(activity.getApplicationContext()).load(textPostsModel.fileURL)).into(jzvdStd.posterImageView);
            }
        } else {
            binder.gone(R.id.media_layout);
            binder.gone(R.id.more);
        }
        // These listeners are attached whatever the file type. The post image view always gets
        // VideoPostClickListener, including for image posts.
        binder.clicked(R.id.more, new PostMenuClickListener(this, textPostsModel));
        binder.clicked(R.id.postImageView, new VideoPostClickListener(this, textPostsModel));
    }
}
}
