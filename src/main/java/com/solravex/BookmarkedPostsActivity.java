/*
 * Shows the current user's bookmarked posts of four kinds (text, image, GIF, video) in one
 * reversed list, with a bottom sheet for reading and adding comments on a single post and a card
 * for reporting a post. The public fields textPost, imagePost, gifPost, videoPost and postType
 * name the post the sheet and report card act on; loadComments, the send button and the report
 * button all read them, so they must be set before any of those run. onCreate attaches a Firebase
 * listener on the user's node, and loadComments attaches one listener on the chosen post's
 * comments; both queries are kept so onDestroy can detach them. The four nested binder classes
 * fill a post row from its model and attach click listeners that get the binder and the row's
 * model. recyclerView, commentsRecyclerView and bottomSheetBehavior are static, so they are shared
 * by every instance of the screen and by code that reaches them without an activity reference.
 */
package com.solravex;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.SlimInjector;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import com.bumptech.glide.Glide;
import app.util.helpers.AppHelpers;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

import app.listeners.BookmarkedCommentsListener;
import app.listeners.BookmarkedPostsListener;
import app.listeners.BookmarkedPostsReloadListener;
import app.listeners.BookmarkedUserListener;
import app.listeners.CommentsLoadListener;
import app.listeners.HomeFragment2;
import app.listeners.KeyboardHeightPopup;
import app.listeners.PostState;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;

import net.idik.lib.slimadapter.SlimAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import app.listeners.BookmarkedTextReportClickListener;
import app.listeners.BookmarkedShareClickListener;
import app.listeners.BookmarkedTextClickListener;
import app.listeners.BookmarkedTextLikeClickListener;
import app.listeners.BookmarkedTextBookmarkClickListener;
import app.listeners.BookmarkedTextShareClickListener;
import app.listeners.BookmarkedTextCommentsClickListener;
import app.listeners.TextPostClickListener;
import java.util.Calendar;
import java.util.Locale;
import app.listeners.BookmarkedImageClickListener;
import app.listeners.BookmarkedPostClickListener;
import app.listeners.PostClickListener;
import app.listeners.BookmarkedProfileClickListener;
import app.listeners.BookmarkedImageBookmarkClickListener;
import app.listeners.LikeToggleClickListener;
import app.listeners.BookmarkedImageShareClickListener;
import app.listeners.BookmarkedGifClickListener;
import app.listeners.BookmarkedGifCommentsClickListener;
import app.listeners.BookmarkClickListener;
import app.listeners.FilterClickListener;
import app.listeners.GifLikeClickListener;
import app.listeners.OpenAuthorProfileListener;
import app.listeners.OpenProfileListener;
import app.listeners.BookmarkedGifShareClickListener;
import pl.droidsonroids.gif.GifImageView;
import app.listeners.BookmarkedLikeListener;
import app.listeners.BookmarkedVideoReportClickListener;
import app.listeners.PostLikeClickListener;
import app.listeners.BookmarkedVideoBookmarkClickListener;
import app.listeners.ProfileNavListener;
import app.listeners.SharePostClickListener;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Screen object that owns the views, adapters and Firebase listeners. Most fields are public
 * because the static loadComments, the nested binders and the listener classes read and write them
 * directly.
 */
public class BookmarkedPostsActivity extends AppCompatActivity {

    public UserModel userModel;
    public CircleImageView userImageView;
    public DatabaseReference databaseReference;
    public CardView reportPostCardView;
    public View reportPostAlphaView;
    public EditText detailEditText;
    public ImageView reportPostImageView;
    public ProgressBar progressBar;
    /**
     * Layout manager of the posts list. onCreate sets it to vertical, reversed and stacked from
     * the end.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Views taken from the first post row that any binder fills. Each binder assigns a field only
     * while it is still null, so later rows never replace these references.
     */
    public ImageView shareImageView;
    public ImageView postLikeImageView;
    public ImageView commentImageView;
    public ImageView reportIconImageView;
    public ImageView bookmarkImageView;

    /**
     * Both adapters keep the list objects below, passed to updateData in onCreate; changing those
     * lists is how rows get added or removed.
     */
    public SlimAdapter postsAdapter;
    public SlimAdapter commentsAdapter;

    /**
     * Typed as List<Object> so one list can hold mixed models. SlimAdapter picks the layout by the
     * item class registered in onCreate: TextPostsModel, ImagePostsModel, GIFPostsModel or
     * PostState for posts, CommentsModel for comments.
     */
    public List<Object> comments = new ArrayList<>();
    public List<Object> posts = new ArrayList<>();

    /**
     * The post whose comments or report card is open. postType picks which one loadComments and
     * the send button use, but the report button takes the first non-null one in the order text,
     * image, GIF, video.
     */
    public TextPostsModel textPost;
    public ImagePostsModel imagePost;
    public GIFPostsModel gifPost;
    public PostState videoPost;

