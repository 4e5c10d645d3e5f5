/*
 * Shows another user's profile and that user's posts, with a sliding comments sheet. From this
 * screen the signed-in user can report the profile or a post, send, cancel or accept a friend
 * request, open a chat, and post comments. onCreate wires every view, starts live listeners on the
 * viewed user's node and on the whole Posts node, and hands postsList and commentsList to two
 * SlimAdapters. Four nested binders fill one row per post type. Which post the comments sheet,
 * report form and send button act on is held in the shared fields postType and textPost,
 * imagePost, gifPost or videoPost, which loadComments reads to swap in a single live comments
 * listener. onDestroy removes the registrations and the keyboard popup that onCreate and later
 * focus changes create.
 */
package com.solravex;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.SlimInjector;
import com.bumptech.glide.Glide;
import androidx.constraintlayout.widget.ConstraintSet;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.HomeFragment2;
import app.listeners.KeyboardHeightPopup;
import app.listeners.OtherProfileCommentsListener;
import app.listeners.OtherProfileCommentsLoader;
import app.listeners.OtherProfileDataListener;
import app.listeners.OtherProfileListener;
import app.listeners.OtherProfileReloadListener;
import app.listeners.PostState;
import app.listeners.ProfilePostsLoadListener;
import app.listeners.TourView;
import app.listeners.ViewClickCallback;

import app.util.helpers.AppHelpers;

import app.utils.ExtensionsKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import pl.droidsonroids.gif.GifImageView;

import net.idik.lib.slimadapter.SlimAdapter;
import android.text.format.DateFormat;
import android.text.util.Linkify;
import app.listeners.OtherTextLikeClickListener;
import app.listeners.OtherProfileTextReportClickListener;
import app.listeners.PostLikeListener;
import app.listeners.TextPostUserClickListener;
import app.listeners.ProfileBookmarkListener;
import app.listeners.ShareProfilePostListener;
import app.listeners.OtherProfileTextAvatarClickListener;
import app.listeners.TextPostProfileListener;
import java.util.Calendar;
import java.util.Locale;
import app.listeners.OtherProfileImageBookmarkClickListener;
import app.listeners.ImageLikeClickListener;
import app.listeners.ImageLoadClickListener;
import app.listeners.OtherProfileImageLikeClickListener;
import app.listeners.OtherProfileImageAvatarClickListener;
import app.listeners.OtherProfileImageClickListener;
import app.listeners.OtherProfileLikeClickListener;
import app.listeners.OtherProfileOpenClickListener;
import app.listeners.PostOwnerProfileClickListener;
import app.listeners.PostOwnerProfileTapListener;
import app.listeners.OtherProfileImageShareClickListener;
import app.listeners.BookmarkToggleListener;
import app.listeners.GifImageClickListener;
import app.listeners.OtherProfileGifCommentsClickListener;
import app.listeners.GifOtherProfileClickListener;
import app.listeners.OtherProfileClickListener;
import app.listeners.OtherProfileGifReportClickListener;
import app.listeners.OtherProfileGifLikeListener;
import app.listeners.OtherProfileGifLikeClickListener;
import app.listeners.PostNavigationListener;
import app.listeners.OtherProfileGifShareClickListener;
import app.listeners.OtherProfileVideoBookmarkClickListener;
import app.listeners.OtherProfileVideoLikeClickListener;
import app.listeners.OpenProfileActivityClickListener;
import app.listeners.OpenProfileClickListener;
import app.listeners.OtherProfileNavClickListener;
import app.listeners.OtherProfileResetClickListener;
import app.listeners.OtherProfileVideoClickListener;
import app.listeners.PostLikesUpdateListener;
import app.listeners.ProfileNavigationClickListener;
import app.listeners.OtherProfileVideoShareClickListener;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import java.util.Objects;

/**
 * Most fields are public, and many listener objects are built with this activity or with a binder
 * that holds it. The private fields hold only the database registrations and the popup that
 * onDestroy has to release.
 */
public class OtherProfileActivity extends AppCompatActivity {

    public TextView nameTextView,aboutPetTextView,friendsTextView,postsTextView,servicesTextView;
    public UserModel profileUser;
    /**
     * Backing list for postsAdapter. It mixes text, image, GIF and video post models, which is why
     * its element type is Object; the adapter picks a row layout from each element's class.
     */
    public List<Object> postsList=new ArrayList<>();
    /**
     * Backing list for commentsAdapter. After a successful comment write, the send handlers scroll
     * to its last index.
     */
    public List<Object> commentsList=new ArrayList<>();
    public RecyclerView postsRecyclerView;
    public DatabaseReference postsReference;
    public SlimAdapter postsAdapter;
    public SlimAdapter commentsAdapter;
    public RecyclerView commentsRecyclerView;
    public ProgressBar progressBar;
    /**
     * Together with imagePost, gifPost and videoPost, this holds the post the comments sheet and
     * report form refer to. loadComments and the send button pick the field that matches postType.
     * The post report instead takes the first non-null field, in the order text, image, GIF,
     * video.
     */
    public TextPostsModel textPost;
    public ImageView addFriendImageView;
    public ImageView reportUserImageView;
    public CardView reportPostCardView;
    public View reportPostAlphaView;
    public EditText reportPostDetailEditText;
    public ImageView reportPostImageView;
    public ImagePostsModel imagePost;
    public GIFPostsModel gifPost;
    public ConstraintLayout bottomSheetCommentsLayout;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Chooses which post field loadComments and the send button use. Only "Text", "Image", "GIF"
     * and "Video" are acted on. With the empty starting value, loadComments returns without
     * listening and the send button writes nothing.
     */
    public String postType="";
    public ImageView likeImageView;
    public TextView likeTextView;
    public ImageView chatImageView;
    public ListenerEditText commentEditText;
    /**
     * Holds the tour step currently built and shown. Each showTutorial call replaces both this
     * builder and reportDialog.
     */
    public TourView.TourBuilder dialogBuilder;
    public TourView reportDialog;
    public CardView commentCardView;
    public ImageView fullScreenImageView;
    public GifImageView fullScreenGifImageView;
    /**
     * Video posts are read through public fields, not getters. Their comments, counters and
     * reports are keyed by originalPostID, while postID is what the comment notification takes its
     * recipient from.
     */
    public PostState videoPost;
    /**
     * Compared against "", "Request Sent" and "Request Received" by the add-friend and chat
     * clicks. With any other value the add-friend click does nothing and the chat click opens a
     * chat.
     */
    public String friendStatus="";
    /**
     * Each private listener field is paired with the reference or query it was added to. This lets
     * onDestroy remove exactly those registrations.
     */
    private DatabaseReference userReference;
    private ValueEventListener userDataListener;
    private ValueEventListener postsLoadListener;
    private Query commentsQuery;
    private ValueEventListener commentsListener;
    /**
     * Created on the first focus of the comment box and reused on every later focus; onDestroy
     * dismisses it.
     */
    private KeyboardHeightPopup keyboardPopup;

    /**
     * Starts a live listener on Posts/<id>/comments for the post named by postType, using a
     * different listener class for each type. Example: with postType "GIF" and a gifPost whose ID
     * is 42, it listens on Posts/42/comments through OtherProfileCommentsListener. For a text post
     * the path comes from AppHelpers.textPostChild. Any other postType returns before the stored
     * listener is touched, so an earlier listener keeps running.
     */
    public static void loadComments(OtherProfileActivity otch) {
        Query commentsRef=null;
        ValueEventListener valueEventListener=null;

        // postType starts as "" rather than null, so equals here never throws on the starting
        // value.
        if (otch.postType.equals("Text")){
            DatabaseReference postsRef= AppHelpers.rootChild("Posts");
            commentsRef= AppHelpers.textPostChild(otch.textPost,postsRef,"comments");
            valueEventListener=new OtherProfileListener(otch);
        }else if (otch.postType.equals("Image")){
            // Prefixing "" turns the post ID into a string key, whatever type the getter returns.
            commentsRef=AppHelpers.rootChild("Posts").child(""+otch.imagePost.getPostID()).child("comments");
            valueEventListener=new OtherProfileReloadListener(otch);
        }else if (otch.postType.equals("GIF")){
            commentsRef=AppHelpers.rootChild("Posts").child(""+otch.gifPost.getPostID()).child("comments");
            valueEventListener=new OtherProfileCommentsListener(otch);
        }else if (otch.postType.equals("Video")){
            commentsRef=AppHelpers.rootChild("Posts").child(""+otch.videoPost.originalPostID).child("comments");
            valueEventListener=new OtherProfileCommentsLoader(otch);

        }else {
            return;
        }

        // The previous comments listener is removed before the new one is added; the last one is
        // removed at destroy.
        if (otch.commentsQuery!=null) otch.commentsQuery.removeEventListener(otch.commentsListener);
        // The query and listener are stored as a pair because removeEventListener only detaches a
        // listener from the query it was added to. onDestroy removes this same pair.
        otch.commentsQuery=commentsRef;
        otch.commentsListener=valueEventListener;
        commentsRef.addValueEventListener(valueEventListener);

    }

