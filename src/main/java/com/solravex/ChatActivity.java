/*
 * Shows one conversation between the signed-in user and another user, stored under the Realtime
 * Database node Chat/<chatId>, with chatId taken from the launching intent. Sending text writes a
 * SaveChatModel keyed by its send time. Only if that write succeeds does it send a push
 * notification and store a notification record in both the Realtime Database and Firestore.
 * Sending an image runs permission check, Matisse picker, onActivityResult, Firebase Storage
 * upload, download URL, then ChatImageUploadSuccessListener. Rows come from a SlimAdapter bound to
 * the static messages list, and the two persistent database listeners attached in onCreate are
 * detached in onDestroy.
 */
package com.solravex;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ChatImageUploadSuccessListener;
import app.listeners.ChatLoadListener;
import app.listeners.ChatUserListener;
import app.listeners.ChatValueListener;
import app.listeners.FullScreenImageClickListener;
import app.listeners.HomeFragment2;
import app.listeners.KeyboardHeightPopup;
import app.listeners.SenderFullScreenImageClickListener;
import app.util.helpers.AppHelpers;
import app.utils.ExtensionsKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.solravex.model.SaveChatModel;
import com.bumptech.glide.Glide;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class ChatActivity extends AppCompatActivity {

    /**
     * Public and filled in onCreate; the holder classes below expose the whole activity, so these
     * views can be reached through them.
     */
    public CircleImageView profileImageView;
    public TextView nameTextView, lastSeenTextView;
    public ListenerEditText messageEditText;
    public RecyclerView recyclerView;

    public DatabaseReference chatReference;

    /**
     * The adapter picks each row's layout from the element's class, among the four row model
     * classes registered in onCreate.
     */
    public static final List<Object> messages = new ArrayList<>();

    /**
     * Replaced in onCreate by the "chatID" extra; besides naming the chat node it holds both user
     * ids joined by "_", which onCreate splits to find the other user.
     */
    public String chatId = "";
    public SlimAdapter chatAdapter;

    public ProgressBar progressBar;

    public ConstraintLayout parentLayout;
    /**
     * Overwritten with the parent layout's height on every global layout pass.
     */
    public int rootHeight = 0;

    /**
     * Null until loaded from the other user's node; the send button and the received image rows
     * both check for null before reading it.
     */
    public UserModel otherUser;

    /**
     * Kept so onDestroy can detach the user listener from the same reference it was added to.
     */
    private DatabaseReference userReference;
    private ChatUserListener userListener;
    /**
     * Kept for onDestroy, which removes it from chatReference.
     */
    private ChatLoadListener chatLoadListener;
    /**
     * Null until the message box first gains focus, hence the null check in onDestroy.
     */
    private KeyboardHeightPopup keyboardPopup;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is ever requested, so the first result decides; an empty array,
        // which Android returns when the request is interrupted, counts as a denial.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "You can't proceed without this permission", Toast.LENGTH_SHORT).show();
        } else {
            // open the image picker for a single image
            SelectionCreator selection = Matisse.from(this).choose(MimeType.ofImage());
            selection.countable(false);
            selection.maxSelectable(1);
            selection.thumbnailScale(0.85f);
            selection.imageEngine(new GlideEngine());
            selection.showSingleMediaType(true);
            // Request code 1 brings the picked image back to onActivityResult, which checks for
            // that same code; the tap handler in onCreate builds an identical picker.
            selection.forResult(1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // A cancelled picker returns a code other than RESULT_OK, and then nothing is
            // uploaded.
            if (resultCode == RESULT_OK) {
                // Both picker setups use maxSelectable(1), so the selection list holds one Uri,
                // taken at index 0.
                Uri imageUri = (Uri) data.getParcelableArrayListExtra("extra_result_selection").get(0);

                // Shown before the upload starts; the failure listener hides it again if either
                // the upload or the URL step fails.
                progressBar.setVisibility(View.VISIBLE);

                // A random object name keeps separate uploads from sharing a path.
                StorageReference reference = FirebaseStorage.getInstance().getReference().child("Posts/" + UUID.randomUUID() + ".jpg");
                // putFile runs asynchronously and its listeners are called later on the main
                // thread; the activity is then wrapped in a ChatHolder so the success listener can
                // reach it once the download URL is known.
                reference.putFile(imageUri)
                        .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                            @Override
                            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                                // The download URL is only fetched after the upload succeeds; a
                                // failure at either step hides the progress bar.
                                reference.getDownloadUrl()
                                        .addOnSuccessListener(new ChatImageUploadSuccessListener(new ChatHolder(ChatActivity.this)))
                                        .addOnFailureListener(uploadFailureListener());
                            }
                        })
                        .addOnFailureListener(uploadFailureListener());


            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        findViewById(R.id.backImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling the superclass method directly skips this class's onBackPressed
                // override, so the back arrow leaves the screen even while the full-screen image
                // group is visible.
                ChatActivity.super.onBackPressed();

            }
        });

        findViewById(R.id.closeImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the full-screen image group without leaving the screen, the same effect
                // the back key has through onBackPressed.
                findViewById(R.id.fullScreenGroup).setVisibility(View.GONE);
            }
        });

        Log.e("CHECK_CHAT", ": CALLED");
        findViewById(R.id.uploadImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on every tap; when the permission is missing, the picker opens later
                // from onRequestPermissionsResult, and only if the user grants it.
                if (ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ChatActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    // open the image picker for a single image
                    SelectionCreator selection = Matisse.from(ChatActivity.this).choose(MimeType.ofImage());
                    selection.countable(false);
                    selection.maxSelectable(1);
                    selection.thumbnailScale(0.85f);
                    selection.imageEngine(new GlideEngine());
                    selection.showSingleMediaType(true);
                    selection.forResult(1);
                }
            }
        });

        // Read before the listeners and the user id split below, which all depend on it.
        chatId = getIntent().getStringExtra("chatID");

        parentLayout = findViewById(R.id.parentLayout);
        // The listener is never removed, so rootHeight follows every later layout change,
        // including those caused by moving the message box.
        parentLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        rootHeight = parentLayout.getHeight();

                        Log.e("heightCheck", rootHeight + "");
                    }
                });

        findViewById(R.id.sendImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a truly empty string is refused, so a message of spaces is sent as typed;
                // the empty check comes first, so an empty box is reported even while the other
                // user is still loading.
                if (messageEditText.getText().toString().isEmpty()) {
                    Toast.makeText(ChatActivity.this, "Please enter message", Toast.LENGTH_SHORT).show();
                } else if (otherUser == null) {
                    Toast.makeText(ChatActivity.this, "Please wait, loading chat", Toast.LENGTH_SHORT).show();
                } else {
                    // Used both as the stored timeStamp and as the message's child key, e.g.
                    // 123456789 ms gives Chat/<chatId>/123456789.
                    long timeStamp = Calendar.getInstance().getTimeInMillis();

                    SaveChatModel saveChatModel = new SaveChatModel();
                    // Sender name and picture come from the static current user held by
                    // HomeFragment2, while the sender id comes from Firebase Auth.
                    saveChatModel.setImageURL(HomeFragment2.currentUser.getImageURL());
                    // The text is copied into the model here, before the box is cleared below;
                    // reversing that order would store an empty message.
                    saveChatModel.setMessage(messageEditText.getText().toString());
                    saveChatModel.setName(HomeFragment2.currentUser.getName());
                    saveChatModel.setRead(false); // when read is set to false means messages are unread
                    saveChatModel.setSenderID(FirebaseAuth.getInstance().getCurrentUser().getUid());
                    saveChatModel.setTimeStamp(timeStamp);
                    saveChatModel.setType("Text");
                    // otherUser is filled asynchronously by ChatUserListener; sending is held
                    // back above until it arrives.
                    saveChatModel.setOtherUserName(otherUser.getName());
                    saveChatModel.setOtherImageURL(otherUser.getImageURL());

                    messageEditText.setText("");
                    // Losing focus runs the focus listener's else branch, which drops the message
                    // box back to the bottom of the layout.
                    messageEditText.clearFocus();

                    InputMethodManager methodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    methodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    // The box is already empty when this completes, so on failure the user sees
                    // only the toast.
                    FirebaseDatabase.getInstance().getReference("Chat").child(chatId).child(timeStamp + "")
                            .setValue(saveChatModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {

                            if (!task.isSuccessful()) {
                                Toast.makeText(ChatActivity.this, "Unable to send Message", Toast.LENGTH_SHORT).show();
                            } else {

                                // This notification work runs only after the message write has
                                // succeeded.
                                String fcmToken = otherUser.getFcmToken();

                                // The body comes from AppHelpers.appendUserName with the current
                                // user and the "New Message received from " prefix; the other
                                // user's FCM token and OS type are passed along with the chat id
                                // and a "Chat" type.
                                ExtensionsKt.sendFcmPostOrChatNotification(fcmToken, getResources().getString(R.string.app_name),
                                        AppHelpers.appendUserName(HomeFragment2.currentUser, new StringBuilder("New Message received from ")),
                                        otherUser.getOsType(), chatId, "Chat");

                                NotificationsModel notificationsModel = new NotificationsModel();
                                AppHelpers.setSenderAndType(notificationsModel, "Message");
                                notificationsModel.setPostID(chatId);
                                notificationsModel.setReceiverID(otherUser.getUserID());
                                // The record's time is read here, but the Realtime Database key
                                // below comes from a second clock read, so the two can differ; the
                                // Firestore document id uses this stored value.
                                notificationsModel.setTimeStamp(System.currentTimeMillis());
                                FirebaseDatabase.getInstance().getReference("Notifications")
                                        .child(otherUser.getUserID()).child("" + new Date().getTime()).setValue(notificationsModel);

                                // Neither notification write has a completion listener, so
                                // failures of these writes are not reported.
                                FirebaseFirestore.getInstance().collection("Notifications")
                                        .document(String.valueOf(notificationsModel.getTimeStamp()))
                                        .set(notificationsModel);
                            }

                        }
                    });
                }
            }
        });

        profileImageView = findViewById(R.id.profileImageView);
        nameTextView = findViewById(R.id.nameTextView);
        lastSeenTextView = findViewById(R.id.lastSeenTextView);
        messageEditText = findViewById(R.id.messageEditText);

        messageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus raises the box above the keyboard; losing it drops the box back to
                // the bottom.
                if (hasFocus) {
                    Log.e("keyboardCheck", "Show");

                    // Focus callbacks already run on the main thread, so runOnUiThread runs this
                    // at once rather than posting it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Cloned once per focus gain and captured by the height listener,
                            // which reconnects and reapplies this same set for every non-zero
                            // height it reports.
                            ConstraintSet set = new ConstraintSet();
                            set.clone(parentLayout);

                            // One popup is created on the first focus gain and reused; it is
                            // dismissed in onDestroy.
                            if (keyboardPopup == null) keyboardPopup = new KeyboardHeightPopup(ChatActivity.this);
                            KeyboardHeightPopup popup = keyboardPopup;
                            popup.show();
                            // lift the message box above the keyboard once its height is known
                            popup.keyboardListener = new KeyboardHeightPopup.KeyboardHeightListener() {
                                @Override
                                public void onHeightChanged(final int height) {
                                    if (height != 0) {

                                        Log.e("heightCheckSheet", height + "");
                                        // The reported height becomes the bottom margin, e.g. 800
                                        // px puts the box's bottom 800 px above the parent's
                                        // bottom edge.
                                        set.connect(messageEditText.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, height);
                                        set.applyTo(parentLayout);

                                    }
                                }
                            };

                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ConstraintSet set = new ConstraintSet();
                            set.clone(parentLayout);
                            // A margin of 0 pins the box's bottom back to the parent's bottom
                            // edge.
                            set.connect(messageEditText.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                            set.applyTo(parentLayout);
                        }
                    });

                    Log.e("keyboardCheck", "Hide");
                }
            }
        });

        messageEditText.setKeyImeChangeListener(new ListenerEditText.KeyPreImeListener() {
            @Override
            public void onKeyPreIme2(int keyCode, KeyEvent event) {
                // Back pressed while typing arrives here first; clearing focus lowers the message
                // box through the focus listener.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    messageEditText.clearFocus();
                }
            }
        });

        // A one-time read of the whole chat node, separate from the persistent listener attached
        // at the end of onCreate.
        FirebaseDatabase.getInstance().getReference("Chat").child(chatId)
                .addListenerForSingleValueEvent(new ChatValueListener(ChatActivity.this));

        // the chat id joins both user ids; use the one that isn't the current user
        String otherUserId = chatId.split("_")[0];
        // For example, with chatId "u1_u2": if the current user is u1, the other user becomes u2;
        // if it is u2, the first part u1 is already the other user and is kept.
        if (AppHelpers.equalsCurrentUid(otherUserId))
            otherUserId = chatId.split("_")[1];

        // Unlike the chat read above, this listener stays attached and is called on every change
        // to the other user's node until onDestroy.
        DatabaseReference ref = AppHelpers.referenceChild("Users", otherUserId);
        userReference = ref;
        userListener = new ChatUserListener(ChatActivity.this);
        ref.addValueEventListener(userListener);

        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);


        LinearLayoutManager lm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        lm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(lm);

        // Four row layouts are registered, one each for sent text, received text, sent image and
        // received image models.
        SlimAdapter adapter = SlimAdapter.create();
        adapter.register(R.layout.sender_text_chat_item, new SlimInjector<SenderTextChatModel>() {
            @Override
            public void onInject(SenderTextChatModel model, IViewInjector holder) {
                SenderTextChatModel chatModel = (SenderTextChatModel) model;
                DefaultViewInjector injector = (DefaultViewInjector) holder;

                injector.text(R.id.messageTextView, chatModel.getMessage());

                CircleImageView profileImage = (CircleImageView) injector.findViewById(R.id.profileImageView);
                // Sent rows show the current user's picture; received text rows show no picture at
                // all.
                Glide.with(ChatActivity.this).load(HomeFragment2.currentUser.getImageURL()).into(profileImage);
            }
        });

        adapter.register(R.layout.receiver_text_chat_item, new SlimInjector<ReceiverTextChatModel>() {
            @Override
            public void onInject(ReceiverTextChatModel model, IViewInjector holder) {
                ReceiverTextChatModel chatModel = (ReceiverTextChatModel) model;

                ((DefaultViewInjector) holder).text(R.id.messageTextView, chatModel.getMessage());

            }
        });


        adapter.register(R.layout.sender_image_chat_item, new SlimInjector<SenderImageChatModel>() {
            @Override
            public void onInject(SenderImageChatModel model, IViewInjector holder) {

                SenderImageChatModel chatModel = (SenderImageChatModel) model;
                DefaultViewInjector injector = (DefaultViewInjector) holder;

                ImageView messageImage = (ImageView) injector.findViewById(R.id.messageImageView);
                Glide.with(ChatActivity.this).load(chatModel.getMessageImageURL()).into(messageImage);

                CircleImageView profileImage = (CircleImageView) injector.findViewById(R.id.profileImageView);
                Glide.with(ChatActivity.this).load(HomeFragment2.currentUser.getImageURL()).into(profileImage);

                // Taps on a sent image go to SenderFullScreenImageClickListener, which gets the
                // activity through SenderImageBinder together with the row's model.
                injector.clicked(R.id.messageImageView, new SenderFullScreenImageClickListener(new SenderImageBinder(ChatActivity.this), chatModel));
            }
        });

        adapter.register(R.layout.receiver_image_chat_item, new SlimInjector<ReceiverImageChatModel>() {
            @Override
            public void onInject(ReceiverImageChatModel model, IViewInjector holder) {
                ReceiverImageChatModel chatModel = (ReceiverImageChatModel) model;
                DefaultViewInjector injector = (DefaultViewInjector) holder;

                ImageView messageImage = (ImageView) injector.findViewById(R.id.messageImageView);
                Glide.with(ChatActivity.this).load(chatModel.getMessageImageURL()).into(messageImage);

                CircleImageView profileImage = (CircleImageView) injector.findViewById(R.id.profileImageView);
                // Receiver image rows load otherUser's picture once it has arrived.
                Glide.with(ChatActivity.this).load(otherUser != null ? otherUser.getImageURL() : null).into(profileImage);

                // Received images use their own listener and binder, separate from the sent-image
                // pair.
                injector.clicked(R.id.messageImageView, new FullScreenImageClickListener(new ReceiverImageBinder(ChatActivity.this), chatModel));
            }
        });

        adapter.attachTo(recyclerView);
        // Stored in a public field, alongside the static list it draws from.
        chatAdapter = adapter;

        // messages is static and shared by every ChatActivity instance, so it is emptied before
        // this chat's loader fills it.
        messages.clear();
        // Starts the adapter on the freshly emptied list, so rows from an earlier chat are not
        // shown.
        adapter.updateData(messages);

        chatReference = FirebaseDatabase.getInstance().getReference("Chat").child(chatId);
        // A persistent listener on the whole chat node; it is removed in onDestroy.
        chatLoadListener = new ChatLoadListener(ChatActivity.this);
        // Whereas the read above fires once, this listener is called on every change under the
        // chat node.
        chatReference.addValueEventListener(chatLoadListener);

    }

    /**
     * Hands the activity to the image upload listeners.
     */
    public static class ChatHolder {
        public final ChatActivity chatActivity;

        public ChatHolder(ChatActivity chatActivity) {
            this.chatActivity = chatActivity;
        }
    }

    /**
     * Hands the activity to the full-screen listener of received images.
     */
    public static class ReceiverImageBinder {
        public final ChatActivity activity;

        public ReceiverImageBinder(ChatActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Hands the activity to the full-screen listener of sent images.
     */
    public static class SenderImageBinder {
        public final ChatActivity activity;

        public SenderImageBinder(ChatActivity activity) {
            this.activity = activity;
        }
    }

    // Leaves the chat as the back button does.
    public static void goBackViaButton(ChatActivity activity) {
        // finish() skips onBackPressed, so the full-screen image group is not checked first.
        activity.finish();
    }

    // Leaves the chat as the back key does.
    public static void goBackViaListener(ChatActivity activity) {
        // Goes through the override below, so a visible full-screen image is closed instead of the
        // screen being left.
        activity.onBackPressed();
    }

    /**
     * Builds a new listener on each call; it serves both the upload step and the download URL
     * step.
     */
    private OnFailureListener uploadFailureListener() {
        return new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ChatActivity.this, "Unable to upload image", Toast.LENGTH_SHORT).show();
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Listeners are detached before super.onDestroy(), from the same references they were
        // added to; otherwise the database would keep calling back into a finished activity.
        if (keyboardPopup != null) keyboardPopup.dismiss();
        if (userReference != null) {
            userReference.removeEventListener(userListener);
        }
        if (chatReference != null && chatLoadListener != null) {
            chatReference.removeEventListener(chatLoadListener);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the full-screen image group; only a second press leaves the chat.
        if (findViewById(R.id.fullScreenGroup).getVisibility() == View.VISIBLE) {
            findViewById(R.id.fullScreenGroup).setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

}