    /**
     * Static, so a second instance's onCreate overwrites what the first stored; onDestroy checks
     * this before it clears anything.
     */
    public static RecyclerView recyclerView;
    public static RecyclerView commentsRecyclerView;
    public static BottomSheetBehavior bottomSheetBehavior;
    /**
     * Each query is kept with its listener because removeEventListener needs the same query and
     * the same listener object that were used to attach.
     */
    private Query commentsQuery;
    private ValueEventListener commentsListener;
    private Query userQuery;
    private ValueEventListener userListener;
    /**
     * Created on first focus of the comment box and reused after that; onDestroy dismisses it.
     */
    private KeyboardHeightPopup keyboardPopup;
    /**
     * Attaches a value listener to Posts/<postID>/comments for the current post. postType picks
     * both the model field that supplies the ID and the listener class; an unknown or empty
     * postType attaches nothing. Any listener attached by an earlier call is removed first.
     */
    public static void loadComments(BookmarkedPostsActivity activity) {

        // Detaches the previous post's listener first. Without this, opening a second post would
        // keep the first post's comment updates arriving alongside the new ones.
        if (activity.commentsQuery != null) {
            activity.commentsQuery.removeEventListener(activity.commentsListener);
            activity.commentsQuery = null;
        }

        // postType starts as "" and must not be null here; a value matching none of the four
        // branches leaves commentsQuery null and nothing attached.
        if (activity.postType.equals("Text")) {

            DatabaseReference rootRef = AppHelpers.rootChild("Posts");


            // Only this branch builds the query through AppHelpers.textPostChild; the other three
            // spell out Posts/<id>/comments directly.
            Query query = AppHelpers.textPostChild(activity.textPost, rootRef, "comments");
            activity.commentsQuery = query;
            query.addValueEventListener(activity.commentsListener = new CommentsLoadListener(activity));

        } else if (activity.postType.equals("Image")) {

            Query query = AppHelpers.rootChild("Posts").child("" + activity.imagePost.getPostID())
                    .child("comments");
            activity.commentsQuery = query;
            query.addValueEventListener(activity.commentsListener = new BookmarkedPostsListener(activity));

        } else if (activity.postType.equals("GIF")) {

            Query query = AppHelpers.rootChild("Posts").child("" + activity.gifPost.getPostID())
                    .child("comments");
            activity.commentsQuery = query;
            query.addValueEventListener(activity.commentsListener = new BookmarkedPostsReloadListener(activity));

        } else if (activity.postType.equals("Video")) {

            // Video posts are addressed by originalPostID, not by a getPostID() getter as the
            // other three models are.
            Query query = AppHelpers.rootChild("Posts").child("" + activity.videoPost.originalPostID).child("comments");
            activity.commentsQuery = query;
            query.addValueEventListener(activity.commentsListener = new BookmarkedCommentsListener(activity));

        }
    }
    /**
     * One of "Text", "Image", "GIF" or "Video", matched with equals in loadComments and in the
     * send handler; the empty default matches none of them.
     */
    public String postType = "";
    public ConstraintLayout bottomSheetCommentsLayout;
    public CardView commentCardView;
    public ListenerEditText commentEditText;
    public ImageView likeImageView;
    public TextView likeTextView;
    public ArrayList<String> selectedIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarked_posts);

        // Routes through the static goBack, so the back arrow acts the same as the system back
        // button.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(BookmarkedPostsActivity.this);
            }
        });

        userImageView = (CircleImageView) findViewById(R.id.userImageView);
        // The avatar opens ProfileActivity with no extras.
        userImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BookmarkedPostsActivity.this, ProfileActivity.class));
            }
        });

        // Listens on the Users node until the screen is destroyed; BookmarkedUserListener
        // receives each update.
        DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();
        Query query = AppHelpers.childByCurrentUid(rootRef.child("Users"));
        // Stored so onDestroy can remove this exact listener.
        userQuery = query;
        query.addValueEventListener(userListener = new BookmarkedUserListener(this));


        reportPostCardView = (CardView) findViewById(R.id.reportPostCardView);
        reportPostAlphaView = findViewById(R.id.reportPostAlphaView);
        detailEditText = (EditText) findViewById(R.id.detailEditText);
        reportPostImageView = (ImageView) findViewById(R.id.reportPostImageView);

        // Closing hides both the card and the dim layer behind it; the detail text stays in the
        // field.
        findViewById(R.id.closeReportPost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportPostCardView.setVisibility(View.GONE);
                reportPostAlphaView.setVisibility(View.GONE);

            }
        });

        reportPostImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // An empty detail only shows a toast; nothing is written. Whitespace-only text
                    // counts as not empty, because isEmpty does not trim.
                    if (detailEditText.getText().toString().isEmpty()) {
                        Toast.makeText(BookmarkedPostsActivity.this, "Please Enter Detail...", Toast.LENGTH_SHORT).show();
                    } else {

                        // One timestamp serves as both the report's stored time and its key under
                        // ReportPost, so two reports made in the same millisecond share a key and
                        // the later write replaces the earlier.
                        long timestamp = AppHelpers.currentTimeMillis();

                        ReportPostModel reportPostModel = new ReportPostModel();
                        reportPostModel.setDetail(detailEditText.getText().toString());

                        // When none of the four models is set, setPostID is never called and the
                        // report goes out without a post ID.
                        if (textPost != null) {
                            reportPostModel.setPostID(textPost.getPostID());
                        } else if (imagePost != null) {
                            reportPostModel.setPostID(imagePost.getPostID());
                        } else if (gifPost != null) {
                            reportPostModel.setPostID(gifPost.getPostID());
                        } else if (videoPost != null) {
                            reportPostModel.setPostID(videoPost.originalPostID);
                        }

                        reportPostModel.setTimeStamp(timestamp);
                        // Needs a signed-in user; FirebaseAuth.getCurrentUser() returns null when
                        // nobody is signed in.
                        reportPostModel.setUserID(FirebaseAuth.getInstance().getCurrentUser().getUid());

                        FirebaseDatabase.getInstance().getReference("ReportPost").child("" + timestamp).setValue(reportPostModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {

                                // The card closes only on success, so after a failure the detail
                                // stays in place for another try.
                                if (task.isSuccessful()) {

                                    Toast.makeText(BookmarkedPostsActivity.this, "Post is Reported to Admin", Toast.LENGTH_SHORT).show();
                                    reportPostCardView.setVisibility(View.GONE);
                                    reportPostAlphaView.setVisibility(View.GONE);

                                } else {
                                    Toast.makeText(BookmarkedPostsActivity.this, "Unable to Report Post. Please Try Again!!!", Toast.LENGTH_SHORT).show();

                                }
                            }
                        });
                    }
                }
            }
        });

        CoordinatorLayout parentLayout = (CoordinatorLayout) findViewById(R.id.parentLayout);
        commentEditText = (ListenerEditText) findViewById(R.id.commentEditText);
        commentCardView = (CardView) findViewById(R.id.commentCardView);
        // The focus handler moves the comment card above the soft keyboard while the box has
        // focus, and back to the bottom when focus leaves. Both branches read
        // bottomSheetCommentsLayout, which is assigned further down in this method.
        commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.e("keyboardCheck", "Show");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The constraint set is cloned once when focus arrives, and each
                            // height callback then edits and reapplies that same copy.
                            final ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(bottomSheetCommentsLayout);

                            // Reuses one popup across focus changes instead of opening a new popup
                            // each time the box gains focus.
                            if (keyboardPopup == null) keyboardPopup = new KeyboardHeightPopup(BookmarkedPostsActivity.this);
                            KeyboardHeightPopup popup = keyboardPopup;
                            popup.show();

                            popup.keyboardListener = new KeyboardHeightPopup.KeyboardHeightListener() {
                                @Override
                                public void onHeightChanged(int height) {

                                    // A height of 0 is skipped, so the card keeps its last lifted
                                    // position until focus leaves and the other branch resets the
                                    // margin.
                                    if (height != 0) {
                                        Log.e("heightCheckSheet", height + "");
                                        constraintSet.connect(commentCardView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, height);
                                        constraintSet.applyTo(bottomSheetCommentsLayout);
                                    }
                                }
                            };


                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Re-clones from the current layout and sets the card's bottom margin
                            // to 0, undoing any lift applied while the keyboard was up.
                            final ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(bottomSheetCommentsLayout);
                            constraintSet.connect(commentCardView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                            constraintSet.applyTo(bottomSheetCommentsLayout);


                        }
                    });
                    Log.e("keyboardCheck", "Hide");
                }
            }
        });
        // Back pressed while the keyboard is up clears focus; the focus listener above then resets
        // the card's margin.
        commentEditText.setKeyImeChangeListener(new ListenerEditText.KeyPreImeListener() {
            @Override
            public void onKeyPreIme2(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    commentEditText.clearFocus();
                }
            }
        });
        bottomSheetCommentsLayout = (ConstraintLayout) findViewById(R.id.bottomSheetCommentsLayout);
        likeImageView = (ImageView) findViewById(R.id.likeImageView);
        likeTextView = (TextView) findViewById(R.id.likeTextView);
        commentsRecyclerView = (RecyclerView) findViewById(R.id.commentsRecyclerView);


        // The behavior is attached to the comments layout, which must sit inside the
        // CoordinatorLayout of activity_bookmarked_posts.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetCommentsLayout);

        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float v) {

            }

            @Override
            public void onStateChanged(View view, int newState) {
                // alphaView, the dim layer, is shown in every sheet state except hidden, including
                // while the sheet is dragging or settling.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    findViewById(R.id.alphaView).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.alphaView).setVisibility(View.VISIBLE);

                }
            }
        });

        // The sheet starts hidden, and the hideable flag keeps it able to return to hidden after
        // being opened.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setHideable(true);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

         // The orientation is set again after the constructor; both give vertical.
         layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // With reverseLayout, item 0 of posts sits at the bottom and later items stack upward, so
        // the last entry of the list shows first at the top.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);


        LinearLayoutManager commentsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commentsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentsRecyclerView.setLayoutManager(commentsLayoutManager);

        commentsAdapter = SlimAdapter.create();

        // Each comment row shows name, text and avatar straight from the CommentsModel; the stored
        // timestamp is not displayed.
        commentsAdapter.register(R.layout.comments_item, new SlimInjector<CommentsModel>() {
            @Override
            public void onInject(CommentsModel item, IViewInjector holder) {
                CommentsModel commentsModel = item;
                String name = commentsModel.getName();


                ((DefaultViewInjector) holder).text(R.id.nameTextView, name);
                ((DefaultViewInjector) holder).text(R.id.commentTextView, commentsModel.getComment());

                CircleImageView userImageView = (CircleImageView) ((DefaultViewInjector) holder).findViewById(R.id.profileImageView);

                // Loads the avatar URL from the comment itself, meaning the picture saved when the
                // comment was written, not the author's current picture.
                Glide.with(BookmarkedPostsActivity.this).load(commentsModel.getImageURL()).into(userImageView);


            }
        });

        commentsAdapter.attachTo(commentsRecyclerView);

        // Hands the adapter the same comments list object that the listeners elsewhere work with.
        commentsAdapter.updateData(comments);

        postsAdapter = SlimAdapter.create();

        // One binder per post kind, each sharing this activity, so all four can write the shared
        // cached views and fields.
        postsAdapter.register(R.layout.post_text_item, new TextPostBinder(BookmarkedPostsActivity.this));
        postsAdapter.register(R.layout.post_image_item, new ImagePostBinder(BookmarkedPostsActivity.this));
        postsAdapter.register(R.layout.post_gif_item, new GifPostBinder(BookmarkedPostsActivity.this));
        postsAdapter.register(R.layout.post_video_item, new VideoPostBinder(BookmarkedPostsActivity.this));

        postsAdapter.attachTo(recyclerView);

        postsAdapter.updateData(posts);

        // The send button writes the typed comment under the post chosen by postType; with any
        // other postType a non-empty comment is silently ignored.
        findViewById(R.id.yellowBG).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (commentEditText.getText().toString().isEmpty()) {
                    Toast.makeText(BookmarkedPostsActivity.this, "Please enter comment", Toast.LENGTH_SHORT).show();
                } else {

                    // The four branches differ only in the post ID they use; each writes the
                    // comment, then raises numberOfComments.
                    if (postType.equals("Text")) {

                        long currentTime = AppHelpers.currentTimeMillis();
                        // The comment key is the send time in milliseconds, so comments sort by
                        // time under the post, and a second comment sent in the same millisecond
                        // replaces the first.
                        DatabaseReference myRef = AppHelpers.rootChild("Posts")
                                .child("" + textPost.getPostID())
                                .child("comments").child("" + currentTime);

                        CommentsModel commentsModel = new CommentsModel();
                        // Name and avatar come from the static HomeFragment2.currentUser, which
                        // must be non-null when the button is pressed.
                        commentsModel.setName(HomeFragment2.currentUser.getName());
                        commentsModel.setImageURL(HomeFragment2.currentUser.getImageURL());
                        commentsModel.setComment(commentEditText.getText().toString());
                        commentsModel.setTimeStamp(currentTime);

                        myRef.setValue(commentsModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {

                                if (task.isSuccessful()) {
                                    commentEditText.setText("");
                                    // The field is cleared only on success, so a failed send keeps
                                    // the text for retry. The scroll target uses the size of
                                    // comments at the moment the write completes.
                                    commentsRecyclerView.scrollToPosition(comments.size() - 1);
                                    // The server adds 1 to the stored count, so comments sent
                                    // at the same time are all counted.
                                    FirebaseDatabase.getInstance().getReference().child("Posts")
                                            .child("" + textPost.getPostID())
                                            .child("numberOfComments").setValue(ServerValue.increment(1));

                                } else {
                                    Toast.makeText(BookmarkedPostsActivity.this, "Unable to post comment", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                    } else if (postType.equals("Image")) {

                        // Same as the text branch, with the ID taken from imagePost.
                        long currentTime = AppHelpers.currentTimeMillis();
                        DatabaseReference myRef = AppHelpers.rootChild("Posts")
                                .child("" + imagePost.getPostID())
                                .child("comments").child("" + currentTime);

                        CommentsModel commentsModel = new CommentsModel();
                        commentsModel.setName(HomeFragment2.currentUser.getName());
                        commentsModel.setImageURL(HomeFragment2.currentUser.getImageURL());
                        commentsModel.setComment(commentEditText.getText().toString());
                        commentsModel.setTimeStamp(currentTime);

                        myRef.setValue(commentsModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {

                                if (task.isSuccessful()) {
                                    commentEditText.setText("");
                                    commentsRecyclerView.scrollToPosition(comments.size() - 1);
                                    FirebaseDatabase.getInstance().getReference().child("Posts")
                                            .child("" + imagePost.getPostID())
                                            .child("numberOfComments").setValue(ServerValue.increment(1));

                                } else {
                                    Toast.makeText(BookmarkedPostsActivity.this, "Unable to post comment", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                    } else if (postType.equals("GIF")) {

                        // Same as the text branch, with the ID taken from gifPost.
                        long currentTime = AppHelpers.currentTimeMillis();
                        DatabaseReference myRef = AppHelpers.rootChild("Posts")
                                .child("" + gifPost.getPostID())
                                .child("comments").child("" + currentTime);

                        CommentsModel commentsModel = new CommentsModel();
                        commentsModel.setName(HomeFragment2.currentUser.getName());
                        commentsModel.setImageURL(HomeFragment2.currentUser.getImageURL());
                        commentsModel.setComment(commentEditText.getText().toString());
                        commentsModel.setTimeStamp(currentTime);

                        myRef.setValue(commentsModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {

                                if (task.isSuccessful()) {
                                    commentEditText.setText("");
                                    commentsRecyclerView.scrollToPosition(comments.size() - 1);
                                    FirebaseDatabase.getInstance().getReference().child("Posts")
                                            .child("" + gifPost.getPostID())
                                            .child("numberOfComments").setValue(ServerValue.increment(1));

                                } else {
                                    Toast.makeText(BookmarkedPostsActivity.this, "Unable to post comment", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });


                    } else if (postType.equals("Video")) {
                        // Same as the text branch, with the ID taken from
                        // videoPost.originalPostID.
                        long currentTime = AppHelpers.currentTimeMillis();
                        DatabaseReference myRef = AppHelpers.rootChild("Posts")
                                .child("" + videoPost.originalPostID)
                                .child("comments").child("" + currentTime);

                        CommentsModel commentsModel = new CommentsModel();
                        commentsModel.setName(HomeFragment2.currentUser.getName());
                        commentsModel.setImageURL(HomeFragment2.currentUser.getImageURL());
                        commentsModel.setComment(commentEditText.getText().toString());
                        commentsModel.setTimeStamp(currentTime);

                        myRef.setValue(commentsModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {

                                if (task.isSuccessful()) {
                                    commentEditText.setText("");
                                    commentsRecyclerView.scrollToPosition(comments.size() - 1);
                                    FirebaseDatabase.getInstance().getReference().child("Posts")
                                            .child("" + videoPost.originalPostID)
                                            .child("numberOfComments").setValue(ServerValue.increment(1));

                                } else {
                                    Toast.makeText(BookmarkedPostsActivity.this, "Unable to post comment", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                    }


                }

            }
        });
    }

    /**
     * Static so listener classes holding only an activity reference can trigger back navigation.
     */
    public static void goBack(BookmarkedPostsActivity activity) {
        activity.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the video player whenever the screen leaves the foreground, so playback does not
        // continue behind another screen.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onStop() {
        super.onStop();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the popup and removes both Firebase listeners before the view hierarchy is
        // gone.
        if (keyboardPopup != null) keyboardPopup.dismiss();
        if (userQuery != null) {
            userQuery.removeEventListener(userListener);
        }
        if (commentsQuery != null) {
            commentsQuery.removeEventListener(commentsListener);
        }
        // recyclerView stays: the posts loader BookmarkedUserListener attached is not removed here
        // and scrolls it on every change of "Posts".
        if (recyclerView == findViewById(R.id.recyclerView)) {
            commentsRecyclerView = null;
            bottomSheetBehavior = null;
        }
        super.onDestroy();
    }

/**
 * Fills a post_text_item row from a TextPostsModel: repost header, author, date, linked text,
 * counts, like and bookmark icons, and click listeners.
 */
public static class TextPostBinder implements SlimInjector<TextPostsModel> {

    public final BookmarkedPostsActivity activity;
    /**
     * The activity is stored so rows can read its resources and load images with Glide against its
     * lifecycle.
     */
    public TextPostBinder(BookmarkedPostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(TextPostsModel item, IViewInjector holder) {
        TextPostsModel textPostsModel = (TextPostsModel) item;
        // Only the first row bound, of any post kind, supplies these cached views; see the fields
        // on the activity.
        if(activity.shareImageView == null) {
            activity.shareImageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.shareImageView);
        }
        if(activity.postLikeImageView == null) {
            activity.postLikeImageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.likeImageView);
        }
        if(activity.commentImageView == null) {
            activity.commentImageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.commentImageView);
        }
        if(activity.reportIconImageView == null) {
            activity.reportIconImageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.reportPostImageView);
        }
        if(activity.bookmarkImageView == null) {
            activity.bookmarkImageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.bookmarkImageView);
        }

        // A non-null sharedByName marks a repost. The header is shown only then, and gone
        // otherwise, so a recycled row never keeps another post's header.
        if (textPostsModel.getSharedByName() != null) {
            ((DefaultViewInjector) holder).visible(R.id.sharedByLayout);
            CircleImageView sharedByImageView = (CircleImageView) ((DefaultViewInjector) holder).findViewById(R.id.sharedByProfileImageView);
            Glide.with(activity).load(textPostsModel.getSharedByImageURL()).into(sharedByImageView);

        TextView sharedByNameTextView = (TextView) ((DefaultViewInjector) holder).findViewById(R.id.sharedByNameTextView);

        // Unlike the image and GIF binders, this one appends " Reposted" and tints it. For a name
        // "A" the string is "A Reposted": indexOf finds index 2, the span covers 2 to 10, start
        // moves to 10, and the next indexOf returns -1, which ends the loop. A name that itself
        // contains "Reposted" gets that part tinted as well.
        String strToSpan = textPostsModel.getSharedByName() + " Reposted";
        int color = activity.getResources().getColor(R.color.grayTextColor);
        SpannableString spannableString = new SpannableString(strToSpan);
        // Colors every "Reposted" occurrence in the name line gray
        int start = 0;
        while (start >= 0) {
            start = strToSpan.indexOf("Reposted", start);
            if (start >= 0) {
                spannableString.setSpan(new ForegroundColorSpan(color), start, start + "Reposted".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = start + "Reposted".length();
            }
        }

            sharedByNameTextView.setText(spannableString);

            // The repost date uses getSharedByTimeStamp, not the post's own time, formatted in the
            // device's default locale and time zone as day, a space, the short month name, a comma
            // and the four-digit year.
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(textPostsModel.getSharedByTimeStamp());
            String date = DateFormat.format("dd", calendar).toString();
            String month = DateFormat.format("MMM", calendar).toString();
            String year = DateFormat.format("yyyy", calendar).toString();
            ((DefaultViewInjector) holder).text(R.id.sharedByDateTextView, AppHelpers.concatFiveStrings(date, " ", month, ", ", year));
        } else {
            ((DefaultViewInjector) holder).gone(R.id.sharedByLayout);
        }

        // Each listener gets this binder, not the activity, plus the row's model. The activity is
        // reachable through the binder's public activity field.
        TextPostsModel post = (TextPostsModel) textPostsModel;
        ((DefaultViewInjector) holder).clicked(R.id.reportPostImageView, new BookmarkedTextReportClickListener(this, post));
        ((DefaultViewInjector) holder).clicked(R.id.sharedByProfileImageView, new BookmarkedTextClickListener(this, post));
        ((DefaultViewInjector) holder).clicked(R.id.profileImageView, new BookmarkedShareClickListener(this, post));


        // The post's own date, shown in the same day, month, year shape as the repost date.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(textPostsModel.getTimeStamp());
        String date = DateFormat.format("dd", calendar).toString();
        String month = DateFormat.format("MMM", calendar).toString();
        String year = DateFormat.format("yyyy", calendar).toString();
        ((DefaultViewInjector) holder).text(R.id.nameTextView, textPostsModel.getName());
        ((DefaultViewInjector) holder).text(R.id.dateTextView, AppHelpers.appendThreeStrings(new StringBuilder().append(date).append(" "), month, ", ", year));
        TextView detail = (TextView) ((DefaultViewInjector) holder).findViewById(R.id.detailTextView);
        detail.setText(textPostsModel.getDetail());

        // Runs after setText, turning recognized links in the post text into clickable spans;
        // doing it before setText would have no text to scan.
        Linkify.addLinks(detail, Linkify.ALL);
        ((DefaultViewInjector) holder).text(R.id.numberOfLikesTextView, textPostsModel.getNumberOfLikes()+"");
        ((DefaultViewInjector) holder).text(R.id.commentTextView, textPostsModel.getNumberOfComments()+"");

        ((DefaultViewInjector) holder).image(R.id.likeImageView, textPostsModel.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        ((DefaultViewInjector) holder).clicked(R.id.likeImageView, new BookmarkedTextLikeClickListener(this, textPostsModel));

        ((DefaultViewInjector) holder).image(R.id.bookmarkImageView, textPostsModel.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);
        ((DefaultViewInjector) holder).clicked(R.id.bookmarkImageView, new BookmarkedTextBookmarkClickListener(this, textPostsModel, ((DefaultViewInjector) holder)));

        // The author avatar is loaded into every row, even when the repost header is shown.
        CircleImageView profileImageView = (CircleImageView) ((DefaultViewInjector) holder).findViewById(R.id.profileImageView);
        Glide.with(activity).load(textPostsModel.getProfileImageURL()).into(profileImageView);

        ((DefaultViewInjector) holder).clicked(R.id.commentImageView, new BookmarkedTextCommentsClickListener(this, textPostsModel));
        ((DefaultViewInjector) holder).clicked(R.id.commentTextView, new TextPostClickListener(this, textPostsModel));
        ((DefaultViewInjector) holder).clicked(R.id.shareImageView, new BookmarkedTextShareClickListener(this, post));
    }
}

/**
 * Fills a post_image_item row from an ImagePostsModel. It follows the text binder but shows the
 * repost name without the " Reposted" suffix and adds the post picture.
 */
public static class ImagePostBinder implements SlimInjector<ImagePostsModel> {


    public final BookmarkedPostsActivity activity;
    public ImagePostBinder(BookmarkedPostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(ImagePostsModel item, IViewInjector holder) {
        ImagePostsModel imageModel = (ImagePostsModel) item;
        // First-row view caching, as in the text binder.
        if(activity.shareImageView == null) {
            activity.shareImageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.shareImageView);
        }
        if(activity.postLikeImageView == null) {
            activity.postLikeImageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.likeImageView);
        }
        if(activity.commentImageView == null) {
            activity.commentImageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.commentImageView);
        }
        if(activity.reportIconImageView == null) {
            activity.reportIconImageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.reportPostImageView);
        }
        if(activity.bookmarkImageView == null) {
            activity.bookmarkImageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.bookmarkImageView);
        }

        // Repost header shown or hidden by whether getSharedByName is null, with the plain name
        // and repost date.
        if (imageModel.getSharedByName() != null) {
            ((DefaultViewInjector) holder).visible(R.id.sharedByLayout);
            CircleImageView sharedByImageView = (CircleImageView) ((DefaultViewInjector) holder).findViewById(R.id.sharedByProfileImageView);
            Glide.with(activity).load(imageModel.getSharedByImageURL()).into(sharedByImageView);
            ((DefaultViewInjector) holder).text(R.id.sharedByNameTextView, imageModel.getSharedByName());

            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(imageModel.getSharedByTimeStamp());
            String date = DateFormat.format("dd", calendar).toString();
            String month = DateFormat.format("MMM", calendar).toString();
            String year = DateFormat.format("yyyy", calendar).toString();
            ((DefaultViewInjector) holder).text(R.id.sharedByDateTextView, AppHelpers.concatFiveStrings(date, " ", month, ", ", year));
        } else {
            ((DefaultViewInjector) holder).gone(R.id.sharedByLayout);
        }

        // The share listener is attached here, before the date and counts, whereas the text binder
        // attaches it last; the order does not change what each view does when clicked.
        ImagePostsModel post = (ImagePostsModel) imageModel;
        ((DefaultViewInjector) holder).clicked(R.id.reportPostImageView, new BookmarkedImageClickListener(this, post));
        ((DefaultViewInjector) holder).clicked(R.id.sharedByProfileImageView, new BookmarkedPostClickListener(this, post));
        ((DefaultViewInjector) holder).clicked(R.id.profileImageView, new BookmarkedProfileClickListener(this, post));

        ((DefaultViewInjector) holder).clicked(R.id.shareImageView, new BookmarkedImageShareClickListener(this, post));

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(imageModel.getTimeStamp());
        String date = DateFormat.format("dd", calendar).toString();
        String month = DateFormat.format("MMM", calendar).toString();
        String year = DateFormat.format("yyyy", calendar).toString();
        ((DefaultViewInjector) holder).text(R.id.nameTextView, imageModel.getName());
        ((DefaultViewInjector) holder).text(R.id.dateTextView, AppHelpers.appendThreeStrings(new StringBuilder().append(date).append(" "), month, ", ", year));
        TextView detail = (TextView) ((DefaultViewInjector) holder).findViewById(R.id.detailTextView);
        detail.setText(imageModel.getDetail());

        Linkify.addLinks(detail, Linkify.ALL);
        ((DefaultViewInjector) holder).text(R.id.numberOfLikesTextView, imageModel.getNumberOfLikes()+"");
        ((DefaultViewInjector) holder).text(R.id.commentTextView, imageModel.getNumberOfComments()+"");

        ((DefaultViewInjector) holder).image(R.id.likeImageView, imageModel.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        ((DefaultViewInjector) holder).clicked(R.id.likeImageView, new LikeToggleClickListener(this, imageModel));

        ((DefaultViewInjector) holder).image(R.id.bookmarkImageView, imageModel.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);
        ((DefaultViewInjector) holder).clicked(R.id.bookmarkImageView, new BookmarkedImageBookmarkClickListener(this, imageModel, ((DefaultViewInjector) holder)));

        CircleImageView profileImageView = (CircleImageView) ((DefaultViewInjector) holder).findViewById(R.id.profileImageView);
        Glide.with(activity).load(imageModel.getProfileImageURL()).into(profileImageView);

        // Loads getFileURL into postImageView; Glide handles the fetch and caching off the main
        // thread.
        ImageView imageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.postImageView);
        Glide.with(activity).load(imageModel.getFileURL()).into(imageView);


        ((DefaultViewInjector) holder).clicked(R.id.commentImageView, new PostClickListener(this, imageModel));
        ((DefaultViewInjector) holder).clicked(R.id.commentTextView, new PostClickListener(this, imageModel));

    }
}

/**
 * Fills a post_gif_item row from a GIFPostsModel, binding it like the image binder but into a
 * GifImageView.
 */
public static class GifPostBinder implements SlimInjector<GIFPostsModel> {

    public final BookmarkedPostsActivity activity;
    public GifPostBinder(BookmarkedPostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(GIFPostsModel item, IViewInjector holder) {
        GIFPostsModel gifModel = (GIFPostsModel) item;
        // First-row view caching, as in the other binders.
        if(activity.shareImageView == null) {
            activity.shareImageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.shareImageView);
        }
        if(activity.postLikeImageView == null) {
            activity.postLikeImageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.likeImageView);
        }
        if(activity.commentImageView == null) {
            activity.commentImageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.commentImageView);
        }
        if(activity.reportIconImageView == null) {
            activity.reportIconImageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.reportPostImageView);
        }
        if(activity.bookmarkImageView == null) {
            activity.bookmarkImageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.bookmarkImageView);
        }

        // Repost header shown or hidden by whether getSharedByName is null, with the plain name
        // and repost date.
        if (gifModel.getSharedByName() != null) {
            ((DefaultViewInjector) holder).visible(R.id.sharedByLayout);
            CircleImageView sharedByImageView = (CircleImageView) ((DefaultViewInjector) holder).findViewById(R.id.sharedByProfileImageView);
            Glide.with(activity).load(gifModel.getSharedByImageURL()).into(sharedByImageView);
            ((DefaultViewInjector) holder).text(R.id.sharedByNameTextView, gifModel.getSharedByName());

            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(gifModel.getSharedByTimeStamp());
            String date = DateFormat.format("dd", calendar).toString();
            String month = DateFormat.format("MMM", calendar).toString();
            String year = DateFormat.format("yyyy", calendar).toString();
            ((DefaultViewInjector) holder).text(R.id.sharedByDateTextView, AppHelpers.concatFiveStrings(date, " ", month, ", ", year));
        } else {
            ((DefaultViewInjector) holder).gone(R.id.sharedByLayout);
        }

        // The report, repost-avatar and author-avatar taps use listener classes of their own,
        // distinct from the text and image binders.
        GIFPostsModel post = (GIFPostsModel) gifModel;
        ((DefaultViewInjector) holder).clicked(R.id.reportPostImageView, new FilterClickListener(this, post));
        ((DefaultViewInjector) holder).clicked(R.id.sharedByProfileImageView, new OpenProfileListener(this, post));
        ((DefaultViewInjector) holder).clicked(R.id.profileImageView, new OpenAuthorProfileListener(this, post));


        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(gifModel.getTimeStamp());
        String date = DateFormat.format("dd", calendar).toString();
        String month = DateFormat.format("MMM", calendar).toString();
        String year = DateFormat.format("yyyy", calendar).toString();
        ((DefaultViewInjector) holder).text(R.id.nameTextView, gifModel.getName());
        ((DefaultViewInjector) holder).text(R.id.dateTextView, AppHelpers.appendThreeStrings(new StringBuilder().append(date).append(" "), month, ", ", year));
        TextView detail = (TextView) ((DefaultViewInjector) holder).findViewById(R.id.detailTextView);
        detail.setText(gifModel.getDetail());

        Linkify.addLinks(detail, Linkify.ALL);
        ((DefaultViewInjector) holder).text(R.id.numberOfLikesTextView, gifModel.getNumberOfLikes()+"");
        ((DefaultViewInjector) holder).text(R.id.commentTextView, gifModel.getNumberOfComments()+"");

        ((DefaultViewInjector) holder).image(R.id.likeImageView, gifModel.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        ((DefaultViewInjector) holder).clicked(R.id.likeImageView, new GifLikeClickListener(this, gifModel));

        ((DefaultViewInjector) holder).image(R.id.bookmarkImageView, gifModel.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);
        ((DefaultViewInjector) holder).clicked(R.id.bookmarkImageView, new BookmarkClickListener(this, gifModel, ((DefaultViewInjector) holder)));

        // Loads the GIF URL through Glide into the GifImageView, which Glide treats as an ordinary
        // ImageView target.
        GifImageView gifImageView = (GifImageView) ((DefaultViewInjector) holder).findViewById(R.id.postGifImageView);
        Glide.with(activity).load(gifModel.getFileURL()).into(gifImageView);

        // The avatar is cast only to ImageView here, while the other binders cast the same id to
        // CircleImageView.
        ImageView profileImageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.profileImageView);
        Glide.with(activity).load(gifModel.getProfileImageURL()).into(profileImageView);


        ((DefaultViewInjector) holder).clicked(R.id.commentImageView, new BookmarkedGifClickListener(this, gifModel));
        ((DefaultViewInjector) holder).clicked(R.id.commentTextView, new BookmarkedGifCommentsClickListener(this, gifModel));

        ((DefaultViewInjector) holder).clicked(R.id.shareImageView, new BookmarkedGifShareClickListener(this, gifModel));
    }
}

