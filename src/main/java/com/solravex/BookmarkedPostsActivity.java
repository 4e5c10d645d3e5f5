package com.solravex;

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
import app.listeners.PostItem;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import k.b.c.i;
import k.g.c.d;

import v.a.a.a.b_2;

/**
 * Screen that lists bookmarked posts of four kinds (Text, Image, GIF, Video) and shows one post's
 * comments in a bottom sheet. The post being viewed is held in postType plus the matching one of
 * textPost, imagePost, gifPost or videoPost.
 */
public class BookmarkedPostsActivity extends i {

    public UserModel userModel;
    public CircleImageView userImageView;
    public DatabaseReference databaseReference;
    public CardView reportPostCardView;
    public View reportPostAlphaView;
    public EditText detailEditText;
    public ImageView reportPostImageView;
    public ProgressBar progressBar;
    public LinearLayoutManager layoutManager;

    public ImageView shareImageView;
    public ImageView postLikeImageView;
    public ImageView commentImageView;
    public ImageView reportIconImageView;
    public ImageView bookmarkImageView;

    /**
     * Both adapters are built in onCreate; postsAdapter gets one binder per post layout,
     * commentsAdapter renders CommentsModel rows.
     */
    public b_2 postsAdapter;
    public b_2 commentsAdapter;

    /**
     * These lists are handed to the adapters by reference, so listeners that fill them change what
     * the RecyclerViews show.
     */
    public List<Object> comments = new ArrayList<>();
    public List<Object> posts = new ArrayList<>();

    public TextPostsModel textPost;
    public ImagePostsModel imagePost;
    public GIFPostsModel gifPost;
    public PostItem videoPost;