    /**
     * Shows one step of a guided tour pointed at view. Step 0 targets the report-user icon, and
     * tapping its target opens step 1 on addFriendImageView. Steps 1 and 2 have empty target-click
     * handlers, and any other step number shows nothing. Only step 0 sets the Quicksand typefaces,
     * loaded from the app assets on each call, plus the button background and margins.
     */
    public final void showTutorial(View view, int step) {

        if (step==0) {
            dialogBuilder = new TourView.TourBuilder(this)
                    .setTitle("Report User")
                    .setDescription("Tap to Report User")
                    .setStyle(2)
                    .setGravity(Gravity.CENTER)
                    .setTitlePadding(16, 16, 16, 0)
                    .setDescriptionPadding(16, 0, 16, 0)
                    .setDescriptionGravity(Gravity.CENTER)
                    .setButtonText("NEXT")
                    .setTitleTypeface(Typeface.createFromAsset(getAssets(), "Quicksand-Bold.otf"))
                    .setDescriptionTypeface(Typeface.createFromAsset(getAssets(), "Quicksand-Regular.otf"))
                    .setButtonBackground(getResources().getDrawable(R.drawable.button_positive_selector))
                    .setButtonMargin(0, 0, 0, 0)
                    .setButtonGravity(Gravity.CENTER)
                    .setTarget(view);

            dialogBuilder.setTargetClick(new ViewClickCallback() {
                @Override
                public void handleClick(View view) {
                    // step is an effectively final parameter captured here, so this call always
                    // moves from step 0 to step 1.
                    showTutorial(addFriendImageView,step+1);
                }
            });

            reportDialog = dialogBuilder.build();
            reportDialog.show();
        }else if (step==1){
            dialogBuilder = new TourView.TourBuilder(this)
                    .setTitle("Add Friend")
                    .setDescription("Tap to send Friend Request to user")
                    .setStyle(2)
                    .setGravity(Gravity.CENTER)
                    .setTitlePadding(16, 16, 16, 0)
                    .setDescriptionPadding(16, 0, 16, 0)
                    .setDescriptionGravity(Gravity.CENTER)
                    .setButtonGravity(Gravity.CENTER)
                    .setButtonText("FINISH")
                    .setTarget(view);

            dialogBuilder.setTargetClick(new ViewClickCallback() {
                @Override
                public void handleClick(View view) {

                }
            });

            reportDialog = dialogBuilder.build();
            reportDialog.show();
        }else if (step==2){
            dialogBuilder = new TourView.TourBuilder(this)
                    .setTitle("Chat")
                    .setDescription("Tap to send message to user")
                    .setStyle(2)
                    .setGravity(Gravity.CENTER)
                    .setTitlePadding(16, 16, 16, 0)
                    .setDescriptionPadding(16, 0, 16, 0)
                    .setDescriptionGravity(Gravity.CENTER)
                    .setButtonGravity(Gravity.CENTER)
                    .setButtonText("FINISH")
                    .setTarget(view);

            dialogBuilder.setTargetClick(new ViewClickCallback() {
                @Override
                public void handleClick(View view) {

                }
            });

            reportDialog = dialogBuilder.build();
            reportDialog.show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_profile);

        reportPostCardView=findViewById(R.id.reportPostCardView);
        reportPostAlphaView=findViewById(R.id.reportPostAlphaView);
        reportPostDetailEditText=findViewById(R.id.detailEditTextPost);
        reportPostImageView=findViewById(R.id.reportPostImageView);
        fullScreenImageView = findViewById(R.id.fullScreenImageView);
        fullScreenGifImageView = findViewById(R.id.fullScreenGifImageView);
        addFriendImageView = findViewById(R.id.addFriendImageView);
        chatImageView = findViewById(R.id.chatImageView);
        reportUserImageView = findViewById(R.id.reportUser);

        // The flag is written as false before the tour is shown, so the tour appears on the first
        // visit to any other profile and never again, even if the screen closes mid-tour. apply
        // saves the value in the background.
        SharedPreferences preferences = getSharedPreferences("MY_PREFS",Context.MODE_PRIVATE);
        if (preferences.getBoolean("firstTimeProfile",true)){
            getSharedPreferences("MY_PREFS",MODE_PRIVATE).edit().putBoolean("firstTimeProfile",false).apply();
            showTutorial(reportUserImageView,0);
        }

        // R.id.reportUser is the icon held in reportUserImageView. It only reveals the report-user
        // card and its dimming overlay; the report is sent from another view.
        findViewById(R.id.reportUser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.reportUserAlphaView).setVisibility(View.VISIBLE);
                findViewById(R.id.reportUserCardView).setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.closeReportUser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.reportUserAlphaView).setVisibility(View.GONE);
                findViewById(R.id.reportUserCardView).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.closeReportPost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.reportPostAlphaView).setVisibility(View.GONE);
                findViewById(R.id.reportPostCardView).setVisibility(View.GONE);
            }
        });

        // R.id.reportUserImageView is the submit button inside the report-user card, not the icon
        // bound to the reportUserImageView field.
        findViewById(R.id.reportUserImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText detailEditText=findViewById(R.id.detailEditText);
                if (detailEditText.getText().toString().isEmpty()){
                    Toast.makeText(OtherProfileActivity.this, "Please enter reason of Report", Toast.LENGTH_SHORT).show();
                }else {
                    // The report is stored under ReportUser, keyed by this millisecond time, and
                    // the same value goes into the model. Two reports written under the same key
                    // replace each other.
                    long timeStamp = AppHelpers.currentTimeMillis();
                    ReportUserModel userModel = new ReportUserModel();
                    userModel.setDetail(detailEditText.getText().toString());
                    // A signed-in user is required here, because the uid is read straight from the
                    // current FirebaseAuth user.
                    userModel.setUserID("" + FirebaseAuth.getInstance().getCurrentUser().getUid());
                    // The reported user's ID comes from the "userID" intent extra. The profile,
                    // friend and chat paths below use that same extra.
                    userModel.setReportID(getIntent().getStringExtra("userID"));
                    userModel.setTimeStamp(timeStamp);
                    FirebaseDatabase.getInstance().getReference("ReportUser").child(timeStamp + "").setValue(userModel, new DatabaseReference.CompletionListener() {
                        @Override
                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                            if (databaseError == null) {
                                findViewById(R.id.reportUserAlphaView).setVisibility(View.GONE);
                                findViewById(R.id.reportUserCardView).setVisibility(View.GONE);
                                Toast.makeText(OtherProfileActivity.this, "User is Reported", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(OtherProfileActivity.this, "Unable to Report User", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });

        // Sends the post report for whichever post was last set on the post fields. The detail
        // text must be non-empty before anything is written.
        reportPostImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reportPostDetailEditText.getText().toString().isEmpty()){
                    Toast.makeText(OtherProfileActivity.this, "Please Enter Detail...", Toast.LENGTH_SHORT).show();
                }else {
                    long timeStamp = AppHelpers.currentTimeMillis();
                    ReportPostModel reportPostModel = new ReportPostModel();
                    reportPostModel.setDetail(reportPostDetailEditText.getText().toString());
                    // The first non-null post field wins. If all four are null, the report is
                    // written without a post ID.
                    if (textPost != null) {
                        reportPostModel.setPostID(textPost.getPostID());
                    } else if (imagePost != null) {
                        reportPostModel.setPostID(imagePost.getPostID());
                    } else if (gifPost != null) {
                        reportPostModel.setPostID(gifPost.getPostID());
                    } else if (videoPost != null) {
                        reportPostModel.setPostID(videoPost.originalPostID);
                    }
                    reportPostModel.setTimeStamp(timeStamp);
                    reportPostModel.setUserID(FirebaseAuth.getInstance().getCurrentUser().getUid());
                    // The overlay is closed only when the write succeeds. On failure the card and
                    // its typed detail stay on screen so the user can retry.
                    FirebaseDatabase.getInstance().getReference("ReportPost").child(timeStamp+"").setValue(reportPostModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()){
                                Toast.makeText(OtherProfileActivity.this, "Post is Reported to Admin", Toast.LENGTH_SHORT).show();
                                reportPostCardView.setVisibility(View.GONE);
                                reportPostAlphaView.setVisibility(View.GONE);
                            }else {
                                Toast.makeText(OtherProfileActivity.this, "Unable to Report Post. Please Try Again!!!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });

        nameTextView=findViewById(R.id.nameTextView);
        aboutPetTextView=findViewById(R.id.aboutYourPetTextView);
        friendsTextView=findViewById(R.id.friendsTextView);
        postsTextView=findViewById(R.id.postsTextView);
        servicesTextView=findViewById(R.id.servicesTextView);

        userDataListener=new OtherProfileDataListener(this);
        // Live listener on Users/<userID>. OtherProfileDataListener receives this activity and
        // runs again on every change to that node until onDestroy removes it.
        userReference=AppHelpers.rootChild("Users").child(getIntent().getStringExtra("userID"));
        userReference.addValueEventListener(userDataListener);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling the superclass directly skips this activity's own onBackPressed, so the
                // back arrow leaves even while a full-screen image or GIF is open.
                OtherProfileActivity.super.onBackPressed();
            }
        });

        // The action depends on friendStatus. Empty sends a request, "Request Received" offers to
        // cancel it, "Request Sent" offers to cancel the sent request, and any other value does
        // nothing.
        addFriendImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The writes are chained. "Request Received" is written only after "Request Sent"
                // succeeds, and the receiver is read for the notification only after both succeed.
                // If the second write fails, the first value stays stored and the failure toast is
                // shown.
                if (friendStatus.isEmpty()) {
                    AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"),"friends")
                                .child(getIntent().getStringExtra("userID"))
                                .setValue("Request Sent", new DatabaseReference.CompletionListener() {
                                    @Override
                                    public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                        if (databaseError == null) {
                                            AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference("Users").child(getIntent().getStringExtra("userID")).child("friends"))
                                                    .setValue("Request Received", new DatabaseReference.CompletionListener() {
                                                        @Override
                                                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                                            if (databaseError == null) {

                                                                // One read of the receiver's user node supplies the
                                                                // FCM token and OS type used for the push message.
                                                                // The success toast below is shown as soon as this
                                                                // read starts, without waiting for it.
                                                                FirebaseDatabase.getInstance().getReference("Users")
                                                                        .child(getIntent().getStringExtra("userID"))
                                                                        .addListenerForSingleValueEvent(new ValueEventListener() {
                                                                            @Override
                                                                            public void onDataChange(DataSnapshot dataSnapshot) {
                                                                                UserModel receiverData=dataSnapshot.getValue(UserModel.class);
                                                                                String fcm=receiverData.getFcmToken();
                                                                                // The message text is the fixed prefix followed by
                                                                                // the name that AppHelpers.appendUserName takes from
                                                                                // the cached HomeFragment2.currentUser.
                                                                                ExtensionsKt.sendFcmNotification(fcm,getResources().getString(R.string.app_name), AppHelpers.appendUserName(HomeFragment2.currentUser,AppHelpers.newBuilderWithString("Friend Request Sent from: ")),receiverData.getOsType());

                                                                                NotificationsModel notificationsModel=new NotificationsModel();
                                                                                notificationsModel.setSenderID(FirebaseAuth.getInstance().getCurrentUser().getUid());
                                                                                notificationsModel.setNotificationType("Friend Request Received");
                                                                                // dataSnapshot.getKey() is the receiver's user ID.
                                                                                // It is stored in the notification's postID slot and
                                                                                // also names the Notifications child the
                                                                                // notification is pushed under.
                                                                                notificationsModel.setPostID(dataSnapshot.getKey());
                                                                                DatabaseReference chatRef = FirebaseDatabase.getInstance().getReference("Notifications").child(dataSnapshot.getKey());
                                                                                AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), chatRef, notificationsModel);
                                                                            }

                                                                            @Override
                                                                            public void onCancelled(DatabaseError databaseError) {

                                                                            }
                                                                        });

                                                                Toast.makeText(OtherProfileActivity.this, "Friend Request Sent", Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                Toast.makeText(OtherProfileActivity.this, "Unable to Send Friend Request", Toast.LENGTH_SHORT).show();
                                                            }

                                                        }
                                                    });

                                        } else {
                                            Toast.makeText(OtherProfileActivity.this, "Unable to send Friend Request", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });
                } else if (friendStatus.equals("Request Received")){
                    // Removes the entry under the other user's friends node first, and only when
                    // that succeeds removes the path AppHelpers.userChild builds. A failure at the
                    // first step is logged with its details.
                    AlertDialog alertDialog=new AlertDialog.Builder(OtherProfileActivity.this).create();
                    alertDialog.setTitle("Cancel Friend Request");
                    alertDialog.setMessage("Are you sure you want to cancel friend request?");
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference("Users").child(getIntent().getStringExtra("userID")).child("friends"))
                                            .removeValue(new DatabaseReference.CompletionListener() {
                                                        @Override
                                                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                                            if (databaseError==null){
                                                                AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"),"friends")
                                                                                    .child(getIntent().getStringExtra("userID"))
                                                                                    .removeValue(new DatabaseReference.CompletionListener() {
                                                                                        @Override
                                                                                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                                                                            if (databaseError==null){
                                                                                                Toast.makeText(OtherProfileActivity.this, "Friend Request Cancelled", Toast.LENGTH_SHORT).show();
                                                                                            }else{
                                                                                                Toast.makeText(OtherProfileActivity.this, "Unable to Cancel Friend Request", Toast.LENGTH_SHORT).show();
                                                                                            }
                                                                                        }
                                                                                    });
                                                            }else {
                                                                Log.e("requestError",databaseError.getDetails()+"");
                                                                Toast.makeText(OtherProfileActivity.this, "Unable to Cancel Friend Request", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    });
                                    // The dialog closes right after the removal starts. The
                                    // outcome is reported later only by toasts.
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();

                }else if (friendStatus.equals("Request Sent")){
                    // Uses the same two removals in the same order as the "Request Received" case.
                    // Only the dialog wording differs, and a failure at the first step is not
                    // logged here.
                    AlertDialog alertDialog=new AlertDialog.Builder(OtherProfileActivity.this).create();
                    alertDialog.setTitle("Cancel Sent Request");
                    alertDialog.setMessage("Are you sure you want to cancel sent request?");
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference("Users").child(getIntent().getStringExtra("userID")).child("friends"))
                                    .removeValue(new DatabaseReference.CompletionListener() {
                                        @Override
                                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                            if (databaseError==null){
                                                AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"),"friends")
                                                                    .child(getIntent().getStringExtra("userID"))
                                                                    .removeValue(new DatabaseReference.CompletionListener() {
                                                                        @Override
                                                                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                                                            if (databaseError==null){
                                                                                Toast.makeText(OtherProfileActivity.this, "Friend Request Cancelled", Toast.LENGTH_SHORT).show();
                                                                            }else{
                                                                                Toast.makeText(OtherProfileActivity.this, "Unable to Cancel Friend Request", Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        }
                                                                    });
                                            }else {
                                                Toast.makeText(OtherProfileActivity.this, "Unable to Cancel Friend Request", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }

            }
        });

        findViewById(R.id.chatImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the other user's request is pending here, the chat icon offers to accept
                // it. In every other state it opens a chat.
                if (friendStatus.equals("Request Received")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(OtherProfileActivity.this).create();
                    alertDialog.setTitle("Accept Friend Request");
                    alertDialog.setMessage("Are you sure you want to Accept Friend Request?");
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Both sides are set to "Friends" in turn, with the second write
                            // starting only after the first succeeds. The counters and
                            // notification follow only after both writes succeed.
                            AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"),"friends")
                                                .child(getIntent().getStringExtra("userID"))
                                                .setValue("Friends", new DatabaseReference.CompletionListener() {
                                                    @Override
                                                    public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                                        if (databaseError == null) {
                                                            AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference("Users").child(getIntent().getStringExtra("userID")).child("friends"))
                                                                    .setValue("Friends", new DatabaseReference.CompletionListener() {
                                                                        @Override
                                                                        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                                                            if (databaseError == null) {
                                                                                FirebaseDatabase.getInstance().getReference("Users")
                                                                                        .child(getIntent().getStringExtra("userID"))
                                                                                        .addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                            @Override
                                                                                            public void onDataChange(DataSnapshot dataSnapshot) {
                                                                                                // Friend counts are incremented on the server, so
                                                                                                // stale cached counts do not give a wrong total.
                                                                                                AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"),"numberOfFriends").setValue(ServerValue.increment(1));
                                                                                                // Both counters change only inside this read
                                                                                                // callback. If the read is cancelled, neither server
                                                                                                // count nor the cached count is incremented,
                                                                                                // although both "Friends" values are already stored.
                                                                                                FirebaseDatabase.getInstance().getReference("Users").child(getIntent().getStringExtra("userID")).child("numberOfFriends").setValue(ServerValue.increment(1));
                                                                                                // Keeps the cached current user's count in step with
                                                                                                // the server increment.
                                                                                                HomeFragment2.currentUser.setNumberOfFriends(HomeFragment2.currentUser.getNumberOfFriends()+1);

                                                                                                UserModel receiverData=dataSnapshot.getValue(UserModel.class);
                                                                                                String fcm=receiverData.getFcmToken();
                                                                                                ExtensionsKt.sendFcmNotification(fcm,getResources().getString(R.string.app_name),AppHelpers.appendUserName(HomeFragment2.currentUser,AppHelpers.newBuilderWithString("Friend Request Accepted by: ")),receiverData.getOsType());

                                                                                                NotificationsModel notificationsModel=new NotificationsModel();
                                                                                                notificationsModel.setSenderID(FirebaseAuth.getInstance().getCurrentUser().getUid());
                                                                                                notificationsModel.setNotificationType("Friend Request Accepted");
                                                                                                notificationsModel.setPostID(dataSnapshot.getKey());
                                                                                                DatabaseReference chatRef = FirebaseDatabase.getInstance().getReference("Notifications").child(dataSnapshot.getKey());
                                                                                                AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), chatRef, notificationsModel);
                                                                                            }

                                                                                            @Override
                                                                                            public void onCancelled(DatabaseError databaseError) {

                                                                                            }
                                                                                        });
                                                                                // As with the request flow, this toast is shown once
                                                                                // the second write succeeds, before the receiver
                                                                                // read finishes.
                                                                                Toast.makeText(OtherProfileActivity.this, "Friend Request Accepted", Toast.LENGTH_SHORT).show();
                                                                            } else {
                                                                                Toast.makeText(OtherProfileActivity.this, "Unable to Accept Friend Request", Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        }
                                                                    });
                                                        } else {
                                                            Toast.makeText(OtherProfileActivity.this, "Unable to Accept Friend Request", Toast.LENGTH_SHORT).show();
                                                        }

                                                    }
                                                });
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }else {
                    // Reads the whole Chat node once and scans its keys for an existing
                    // conversation between the two users.
                    FirebaseDatabase.getInstance().getReference("Chat").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            String chatID="";
                            for (DataSnapshot chatSnapshot:dataSnapshot.getChildren()){
                                // A key matches when it contains both user IDs as substrings, in
                                // either order. Example: with current uid "u1" and profile "u2",
                                // an existing key "u2_u1" is chosen, and the loop stops at the
                                // first match.
                                if (AppHelpers.containsCurrentUid(chatSnapshot.getKey())&&chatSnapshot.getKey().contains(getIntent().getStringExtra("userID"))){
                                    chatID=chatSnapshot.getKey();
                                    break;
                                }
                            }

                            // With no match, a new ID "<currentUid>_<profileUserID>" is built, so
                            // for "u1" viewing "u2" the chat opens as "u1_u2".
                            if (chatID.isEmpty()){
                                startActivity(new Intent(OtherProfileActivity.this,ChatActivity.class).
                                        putExtra("chatID",FirebaseAuth.getInstance().getCurrentUser().getUid()+"_"+getIntent().getStringExtra("userID")));
                            }else {
                                startActivity(new Intent(OtherProfileActivity.this,ChatActivity.class).
                                        putExtra("chatID",chatID));
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
                }
            }
        });

        CoordinatorLayout parentLayout=findViewById(R.id.parentLayout);
        commentEditText=findViewById(R.id.commentEditText);
        commentCardView=findViewById(R.id.commentCardView);

        // This listener only runs on later focus changes, and by then bottomSheetCommentsLayout
        // and commentCardView have been assigned further down in onCreate.
        commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    Log.e("keyboardCheck","Show");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The constraint snapshot is taken when focus is gained, and each
                            // later keyboard height is applied on top of that snapshot.
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(bottomSheetCommentsLayout);
                            // One popup serves the whole activity. show is called on every focus
                            // gain, and the height listener is replaced each time, so only the
                            // newest snapshot receives heights.
                            if (keyboardPopup==null) keyboardPopup=new KeyboardHeightPopup(OtherProfileActivity.this);
                            KeyboardHeightPopup keyboardHeightPopup =keyboardPopup;
                            keyboardHeightPopup.show();
                            // Lift the comment box above the keyboard once its height is known
                            keyboardHeightPopup.keyboardListener = new KeyboardHeightPopup.KeyboardHeightListener() {
                                @Override
                                public void onHeightChanged(int keyboardHeight) {
                                    // A height of 0 is ignored, so the card stays put until a real
                                    // keyboard height is reported. One popup is reused across
                                    // focus gains.
                                    if (keyboardHeight!=0){
                                        Log.e("heightCheckSheet",keyboardHeight+"");
                                        // The bottom margin equals the reported keyboard height in
                                        // pixels. For example, a report of 800 puts the card's
                                        // bottom 800 pixels above the bottom of the comments
                                        // sheet.
                                        constraintSet.connect(commentCardView.getId(),ConstraintSet.BOTTOM,ConstraintSet.PARENT_ID,ConstraintSet.BOTTOM,keyboardHeight);
                                        constraintSet.applyTo(bottomSheetCommentsLayout);
                                    }

                                }
                            };
                        }
                    });

                }else {
                    // Losing focus sets the card's bottom margin back to 0, so it drops back to
                    // the bottom of the sheet.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(bottomSheetCommentsLayout);
                            constraintSet.connect(commentCardView.getId(),ConstraintSet.BOTTOM,ConstraintSet.PARENT_ID,ConstraintSet.BOTTOM,0);
                            constraintSet.applyTo(bottomSheetCommentsLayout);

                        }
                    });

                    Log.e("keyboardCheck","Hide");
                }
            }
        });

        // Back pressed while the keyboard is up is caught before the IME handles it. Clearing
        // focus then runs the focus-loss branch above, which resets the card position.
        commentEditText.setKeyImeChangeListener(new ListenerEditText.KeyPreImeListener() {
            @Override
            public void onKeyPreIme2(int keyCode, KeyEvent event) {
                if (keyCode==KeyEvent.KEYCODE_BACK){
                    commentEditText.clearFocus();
                }
            }
        });

        bottomSheetCommentsLayout=findViewById(R.id.bottomSheetCommentsLayout);
        likeImageView = findViewById(R.id.likeImageView);
        likeTextView = findViewById(R.id.likeTextView);
        commentsRecyclerView=findViewById(R.id.commentsRecyclerView);

        bottomSheetBehavior= BottomSheetBehavior.from(bottomSheetCommentsLayout);

        // The dimming alphaView shows for every state except hidden, including dragging and
        // settling, and disappears once the sheet is fully hidden.
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View v, float slideOffset) {

            }

            @Override
            public void onStateChanged(View v, int newState) {
                if (newState==BottomSheetBehavior.STATE_HIDDEN){
                    findViewById(R.id.alphaView).setVisibility(View.GONE);
                }else {
                    findViewById(R.id.alphaView).setVisibility(View.VISIBLE);
                }
            }
        });

        // The comments sheet starts hidden until a post's comments are opened.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setHideable(true);

        progressBar=findViewById(R.id.progressBar);
        postsRecyclerView=findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OtherProfileActivity.this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        postsRecyclerView.setLayoutManager(linearLayoutManager);

        LinearLayoutManager commentsLinearLayoutManager = new LinearLayoutManager(OtherProfileActivity.this, RecyclerView.VERTICAL, false);
        commentsLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentsRecyclerView.setLayoutManager(commentsLinearLayoutManager);

        // Each comment row shows the stored commenter name, the comment text and an avatar loaded
        // by Glide from the stored image URL.
        SlimAdapter commentsBinderAdapter = SlimAdapter.create();
        commentsBinderAdapter.register(R.layout.comments_item, new SlimInjector<CommentsModel>() {
            @Override
            public void onInject(CommentsModel item, IViewInjector binder) {
                CommentsModel model = item;
                DefaultViewInjector viewHolder = (DefaultViewInjector) binder;
                viewHolder.text(R.id.nameTextView, model.getName());
                viewHolder.text(R.id.commentTextView, model.getComment());

                CircleImageView profileImageView = (CircleImageView) viewHolder.findViewById(R.id.profileImageView);
                Glide.with(OtherProfileActivity.this).load(model.getImageURL()).into(profileImageView);
            }
        });
        commentsBinderAdapter.attachTo(commentsRecyclerView);
        commentsAdapter = commentsBinderAdapter;
        commentsAdapter.updateData(commentsList);

        // Each injector handles the model class named in its type parameter: TextPostsModel,
        // ImagePostsModel, GIFPostsModel or PostState. A row's layout is therefore chosen by the
        // element's class in postsList.
        SlimAdapter binderAdapter = SlimAdapter.create();
        binderAdapter.register(R.layout.post_text_item, new TextPostBinder(this));
        binderAdapter.register(R.layout.post_image_item, new ImagePostBinder(this));
        binderAdapter.register(R.layout.post_gif_item, new GifPostBinder(this));
        binderAdapter.register(R.layout.post_video_item, new VideoPostBinder(this));
        binderAdapter.attachTo(postsRecyclerView);
        postsAdapter = binderAdapter;
        postsAdapter.updateData(postsList);

        // Live listener on the whole Posts node. ProfilePostsLoadListener gets this activity and
        // runs again on any change anywhere under Posts until onDestroy removes it.
        postsReference = FirebaseDatabase.getInstance().getReference("Posts");
        postsLoadListener=new ProfilePostsLoadListener(this);
        postsReference.addValueEventListener(postsLoadListener);


        // Sends the typed comment for the post chosen by postType. With an empty postType, or one
        // of another value, nothing is written and no toast is shown.
        findViewById(R.id.yellowBG).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentEditText.getText().toString().isEmpty()) {
                    Toast.makeText(OtherProfileActivity.this, "Please enter comment", Toast.LENGTH_SHORT).show();
                } else {
                    if (postType.equals("Text")) {

                        // The comment is stored under Posts/<postID>/comments/<millisecond time>,
                        // and the same time goes into the model. Two comments with the same time
                        // on one post share a key.
                        long timeStamp = AppHelpers.currentTimeMillis();
                        DatabaseReference postsRef = AppHelpers.rootChild("Posts").child("" + textPost.getPostID()).child("comments").child("" + timeStamp);
                        CommentsModel commentsModel = new CommentsModel();
                        commentsModel.setName(HomeFragment2.currentUser.getName());
                        commentsModel.setImageURL(HomeFragment2.currentUser.getImageURL());
                        commentsModel.setComment(commentEditText.getText().toString());
                        commentsModel.setTimeStamp(timeStamp);
                        postsRef.setValue(commentsModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                if (!task.isSuccessful()) {
                                    Toast.makeText(OtherProfileActivity.this, "Unable to post comment", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The box is cleared and the list scrolled only after a
                                    // successful write; on failure the typed comment stays in the
                                    // box.
                                    commentEditText.setText("");
                                    commentsRecyclerView.scrollToPosition(commentsList.size()-1);

                                    // The counter is incremented on the server; the local copy
                                    // is bumped for display.
                                    textPost.setNumberOfComments(textPost.getNumberOfComments()+1);
                                    FirebaseDatabase.getInstance().getReference().child("Posts").child(""+textPost.getPostID()).child("numberOfComments").setValue(ServerValue.increment(1));

                                    // A user ID containing "_" is split and its second part is
                                    // used. For example, "abc_def" notifies "def", and "a_b_c"
                                    // notifies "b". An ID without "_" is used as is.
                                    AppHelpers.referenceChild("Users",textPost.getUserID().contains("_")?textPost.getUserID().split("_")[1]:textPost.getUserID()).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            UserModel receiverData=dataSnapshot.getValue(UserModel.class);
                                            // A missing user node ends here without a push or
                                            // notification entry. The comment and its counter are
                                            // already written by this point.
                                            if (receiverData == null) {
                                                return;
                                            }
                                            String fcm=receiverData.getFcmToken();
                                            ExtensionsKt.sendFcmPostOrChatNotification(fcm,getResources().getString(R.string.app_name),AppHelpers.appendUserName(HomeFragment2.currentUser,AppHelpers.newBuilderWithString("New post comment from ")),receiverData.getOsType(),textPost.getPostID(),"Post");

                                            NotificationsModel notificationsModel=new NotificationsModel();
                                            AppHelpers.setSenderAndType(notificationsModel,"Comment");
                                            notificationsModel.setPostID(textPost.getPostID());
                                            DatabaseReference chatRef = FirebaseDatabase.getInstance().getReference("Notifications").child(dataSnapshot.getKey());
                                            AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), chatRef, notificationsModel);
                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {

                                        }
                                    });
                                }
                            }
                        });

                    } else if (postType.equals("Image")) {


                        long timeStamp = AppHelpers.currentTimeMillis();
                        DatabaseReference postsRef = AppHelpers.rootChild("Posts").child("" + imagePost.getPostID()).child("comments").child("" + timeStamp);
                        CommentsModel commentsModel = new CommentsModel();
                        commentsModel.setName(HomeFragment2.currentUser.getName());
                        commentsModel.setImageURL(HomeFragment2.currentUser.getImageURL());
                        commentsModel.setComment(commentEditText.getText().toString());
                        commentsModel.setTimeStamp(timeStamp);
                        postsRef.setValue(commentsModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                if (!task.isSuccessful()) {
                                    Toast.makeText(OtherProfileActivity.this, "Unable to post comment", Toast.LENGTH_SHORT).show();
                                } else {
                                    commentEditText.setText("");
                                    commentsRecyclerView.scrollToPosition(commentsList.size()-1);

                                    imagePost.setNumberOfComments(imagePost.getNumberOfComments()+1);
                                    // Writes the locally incremented count as a plain value, so
                                    // the stored count becomes this copy's count plus one rather
                                    // than a server-side increment.
                                    FirebaseDatabase.getInstance().getReference().child("Posts").child(""+imagePost.getPostID()).child("numberOfComments").setValue(imagePost.getNumberOfComments());
                                    AppHelpers.referenceChild("Users",imagePost.getUserID().contains("_")?imagePost.getUserID().split("_")[1]:imagePost.getUserID()).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            UserModel receiverData=dataSnapshot.getValue(UserModel.class);
                                            if (receiverData == null) {
                                                return;
                                            }
                                            String fcm=receiverData.getFcmToken();
                                            ExtensionsKt.sendFcmPostOrChatNotification(fcm,getResources().getString(R.string.app_name),AppHelpers.appendUserName(HomeFragment2.currentUser,AppHelpers.newBuilderWithString("New post comment from ")),receiverData.getOsType(),imagePost.getPostID(),"Post");

                                            NotificationsModel notificationsModel=new NotificationsModel();
                                            AppHelpers.setSenderAndType(notificationsModel,"Comment");
                                            notificationsModel.setPostID(imagePost.getPostID());
                                            DatabaseReference chatRef = FirebaseDatabase.getInstance().getReference("Notifications").child(dataSnapshot.getKey());
                                            AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), chatRef, notificationsModel);
                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {

                                        }
                                    });
                                }
                            }
                        });

                    } else if (postType.equals("Video")) {


                        long timeStamp = AppHelpers.currentTimeMillis();
                        DatabaseReference postsRef = AppHelpers.rootChild("Posts").child("" + videoPost.originalPostID).child("comments").child("" + timeStamp);
                        CommentsModel commentsModel = new CommentsModel();
                        commentsModel.setName(HomeFragment2.currentUser.getName());
                        commentsModel.setImageURL(HomeFragment2.currentUser.getImageURL());
                        commentsModel.setComment(commentEditText.getText().toString());
                        commentsModel.setTimeStamp(timeStamp);
                        postsRef.setValue(commentsModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                if (!task.isSuccessful()) {
                                    Toast.makeText(OtherProfileActivity.this, "Unable to post comment", Toast.LENGTH_SHORT).show();
                                } else {
                                    commentEditText.setText("");
                                    commentsRecyclerView.scrollToPosition(commentsList.size()-1);

                                    // For a video, the counter is kept in the public
                                    // numberOfComments field and written as a plain value under
                                    // originalPostID.
                                    videoPost.numberOfComments=videoPost.numberOfComments+1;
                                    AppHelpers.rootChild("Posts").child(""+videoPost.originalPostID).child("numberOfComments").setValue(videoPost.numberOfComments);
                                    // The recipient comes from videoPost.postID, not a user ID
                                    // field. The same "_" rule applies: "x_y" notifies "y".
                                    AppHelpers.referenceChild("Users",videoPost.postID.contains("_")?videoPost.postID.split("_")[1]:videoPost.postID).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            UserModel receiverData=dataSnapshot.getValue(UserModel.class);
                                            if (receiverData == null) {
                                                return;
                                            }
                                            String fcm=receiverData.getFcmToken();
                                            ExtensionsKt.sendFcmPostOrChatNotification(fcm,getResources().getString(R.string.app_name),AppHelpers.appendUserName(HomeFragment2.currentUser,AppHelpers.newBuilderWithString("New post comment from ")),receiverData.getOsType(),videoPost.originalPostID,"Post");

                                            NotificationsModel notificationsModel=new NotificationsModel();
                                            AppHelpers.setSenderAndType(notificationsModel,"Comment");
                                            notificationsModel.setPostID(videoPost.originalPostID);
                                            DatabaseReference chatRef = FirebaseDatabase.getInstance().getReference("Notifications").child(dataSnapshot.getKey());
                                            AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), chatRef, notificationsModel);
                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {

                                        }
                                    });
                                }
                            }
                        });

                    } else if (postType.equals("GIF")) {

                        long timeStamp = AppHelpers.currentTimeMillis();
                        DatabaseReference postsRef = AppHelpers.rootChild("Posts").child("" + gifPost.getPostID()).child("comments").child("" + timeStamp);
                        CommentsModel commentsModel = new CommentsModel();
                        commentsModel.setName(HomeFragment2.currentUser.getName());
                        commentsModel.setImageURL(HomeFragment2.currentUser.getImageURL());
                        commentsModel.setComment(commentEditText.getText().toString());
                        commentsModel.setTimeStamp(timeStamp);
                        postsRef.setValue(commentsModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                if (!task.isSuccessful()) {
                                    Toast.makeText(OtherProfileActivity.this, "Unable to post comment", Toast.LENGTH_SHORT).show();
                                } else {
                                    commentEditText.setText("");
                                    commentsRecyclerView.scrollToPosition(commentsList.size()-1);

                                    gifPost.setNumberOfComments(gifPost.getNumberOfComments()+1);
                                    // As with image posts, the GIF count is written as the local
                                    // value plus one, not as a server increment.
                                    FirebaseDatabase.getInstance().getReference().child("Posts").child(""+gifPost.getPostID()).child("numberOfComments").setValue(gifPost.getNumberOfComments());
                                    AppHelpers.referenceChild("Users",gifPost.getUserID().contains("_")?gifPost.getUserID().split("_")[1]:gifPost.getUserID()).addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {

                                            UserModel receiverData=dataSnapshot.getValue(UserModel.class);
                                            if (receiverData == null) {
                                                return;
                                            }
                                            String fcm=receiverData.getFcmToken();
                                            ExtensionsKt.sendFcmPostOrChatNotification(fcm,getResources().getString(R.string.app_name),AppHelpers.appendUserName(HomeFragment2.currentUser,AppHelpers.newBuilderWithString("New post comment from ")),receiverData.getOsType(),gifPost.getPostID(),"Post");

                                            NotificationsModel notificationsModel=new NotificationsModel();
                                            AppHelpers.setSenderAndType(notificationsModel,"Comment");
                                            notificationsModel.setPostID(gifPost.getPostID());
                                            DatabaseReference chatRef = FirebaseDatabase.getInstance().getReference("Notifications").child(dataSnapshot.getKey());
                                            AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), chatRef, notificationsModel);
                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {

                                        }
                                    });
                                }
                            }
                        });

                    }
                }
            }
        });
    }

    /**
     * Reverses the list in place and returns the same list. It removes the first element, reverses
     * the rest recursively, then appends that element. Example: [a,b,c] removes a and reverses
     * [b,c]; that removes b and leaves [c], giving [c,b], then [c,b,a]. A list of zero or one
     * element is returned unchanged, and recursion depth grows by one per element.
     */
    public List<Object> reverseList(List<Object> list){
        if(list.size() > 1){

                Object value = list.remove(0);

            reverseList(list);
            list.add(value);
        }
        return list;
    }

    /**
     * Gives every non-overlapping occurrence of matchWord a colour span and a 0.8× relative size
     * span. Example: "Ann Reposted" with "Reposted" finds a match at index 4 and spans 4 to 12.
     * The search then resumes at 12, indexOf returns -1, and the loop ends.
     */
    public Spannable highlightText(String text, String matchWord, int color) {
        Spannable spannable=new SpannableString(text);
        int currentIndex=0;
        do {
            int matchStart = text.indexOf(matchWord, currentIndex);
            if (matchStart < 0) {
                break;
            }
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(color);
            spannable.setSpan(foregroundSpan,matchStart,matchStart+matchWord.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(.8f);
            spannable.setSpan(relativeSizeSpan,matchStart,matchStart+matchWord.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The search resumes after the end of the match, so overlapping occurrences are not
            // highlighted twice.
            currentIndex = matchStart + matchWord.length();
        }while (true);
        return spannable;
    }

    /**
     * When a full-screen image or GIF viewer is open, back closes both viewers instead of leaving
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (fullScreenImageView.getVisibility()==View.VISIBLE||fullScreenGifImageView.getVisibility()==View.VISIBLE){
            fullScreenImageView.setVisibility(View.GONE);
            fullScreenGifImageView.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Each removal is guarded because its registration may never have been made: the popup exists
     * only after the comment box gained focus, and commentsQuery only after loadComments ran.
     */
    @Override
    protected void onDestroy() {
        if (keyboardPopup!=null) keyboardPopup.dismiss();
        if (userReference!=null) userReference.removeEventListener(userDataListener);
        if (postsReference!=null && postsLoadListener!=null) postsReference.removeEventListener(postsLoadListener);
        if (commentsQuery!=null) commentsQuery.removeEventListener(commentsListener);
        super.onDestroy();
    }


/**
 * Binds one text post row. Every click listener receives this binder and the row's model, giving
 * listener code access to the activity through the public activity field.
 */
public static class TextPostBinder implements SlimInjector<TextPostsModel> {

    public final OtherProfileActivity activity;

    public TextPostBinder(OtherProfileActivity activity){
        this.activity=activity;
    }

    @Override
    public void onInject(TextPostsModel item, IViewInjector binder) {
        TextPostsModel model = item;

        // Both branches set the shared-by layout's visibility because rows are recycled. Without
        // the gone call, a reused row would keep the previous post's repost header.
        if (model.getSharedByName()!=null){
            DefaultViewInjector viewHolder = (DefaultViewInjector) binder;
            viewHolder.visible(R.id.sharedByLayout);
            CircleImageView sharedByProfileImageView=(CircleImageView) viewHolder.findViewById(R.id.sharedByProfileImageView);
            Glide.with(activity).load(model.getSharedByImageURL()).into(sharedByProfileImageView);
            TextView sharedByNameTextView = (TextView) viewHolder.findViewById(R.id.sharedByNameTextView);
            // Only the word "Reposted" is greyed and shrunk; the sharer's name keeps the view's
            // own style.
            sharedByNameTextView.setText(activity.highlightText(model.getSharedByName()+" Reposted","Reposted",activity.getResources().getColor(R.color.grayTextColor)));
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            cal.setTimeInMillis(model.getSharedByTimeStamp());
            // The day, abbreviated month and four-digit year are formatted in the device's default
            // time zone and locale, then joined as "dd MMM, yyyy".
            String date = DateFormat.format("dd", cal).toString();
            String monthString  = DateFormat.format("MMM", cal).toString();
            String yearString  = DateFormat.format("yyyy", cal).toString();
            viewHolder.text(R.id.sharedByDateTextView, AppHelpers.concatFiveStrings(date, " ", monthString, ", ", yearString));
        }else {
            DefaultViewInjector viewHolder = (DefaultViewInjector) binder;
            viewHolder.gone(R.id.sharedByLayout);
        }
        // New listeners are created on every bind so each one holds the model of the post
        // currently shown in this recycled row.
        final OtherProfileTextAvatarClickListener profileClickListener=new OtherProfileTextAvatarClickListener(TextPostBinder.this,model);
        DefaultViewInjector viewHolder = (DefaultViewInjector) binder;
        viewHolder.clicked(R.id.profileImageView,profileClickListener);
        viewHolder.clicked(R.id.reportPostImageView,new OtherProfileTextReportClickListener(this,model));
        viewHolder.clicked(R.id.sharedByProfileImageView,new TextPostUserClickListener(this,model));
        viewHolder.clicked(R.id.sharedByNameTextView,new TextPostUserClickListener(this,model));
        viewHolder.clicked(R.id.nameTextView,new TextPostProfileListener(this,model));

        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(model.getTimeStamp());
        String date = DateFormat.format("dd", cal).toString();
        String monthString  = DateFormat.format("MMM", cal).toString();
        String yearString  = DateFormat.format("yyyy", cal).toString();

        viewHolder.text(R.id.nameTextView, model.getName());
        viewHolder.text(R.id.dateTextView, AppHelpers.appendThreeStrings(new StringBuilder().append(date).append(" "), monthString, ", ", yearString));

        TextView detailTextView=(TextView) viewHolder.findViewById(R.id.detailTextView);
        detailTextView.setText(model.getDetail());
        // Linkify runs after setText because it scans the text already in the view, turning web
        // addresses, e-mail addresses and phone numbers into links.
        Linkify.addLinks(detailTextView,Linkify.ALL);

        // Concatenating "" passes the counts as text, not as integers.
        viewHolder.text(R.id.numberOfLikesTextView,model.getNumberOfLikes()+"");
        viewHolder.text(R.id.commentTextView,model.getNumberOfComments()+"");

        // The paw icon mirrors the model's liked flag. The like listener also receives viewHolder
        // so it can change this row in place.
        viewHolder.image(R.id.likeImageView, model.isLiked()? R.drawable.paw_yellow_filled: R.drawable.paw_yellow);
        viewHolder.clicked(R.id.likeImageView,new PostLikeListener(this,model,viewHolder));

        viewHolder.image(R.id.bookmarkImageView, model.isBookmarked()? R.drawable.bookmark: R.drawable.bookmark_add);
        viewHolder.clicked(R.id.bookmarkImageView,new ProfileBookmarkListener(this,model,viewHolder));

        CircleImageView profileImageView=(CircleImageView) viewHolder.findViewById(R.id.profileImageView);
        Glide.with(activity).load(model.getProfileImageURL()).into(profileImageView);

        viewHolder.clicked(R.id.commentImageView,new OtherTextLikeClickListener(this,model));
        viewHolder.clicked(R.id.commentTextView,new OtherTextLikeClickListener(this,model));
        viewHolder.clicked(R.id.shareImageView,new ShareProfilePostListener(this,model));

    }
}

/**
 * Binds one image post row. The post image click listener is attached before the repost header is
 * set up, and tapping the picture itself runs ImageLoadClickListener.
 */
public static class ImagePostBinder implements SlimInjector<ImagePostsModel> {

    public final OtherProfileActivity activity;

    public ImagePostBinder(OtherProfileActivity activity){
        this.activity=activity;
    }

    @Override
    public void onInject(ImagePostsModel item, IViewInjector binder) {
        ImagePostsModel model = item;
        final ImageLoadClickListener imageLoadClickListener=new ImageLoadClickListener(this,model);
        DefaultViewInjector viewHolder = (DefaultViewInjector) binder;
        viewHolder.clicked(R.id.postImageView,imageLoadClickListener);
        // The repost header is shown or hidden on every bind for the same recycling reason as in
        // the text binder.
        if (model.getSharedByName()!=null){
            viewHolder.visible(R.id.sharedByLayout);
            CircleImageView sharedByProfileImageView=(CircleImageView) viewHolder.findViewById(R.id.sharedByProfileImageView);
            Glide.with(activity).load(model.getSharedByImageURL()).into(sharedByProfileImageView);
            TextView sharedByNameTextView = (TextView) viewHolder.findViewById(R.id.sharedByNameTextView);
            sharedByNameTextView.setText(activity.highlightText(model.getSharedByName()+" Reposted","Reposted",activity.getResources().getColor(R.color.grayTextColor)));
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            cal.setTimeInMillis(model.getSharedByTimeStamp());
            String date = DateFormat.format("dd", cal).toString();
            String monthString  = DateFormat.format("MMM", cal).toString();
            String yearString  = DateFormat.format("yyyy", cal).toString();
            viewHolder.text(R.id.sharedByDateTextView, AppHelpers.concatFiveStrings(date, " ", monthString, ", ", yearString));
        }else {
            viewHolder.gone(R.id.sharedByLayout);
        }

        viewHolder.clicked(R.id.profileImageView,new OtherProfileImageAvatarClickListener(this,model));
        viewHolder.clicked(R.id.reportPostImageView,new OtherProfileImageClickListener(this,model));
        viewHolder.clicked(R.id.sharedByProfileImageView,new PostOwnerProfileClickListener(this,model));
        viewHolder.clicked(R.id.sharedByNameTextView,new PostOwnerProfileTapListener(this,model));
        viewHolder.clicked(R.id.nameTextView,new OtherProfileOpenClickListener(this,model));
        viewHolder.clicked(R.id.shareImageView,new OtherProfileImageShareClickListener(this,model));

        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(model.getTimeStamp());
        String date = DateFormat.format("dd", cal).toString();
        String monthString  = DateFormat.format("MMM", cal).toString();
        String yearString  = DateFormat.format("yyyy", cal).toString();

        viewHolder.text(R.id.nameTextView, model.getName());
        viewHolder.text(R.id.dateTextView, AppHelpers.appendThreeStrings(new StringBuilder().append(date).append(" "), monthString, ", ", yearString));

        TextView detailTextView=(TextView) viewHolder.findViewById(R.id.detailTextView);
        detailTextView.setText(model.getDetail());
        Linkify.addLinks(detailTextView,Linkify.ALL);

        viewHolder.text(R.id.numberOfLikesTextView,model.getNumberOfLikes()+"");
        viewHolder.text(R.id.commentTextView,model.getNumberOfComments()+"");

        // As in the text binder, the like and bookmark icons follow the model's flags, and their
        // listeners get viewHolder to update this row.
        viewHolder.image(R.id.likeImageView,  model.isLiked()? R.drawable.paw_yellow_filled: R.drawable.paw_yellow);
        viewHolder.clicked(R.id.likeImageView,new OtherProfileImageLikeClickListener(this,model,viewHolder));

        viewHolder.image(R.id.bookmarkImageView, model.isBookmarked()? R.drawable.bookmark: R.drawable.bookmark_add);
        viewHolder.clicked(R.id.bookmarkImageView,new OtherProfileImageBookmarkClickListener(this,model,viewHolder));

        CircleImageView profileImageView=(CircleImageView) viewHolder.findViewById(R.id.profileImageView);
        Glide.with(activity).load(model.getProfileImageURL()).into(profileImageView);

        ImageView postImageView=(ImageView) viewHolder.findViewById(R.id.postImageView);
        // Glide loads the post's file URL into the row's image view. The load is tied to the
        // activity's lifecycle because Glide.with is given the activity.
        Glide.with(activity).load(model.getFileURL()).into(postImageView);

        // The comment icon and comment count use different listener classes here, unlike the text
        // binder, where both use the same class.
        viewHolder.clicked(R.id.commentImageView,new ImageLikeClickListener(this,model));
        viewHolder.clicked(R.id.commentTextView,new OtherProfileLikeClickListener(this,model));

    }
}

/**
 * Binds one GIF post row, including a click listener on the animated image, the repost header,
 * counts, icons and a GIF loaded by Glide.
 */
public static class GifPostBinder implements SlimInjector<GIFPostsModel> {

    public final OtherProfileActivity activity;

    public GifPostBinder(OtherProfileActivity activity){
        this.activity=activity;
    }

    @Override
    public void onInject(GIFPostsModel item, IViewInjector binder) {
        GIFPostsModel model = item;
        final GifImageClickListener gifImageClickListener=new GifImageClickListener(this,model);
        DefaultViewInjector viewHolder = (DefaultViewInjector) binder;

        viewHolder.clicked(R.id.postGifImageView,gifImageClickListener);
        // The repost header visibility is set in both branches, so recycled rows never keep
        // another post's header.
        if (model.getSharedByName()!=null){
            viewHolder.visible(R.id.sharedByLayout);
            CircleImageView sharedByProfileImageView=(CircleImageView) viewHolder.findViewById(R.id.sharedByProfileImageView);
            Glide.with(activity).load(model.getSharedByImageURL()).into(sharedByProfileImageView);
            TextView sharedByNameTextView = (TextView) viewHolder.findViewById(R.id.sharedByNameTextView);
            sharedByNameTextView.setText(activity.highlightText(model.getSharedByName()+" Reposted","Reposted",activity.getResources().getColor(R.color.grayTextColor)));
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            cal.setTimeInMillis(model.getSharedByTimeStamp());
            String date = DateFormat.format("dd", cal).toString();
            String monthString  = DateFormat.format("MMM", cal).toString();
            String yearString  = DateFormat.format("yyyy", cal).toString();
            viewHolder.text(R.id.sharedByDateTextView, AppHelpers.concatFiveStrings(date, " ", monthString, ", ", yearString));
        }else {
            viewHolder.gone(R.id.sharedByLayout);
        }

        viewHolder.clicked(R.id.profileImageView,new PostNavigationListener(this,model));
        viewHolder.clicked(R.id.reportPostImageView,new OtherProfileGifReportClickListener(this,model));
        viewHolder.clicked(R.id.sharedByProfileImageView,new GifOtherProfileClickListener(this,model));
        viewHolder.clicked(R.id.sharedByNameTextView,new GifOtherProfileClickListener(this,model));
        viewHolder.clicked(R.id.nameTextView,new OtherProfileClickListener(this,model));

        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(model.getTimeStamp());
        String date = DateFormat.format("dd", cal).toString();
        String monthString  = DateFormat.format("MMM", cal).toString();
        String yearString  = DateFormat.format("yyyy", cal).toString();

        viewHolder.text(R.id.nameTextView,model.getName());
        viewHolder.text(R.id.dateTextView, AppHelpers.appendThreeStrings(new StringBuilder().append(date).append(" "), monthString, ", ", yearString));

        TextView detailTextView=(TextView) viewHolder.findViewById(R.id.detailTextView);
        detailTextView.setText(model.getDetail());
        Linkify.addLinks(detailTextView,Linkify.ALL);

        viewHolder.text(R.id.numberOfLikesTextView,model.getNumberOfLikes()+"");
        viewHolder.text(R.id.commentTextView,model.getNumberOfComments()+"");

        viewHolder.image(R.id.likeImageView,  model.isLiked()? R.drawable.paw_yellow_filled: R.drawable.paw_yellow);
        viewHolder.clicked(R.id.likeImageView,new OtherProfileGifLikeClickListener(this,model,viewHolder));

        viewHolder.image(R.id.bookmarkImageView, model.isBookmarked()? R.drawable.bookmark: R.drawable.bookmark_add);
        viewHolder.clicked(R.id.bookmarkImageView,new BookmarkToggleListener(this,model,viewHolder));

        GifImageView gifImageView=(GifImageView) viewHolder.findViewById(R.id.postGifImageView);
        // The GIF file is loaded by Glide into a GifImageView, the same view the GIF click
        // listener is attached to.
        Glide.with(activity).load(model.getFileURL()).into(gifImageView);

        ImageView profileImageView=(ImageView) viewHolder.findViewById(R.id.profileImageView);
        Glide.with(activity).load(model.getProfileImageURL()).into(profileImageView);


        viewHolder.clicked(R.id.commentImageView,new OtherProfileGifLikeListener(this,model));
        viewHolder.clicked(R.id.commentTextView,new OtherProfileGifCommentsClickListener(this,model));
        viewHolder.clicked(R.id.shareImageView,new OtherProfileGifShareClickListener(this,model));

    }
}

/**
 * Binds one video post row from a PostState, whose counts and flags are read from public fields.
 */
public static class VideoPostBinder implements SlimInjector<PostState> {

    public final OtherProfileActivity activity;

    public VideoPostBinder(OtherProfileActivity activity){
        this.activity=activity;
    }

    @Override
    public void onInject(PostState item, IViewInjector binder) {
        PostState model = item;
        // A null item fails here with a NullPointerException before any view is touched.
        Objects.requireNonNull(model);
        DefaultViewInjector viewHolder = (DefaultViewInjector) binder;

        // Video rows always hide the repost header, whatever the item holds.
        viewHolder.gone(R.id.sharedByLayout);
        viewHolder.clicked(R.id.profileImageView,new ProfileNavigationClickListener(this,model));
        viewHolder.clicked(R.id.reportPostImageView,new OtherProfileResetClickListener(this,model));
        viewHolder.clicked(R.id.sharedByProfileImageView,new OtherProfileNavClickListener(this,model));
        viewHolder.clicked(R.id.sharedByNameTextView,new OpenProfileClickListener(this,model));
        viewHolder.clicked(R.id.nameTextView,new OpenProfileActivityClickListener(this,model));

        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(0);
        String date = DateFormat.format("dd", cal).toString();
        String monthString  = DateFormat.format("MMM", cal).toString();
        String yearString  = DateFormat.format("yyyy", cal).toString();

        viewHolder.text(R.id.nameTextView, null);
        viewHolder.text(R.id.dateTextView, AppHelpers.concatFiveStrings(date, " ", monthString, ", ", yearString));

        TextView detailTextView=(TextView) viewHolder.findViewById(R.id.detailTextView);
        detailTextView.setText(null);
        Linkify.addLinks(detailTextView,Linkify.ALL);

        // Counts come from the public numberOfLikes and numberOfComments fields, turned into text
        // by concatenation.
        viewHolder.text(R.id.numberOfLikesTextView,""+model.numberOfLikes);
        viewHolder.text(R.id.commentTextView,""+model.numberOfComments);

        // The like and bookmark icons follow the public liked and bookmarked flags, and both
        // listeners receive viewHolder to update this row.
        viewHolder.image(R.id.likeImageView, model.liked? R.drawable.paw_yellow_filled: R.drawable.paw_yellow);
        viewHolder.clicked(R.id.likeImageView,new OtherProfileVideoLikeClickListener(this,model,viewHolder));

        viewHolder.image(R.id.bookmarkImageView, model.bookmarked? R.drawable.bookmark: R.drawable.bookmark_add);
        viewHolder.clicked(R.id.bookmarkImageView,new OtherProfileVideoBookmarkClickListener(this,model,viewHolder));

        CircleImageView profileImageView=(CircleImageView) viewHolder.findViewById(R.id.profileImageView);
        Glide.with(activity).load((String) null).into(profileImageView);

        JCVideoPlayerStandard jcVideoPlayer=(JCVideoPlayerStandard) viewHolder.findViewById(R.id.videoView);
        jcVideoPlayer.setUp(null, 0, "");

        AppHelpers.withDefaultRequest(Glide.with(activity).load((String) null)).into(jcVideoPlayer.thumbImageView);

        // As in the other binders, share, comment icon and comment count each get a listener built
        // with this binder and the row's model.
        viewHolder.clicked(R.id.commentImageView,new PostLikesUpdateListener(this,model));
        viewHolder.clicked(R.id.commentTextView,new OtherProfileVideoClickListener(this,model));
        viewHolder.clicked(R.id.shareImageView,new OtherProfileVideoShareClickListener(this,model));

    }
}
}