/**
 * Binds a PostState into post_video_item. The displayed name, detail, avatar and video source are
 * set to null or empty, and the date shows epoch 0.
 */
public static class VideoPostBinder implements SlimInjector<PostState> {


    public final BookmarkedPostsActivity activity;
    public VideoPostBinder(BookmarkedPostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(PostState item, IViewInjector holder) {
        // Fills a post_video_item row from a PostState; only the counts, the liked and bookmarked
        // flags and the listeners come from the model.
        PostState pItem = (PostState) item;
        // First-row view caching, as in the other binders.
        if(activity.shareImageView == null) {
            activity.shareImageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.shareImageView);
        }
        if(activity.postLikeImageView == null) {
            activity.postLikeImageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.likeImageView);
        }
        if(activity.commentImageView == null) {
            activity.commentImageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.commentImageView);
        }
        if(activity.reportIconImageView == null) {
            activity.reportIconImageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.reportPostImageView);
        }
        if(activity.bookmarkImageView == null) {
            activity.bookmarkImageView = (ImageView) ((DefaultViewInjector) holder).findViewById(R.id.bookmarkImageView);
        }

        ((DefaultViewInjector) holder).gone(R.id.sharedByLayout);

        // Both avatar views share ProfileNavListener; the repost header itself stays gone for
        // every video row.
        PostState post = (PostState) pItem;
        ((DefaultViewInjector) holder).clicked(R.id.reportPostImageView, new BookmarkedVideoReportClickListener(this, post));
        ((DefaultViewInjector) holder).clicked(R.id.sharedByProfileImageView, new ProfileNavListener(this, post));
        ((DefaultViewInjector) holder).clicked(R.id.profileImageView, new ProfileNavListener(this, post));


        // The time is fixed at 0 instead of a model value, so every video row shows the same date.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis((long) 0);
        String date = DateFormat.format("dd", calendar).toString();
        String month = DateFormat.format("MMM", calendar).toString();
        String year = DateFormat.format("yyyy", calendar).toString();
        ((DefaultViewInjector) holder).text(R.id.nameTextView, null);
        ((DefaultViewInjector) holder).text(R.id.dateTextView, AppHelpers.concatFiveStrings(date, " ", month, ", ", year));
        TextView detail = (TextView) ((DefaultViewInjector) holder).findViewById(R.id.detailTextView);
        detail.setText(null);

        // Runs on a null text, so no links are added.
        Linkify.addLinks(detail, Linkify.ALL);
        ((DefaultViewInjector) holder).text(R.id.numberOfLikesTextView, pItem.numberOfLikes+"");
        ((DefaultViewInjector) holder).text(R.id.commentTextView, pItem.numberOfComments+"");

        ((DefaultViewInjector) holder).image(R.id.likeImageView, pItem.liked ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        ((DefaultViewInjector) holder).clicked(R.id.likeImageView, new BookmarkedLikeListener(this, pItem));

        ((DefaultViewInjector) holder).image(R.id.bookmarkImageView, pItem.bookmarked ? R.drawable.bookmark : R.drawable.bookmark_add);
        ((DefaultViewInjector) holder).clicked(R.id.bookmarkImageView, new BookmarkedVideoBookmarkClickListener(this, pItem, ((DefaultViewInjector) holder)));

        // Loading a null model makes Glide clear the target and show no avatar.
        CircleImageView profileImageView = (CircleImageView) ((DefaultViewInjector) holder).findViewById(R.id.profileImageView);
        Glide.with(activity).load((String) null).into(profileImageView);

        // An empty setup with a null URL and an empty title; the player gets no source to play.
        JCVideoPlayerStandard videoView = (JCVideoPlayerStandard) ((DefaultViewInjector) holder).findViewById(R.id.videoView);
        videoView.setUp(null, 0, "");

        // The thumbnail load goes through AppHelpers.withDefaultRequest, and with a null model
        // Glide clears the thumbnail.
        AppHelpers.withDefaultRequest(Glide.with(activity).load((String) null)).into(videoView.thumbImageView);

        ((DefaultViewInjector) holder).clicked(R.id.commentImageView, new PostLikeClickListener(this, pItem));
        ((DefaultViewInjector) holder).clicked(R.id.commentTextView, new PostLikeClickListener(this, pItem));

        ((DefaultViewInjector) holder).clicked(R.id.shareImageView, new SharePostClickListener(this, pItem));
    }






}
}