    /**
     * Static, so listeners and helpers can reach the views without holding the activity. A newer
     * instance overwrites them in onCreate.
     */
    public static RecyclerView recyclerView;
    public static RecyclerView commentsRecyclerView;
    public static BottomSheetBehavior bottomSheetBehavior;
    /**
     * Attaches a value listener to Posts/<postID>/comments for the current post. postType picks
     * both the model field that supplies the ID and the listener class; an unknown or empty
     * postType attaches nothing. The listener is never removed here, so each call adds another
     * one.
     */
    public static void loadComments(BookmarkedPostsActivity activity) {

        if (activity.postType.equals("Text")) {

            DatabaseReference rootRef = b.c.b.a.a.n("Posts");


            Query query = b.c.b.a.a.l(activity.textPost, rootRef, "comments");
            query.addValueEventListener(new CommentsLoadListener(activity));

        } else if (activity.postType.equals("Image")) {

            // The ID is joined to "" so a numeric ID becomes the child key string.
            Query query = b.c.b.a.a.n("Posts").child("" + activity.imagePost.getPostID())
                    .child("comments");
            query.addValueEventListener(new BookmarkedPostsListener(activity));

        } else if (activity.postType.equals("GIF")) {

            Query query = b.c.b.a.a.n("Posts").child("" + activity.gifPost.getPostID())
                    .child("comments");
            query.addValueEventListener(new BookmarkedPostsReloadListener(activity));

        } else if (activity.postType.equals("Video")) {

            // Video posts are keyed by originalPostID, not by a getPostID() getter.
            Query query = b.c.b.a.a.n("Posts").child("" + activity.videoPost.originalPostID).child("comments");
            query.addValueEventListener(new BookmarkedCommentsListener(activity));

        }
    }
    /**
     * Empty until a post is chosen. "Text", "Image", "GIF" and "Video" are the only values the
     * branches below react to.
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

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(BookmarkedPostsActivity.this);
            }
        });

        userImageView = (CircleImageView) findViewById(R.id.userImageView);
        userImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BookmarkedPostsActivity.this, ProfileActivity.class));
            }
        });

        // Listens on the Users node for the whole life of the listener; BookmarkedUserListener
        // receives each update.
        DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();
        Query query = b.c.b.a.a.f(rootRef.child("Users"));
        query.addValueEventListener(new BookmarkedUserListener(this));


        reportPostCardView = (CardView) findViewById(R.id.reportPostCardView);
        reportPostAlphaView = findViewById(R.id.reportPostAlphaView);
        detailEditText = (EditText) findViewById(R.id.detailEditText);
        reportPostImageView = (ImageView) findViewById(R.id.reportPostImageView);

        findViewById(R.id.closeReportPost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportPostCardView.setVisibility(View.GONE);
                reportPostAlphaView.setVisibility(View.GONE);

            }
        });

        // Sends a report for the post being viewed. Blank detail text only shows a toast, and
        // nothing is written.
        reportPostImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    if (detailEditText.getText().toString().isEmpty()) {
                        Toast.makeText(BookmarkedPostsActivity.this, "Please Enter Detail...", Toast.LENGTH_SHORT).show();
                    } else {

                        // The timestamp is both the stored time and the child key under
                        // ReportPost, so two reports in the same millisecond would write to the
                        // same key.
                        long timestamp = b.c.b.a.a.T();

                        ReportPostModel reportPostModel = new ReportPostModel();
                        reportPostModel.setDetail(detailEditText.getText().toString());

                        // The first non-null post field wins, checked in the order Text, Image,
                        // GIF, Video. If all are null, the report is saved with no post ID.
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
                        // getCurrentUser() is dereferenced directly, so a signed-in user is
                        // assumed here.
                        reportPostModel.setUserID(FirebaseAuth.getInstance().getCurrentUser().getUid());

                        FirebaseDatabase.getInstance().getReference("ReportPost").child("" + timestamp).setValue(reportPostModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {

                                if (task.isSuccessful()) {

                                    Toast.makeText(BookmarkedPostsActivity.this, "Post is Reported to Admin", Toast.LENGTH_SHORT).show();
                                    // The report form is hidden only after a successful write, so
                                    // the user can retry after a failure without retyping.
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
        // While the comment box has focus, the comment sheet follows the keyboard height. When
        // focus is lost, the comment card goes back to the bottom of the sheet.
        commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.e("keyboardCheck", "Show");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The constraint set is copied from the sheet layout at focus time,
                            // then reapplied whenever the popup reports a height.
                            final d constraintSet = new d();
                            constraintSet.c(bottomSheetCommentsLayout);

                            KeyboardHeightPopup popup = new KeyboardHeightPopup(BookmarkedPostsActivity.this);
                            popup.show();

                            popup.keyboardListener = new KeyboardHeightPopup.KeyboardHeightListener() {
                                @Override
                                public void onHeightChanged(int height) {

                                    // A height of 0 is skipped, so a reading with the keyboard
                                    // closed does not reapply the constraints.
                                    if (height != 0) {
                                        Log.e("heightCheckSheet", height + "");
                                        constraintSet.a(bottomSheetCommentsLayout);
                                    }
                                }
                            };


                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            final d constraintSet = new d();
                            constraintSet.c(bottomSheetCommentsLayout);
                            // Ties the comment card's bottom (side 4) to the parent's bottom with
                            // no margin.
                            constraintSet.e(commentCardView.getId(), 4, 0, 4, 0);
                            constraintSet.a(bottomSheetCommentsLayout);


                        }
                    });
                    Log.e("keyboardCheck", "Hide");
                }
            }
        });
        // The back key would otherwise close the keyboard but keep focus. Clearing focus runs the
        // "hide" branch above, which resets the layout.
        commentEditText.setKeyImeChangeListener(new ListenerEditText.KeyPreImeListener() {
            @Override
            public void onKeyPreIme2(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    commentEditText.clearFocus();
                }
            }
        });
        // Must be found before the sheet behavior is created. The focus listener only reads this
        // field later, when focus changes.
        bottomSheetCommentsLayout = (ConstraintLayout) findViewById(R.id.bottomSheetCommentsLayout);
        likeImageView = (ImageView) findViewById(R.id.likeImageView);
        likeTextView = (TextView) findViewById(R.id.likeTextView);
        commentsRecyclerView = (RecyclerView) findViewById(R.id.commentsRecyclerView);


        bottomSheetBehavior = BottomSheetBehavior.G(bottomSheetCommentsLayout);

        bottomSheetBehavior.K(new BottomSheetBehavior.c() {
            @Override
            public void a(View view, float v) {

            }

            @Override
            public void b(View view, int i) {
                // State 5 hides the dim overlay; every other sheet state shows it.
                if (i == 5) {
                    findViewById(R.id.alphaView).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.alphaView).setVisibility(View.VISIBLE);

                }
            }
        });

        // The sheet starts in state 5, so the comments are not shown until a post opens them.
        bottomSheetBehavior.N(5);
        bottomSheetBehavior.I();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

         layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        layoutManager.F1(LinearLayoutManager.VERTICAL);
        // Both flags are set on the posts list's layout manager.
        layoutManager.H1(true);
        layoutManager.G1(true);
        recyclerView.setLayoutManager(layoutManager);


        LinearLayoutManager layoutManager2 = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        layoutManager2.F1(LinearLayoutManager.VERTICAL);
        commentsRecyclerView.setLayoutManager(layoutManager2);

        commentsAdapter = new b_2();

        // Comment rows show the name, the text and the author image. The image URL is passed
        // straight to the image loader.
        commentsAdapter.l(R.layout.comments_item, new v.a.a.a.c() {
            @Override
            public void a(Object item, v.a.a.a.f.b_2 holder) {
                CommentsModel commentsModel = (CommentsModel) item;
                String name = commentsModel.getName();


                ((v.a.a.a.f.a) holder).f(R.id.nameTextView, name);
                ((v.a.a.a.f.a) holder).f(R.id.commentTextView, commentsModel.getComment());

                CircleImageView userImageView = (CircleImageView) ((v.a.a.a.f.a) holder).b(R.id.profileImageView);

                b.d.a.b_2.g(BookmarkedPostsActivity.this).g(commentsModel.getImageURL()).H(userImageView);


            }
        });

        commentsAdapter.i(commentsRecyclerView);

        commentsAdapter.m(comments);

        postsAdapter = new b_2();

        // Each layout is tied to one binder class, and each binder casts its item to its own model
        // type.
        postsAdapter.l(R.layout.post_text_item, new TextPostBinder(BookmarkedPostsActivity.this));
        postsAdapter.l(R.layout.post_image_item, new ImagePostBinder(BookmarkedPostsActivity.this));
        postsAdapter.l(R.layout.post_gif_item, new GifPostBinder(BookmarkedPostsActivity.this));
        postsAdapter.l(R.layout.post_video_item, new VideoPostBinder(BookmarkedPostsActivity.this));

        postsAdapter.i(recyclerView);

        postsAdapter.m(posts);

        // Posts a comment under Posts/<postID>/comments/<now>. The same rules as the report apply:
        // blank text gives a toast, and the current-time key can clash within one millisecond.
        findViewById(R.id.yellowBG).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (commentEditText.getText().toString().isEmpty()) {
                    Toast.makeText(BookmarkedPostsActivity.this, "Please enter comment", Toast.LENGTH_SHORT).show();
                } else {

                    if (postType.equals("Text")) {

                        long currentTime = b.c.b.a.a.T();
                        DatabaseReference myRef = b.c.b.a.a.n("Posts")
                                .child("" + textPost.getPostID())
                                .child("comments").child("" + currentTime);

                        CommentsModel commentsModel = new CommentsModel();
                        // The author name and image come from HomeFragment2.currentUser, which
                        // must be set before a comment is sent.
                        commentsModel.setName(HomeFragment2.currentUser.getName());
                        commentsModel.setImageURL(HomeFragment2.currentUser.getImageURL());
                        commentsModel.setComment(commentEditText.getText().toString());
                        commentsModel.setTimeStamp(currentTime);

                        myRef.setValue(commentsModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {

                                if (task.isSuccessful()) {
                                    commentEditText.setText("");
                                    // Scrolls to the last loaded comment. With an empty list this
                                    // passes -1.
                                    commentsRecyclerView.m0(comments.size() - 1);
                                    // The count is the cached model value plus 1, not read from
                                    // the server. Two users commenting from stale copies both
                                    // write the same number, for example 5+1=6 twice.
                                    FirebaseDatabase.getInstance().getReference().child("Posts")
                                            .child("" + textPost.getPostID())
                                            .child("numberOfComments").setValue(textPost.getNumberOfComments() + 1);

                                } else {
                                    Toast.makeText(BookmarkedPostsActivity.this, "Unable to post comment", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                    } else if (postType.equals("Image")) {

                        long currentTime = b.c.b.a.a.T();
                        DatabaseReference myRef = b.c.b.a.a.n("Posts")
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
                                    commentsRecyclerView.m0(comments.size() - 1);
                                    FirebaseDatabase.getInstance().getReference().child("Posts")
                                            .child("" + imagePost.getPostID())
                                            .child("numberOfComments").setValue(imagePost.getNumberOfComments() + 1);

                                } else {
                                    Toast.makeText(BookmarkedPostsActivity.this, "Unable to post comment", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                    } else if (postType.equals("GIF")) {

                        long currentTime = b.c.b.a.a.T();
                        DatabaseReference myRef = b.c.b.a.a.n("Posts")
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
                                    commentsRecyclerView.m0(comments.size() - 1);
                                    FirebaseDatabase.getInstance().getReference().child("Posts")
                                            .child("" + gifPost.getPostID())
                                            .child("numberOfComments").setValue(gifPost.getNumberOfComments() + 1);

                                } else {
                                    Toast.makeText(BookmarkedPostsActivity.this, "Unable to post comment", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });


                    } else if (postType.equals("Video")) {
                        long currentTime = b.c.b.a.a.T();
                        // Video comments go under originalPostID and update the public
                        // numberOfComments field.
                        DatabaseReference myRef = b.c.b.a.a.n("Posts")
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
                                    commentsRecyclerView.m0(comments.size() - 1);
                                    FirebaseDatabase.getInstance().getReference().child("Posts")
                                            .child("" + videoPost.originalPostID)
                                            .child("numberOfComments").setValue(videoPost.numberOfComments + 1);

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
     * Static, so listeners outside this class can trigger a normal back press.
     */
    public static void goBack(BookmarkedPostsActivity activity) {
        activity.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on both pause and stop, so whatever it ends is ended as soon as the screen leaves
        // the foreground.
        o.a.a.d.v();
    }

    @Override
    public void onStop() {
        super.onStop();
        o.a.a.d.v();
    }
}
