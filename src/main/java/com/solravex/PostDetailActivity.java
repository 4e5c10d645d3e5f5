/*
 * Shows a post's likes and comments in a bottom sheet and lets the current user add comments.
 * onCreate wires the views, subscribes to the signed-in user's record and to the post named by the
 * "postID" intent extra, and binds an adapter to the shared comments list. showPost fills the like
 * row, expands the sheet and swaps in a comments listener chosen by the post's file type.
 * toggleLike flips the user's like on the server. Posting a comment writes it under the post,
 * raises the comment count and notifies the post owner. Back first hides an open sheet, and only a
 * later press removes the database listeners and leaves.
 */
package com.solravex;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import com.bumptech.glide.Glide;
import androidx.constraintlayout.widget.ConstraintSet;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.CommentsDataListener;
import app.listeners.PostDetailTextCommentsListener;
import app.listeners.PostDetailGifCommentsListener;
import app.listeners.CommentsRefreshListener;
import app.listeners.HomeFragment2;
import app.listeners.KeyboardHeightPopup;
import app.listeners.PostDetailLoader;
import app.listeners.PostLikeNotifier;
import app.listeners.PostDetailUserListener;
import app.util.helpers.AppHelpers;
import app.utils.ExtensionsKt;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import net.idik.lib.slimadapter.SlimAdapter;

public class PostDetailActivity extends AppCompatActivity {
    /**
     * References kept so their listeners can be removed in onBackPressed; commentsRef stays null
     * until showPost subscribes to a post's comments.
     */
    public DatabaseReference postRef, usersRef, commentsRef;
    /**
     * Each listener is the value returned by addValueEventListener on the reference at the same
     * position above.
     */
    public ValueEventListener postListener, usersListener, commentsListener;
    /**
     * Created on the first focus of the comment box, reused on later focuses, and dismissed in
     * onDestroy.
     */
    private KeyboardHeightPopup keyboardPopup;

    public RecyclerView commentsRecyclerView;
    public ImageView likeImageView;
    public TextView likeTextView;
    public ListenerEditText commentEditText;
    public ConstraintLayout bottomSheetCommentsLayout;
    public BottomSheetBehavior bottomSheetBehavior;
    public CardView commentCardView;

    public CircleImageView profileImageView;

    /**
     * Renders the comments list; showPost clears comments and calls notifyDataSetChanged on this
     * adapter.
     */
    public SlimAdapter commentsAdapter;
    /**
     * postModel supplies the post ID and owner when a comment is sent, and currentUser supplies
     * the commenter's name and image, so both must be set before the send view is pressed.
     */
    public AddPostModel postModel;
    public UserModel currentUser;

    /**
     * True while the comment sheet counts as open: showPost sets it, and hiding the sheet or the
     * back view clears it. onBackPressed uses it to choose between hiding the sheet and leaving.
     */
    public boolean commentSheetOpen = false;

    public View emptyStateView;

    /**
     * Handed to the adapter in onCreate; showPost empties it before each new comments
     * subscription.
     */
    public List<Object> comments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);

        // Clearing the flag first makes onBackPressed take the leaving path, which removes the
        // listeners, rather than only hiding the sheet.
        findViewById(R.id.back).setOnClickListener((view) -> { commentSheetOpen = false; onBackPressed(); });

        profileImageView = findViewById(R.id.profileImageView);
        // Reads the static currentUser from HomeFragment2, which must already hold a user, because
        // its image URL is loaded here.
        Glide.with(this)
                .load(HomeFragment2.currentUser.getImageURL())
                .into(profileImageView);

        profileImageView.setOnClickListener((view) -> {
            startActivity(new Intent(PostDetailActivity.this, ProfileActivity.class));
        });

        commentsRecyclerView = findViewById(R.id.commentsRecyclerView);
        likeTextView = findViewById(R.id.likeTextView);
        likeImageView = findViewById(R.id.likeImageView);
        commentEditText = findViewById(R.id.commentEditText);
        CoordinatorLayout parentLayout = findViewById(R.id.parentLayout);
        commentCardView = findViewById(R.id.commentCardView);


        // On focus, a keyboard height popup is shown, and a nonzero reported height re-applies a
        // constraint snapshot taken at focus time. On losing focus, the comment card is pinned
        // back to the bottom of the sheet.
        commentEditText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                Log.e("keyboardCheck", "Show");
                runOnUiThread(() -> {

                    ConstraintSet constraintSet = new ConstraintSet();
                    // The snapshot is taken now, and the height callback below applies this same
                    // copy later.
                    constraintSet.clone(bottomSheetCommentsLayout);


                    // Reusing the single popup means repeated focus does not stack popups; each
                    // focus replaces its keyboardListener with a new one bound to the new
                    // snapshot.
                    if (keyboardPopup == null) keyboardPopup = new KeyboardHeightPopup(PostDetailActivity.this);
                    KeyboardHeightPopup keyboardHeightPopup = keyboardPopup;
                    keyboardHeightPopup.show();
                    keyboardHeightPopup.keyboardListener = new KeyboardHeightPopup.KeyboardHeightListener() {
                        @Override
                        public void onHeightChanged(int heightVal) {
                            // A reported height of 0 is skipped, so the snapshot is applied only
                            // for a nonzero height.
                            if (heightVal != 0) {
                                Log.e("heightCheckSheet", heightVal + "");
                                constraintSet.applyTo(bottomSheetCommentsLayout);
                            }
                        }
                    };
                });
            } else {
                runOnUiThread(() -> {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(bottomSheetCommentsLayout);
                    // pin the comment card's bottom to the parent's bottom
                    constraintSet.connect(commentCardView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                    constraintSet.applyTo(bottomSheetCommentsLayout);
                });

                Log.e("keyboardCheck", "Hide");
            }
        });

        commentEditText.setKeyImeChangeListener(new ListenerEditText.KeyPreImeListener() {
            @Override
            public void onKeyPreIme2(int keyCode, KeyEvent event) {
                // Back is caught before the keyboard handles it, and clearing focus runs the
                // focus-loss branch above, which re-pins the comment card.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    commentEditText.clearFocus();
                }
            }
        });


        bottomSheetCommentsLayout = findViewById(R.id.bottomSheetCommentsLayout);
        // Subscribes to the signed-in user's record under "Users"; onBackPressed removes this
        // listener.
        usersRef = AppHelpers.childByCurrentUid(AppHelpers.rootChild("Users"));
        usersListener = usersRef.addValueEventListener(new PostDetailUserListener(this));

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetCommentsLayout);
        // The dim view alphaView follows the sheet. It is gone while the sheet is hidden and
        // visible in every other state, and hiding also clears commentSheetOpen.
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // 5 = hidden
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    commentSheetOpen = false;
                    findViewById(R.id.alphaView).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.alphaView).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
        // start hidden
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // The sheet must be hideable to stay hidden until showPost expands it.
        bottomSheetBehavior.setHideable(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);

        commentsRecyclerView.setLayoutManager(layoutManager);

        SlimAdapter adapter = SlimAdapter.create();
        // Every item in comments is cast to CommentsModel. Each row shows the name, the comment
        // text and the commenter's image loaded with Glide.
        adapter.register(R.layout.comments_item, (item, viewHolder) -> {
            CommentsModel model = (CommentsModel) item;
            DefaultViewInjector viewInjector = (DefaultViewInjector) viewHolder;

            viewInjector.text(R.id.nameTextView, model.getName());
            viewInjector.text(R.id.commentTextView, model.getComment());

            CircleImageView profileImageView = (CircleImageView) viewInjector.findViewById(R.id.profileImageView);

            Glide.with(PostDetailActivity.this)
                    .load(model.getImageURL())
                    .into(profileImageView);
        });

        adapter.attachTo(commentsRecyclerView);

        commentsAdapter = adapter;

        // Binds the adapter to this activity's comments list, the one showPost later clears.
        adapter.updateData(this.comments);

        // The yellowBG view sends the typed comment. Empty text only shows a toast; otherwise the
        // comment goes under Posts/<postID>/comments.
        findViewById(R.id.yellowBG).setOnClickListener((view) -> {
            if (commentEditText.getText().toString().isEmpty()) {
                Toast.makeText(this, "Please enter comment", Toast.LENGTH_SHORT).show();
            } else {
                // One clock read serves as both the child key and the stored timeStamp, so the two
                // always match.
                long timemillis = AppHelpers.currentTimeMillis();

                DatabaseReference reference = AppHelpers.rootChild("Posts")
                        .child(postModel.getPostID() + "")
                        .child("comments")
                        .child(timemillis + "");

                CommentsModel model = new CommentsModel();

                model.setName(currentUser.getName());
                model.setImageURL(currentUser.getImageURL());
                model.setComment(commentEditText.getText().toString());
                model.setTimeStamp(timemillis);

                // Follow-up work runs only after the write completes successfully. On failure, a
                // toast is shown and the typed text stays in the box.
                reference.setValue(model)
                        .addOnCompleteListener((task) -> {
                            if (!task.isSuccessful()) {
                                Toast.makeText(this, "Unable to post comment", Toast.LENGTH_SHORT).show();
                            } else {
                                commentEditText.setText("");
                                // Scrolls to the last item currently held in comments.
                                commentsRecyclerView.scrollToPosition(comments.size() - 1);
                                // The local count is raised by one and the stored count is
                                // incremented on the server.
                                postModel.setNumberOfComments(postModel.getNumberOfComments() + 1);

                                FirebaseDatabase.getInstance().getReference().child("Posts").child(postModel.getPostID() + "").child("numberOfComments").setValue(ServerValue.increment(1));

                                // An owner ID containing an underscore is cut to its second
                                // segment before the Users lookup, e.g. "x_u42" gives "u42" and
                                // "a_b_c" gives "b"; other IDs are used as they are.
                                AppHelpers.referenceChild("Users", postModel.getUserID().contains("_") ? postModel.getUserID().split("_")[1] : postModel.getUserID())
                                        .addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(DataSnapshot snapshot) {
                                                UserModel userModel = snapshot.getValue(UserModel.class);

                                                // Gets the post owner's token and OS type from the
                                                // fetched user record; a missing record gives a null
                                                // userModel, and then nothing is sent.
                                                if (userModel == null) return;
                                                ExtensionsKt.sendFcmNotification(userModel.getFcmToken(), getResources().getString(R.string.app_name),
                                                        AppHelpers.appendUserName(currentUser, AppHelpers.newBuilderWithString("New post comment from "))
                                                        , userModel.getOsType());

                                                // Builds a "Comment" notification for this post and
                                                // pushes it under Notifications/<key>, where the key
                                                // is the Users child just fetched for the owner.
                                                NotificationsModel model = new NotificationsModel();
                                                AppHelpers.setSenderAndType(model, "Comment");
                                                model.setPostID(postModel.getPostID());

                                                DatabaseReference notificationsRef = FirebaseDatabase.getInstance().getReference("Notifications")
                                                        .child(snapshot.getKey());
                                                AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), notificationsRef, model);
                                            }

                                            @Override
                                            public void onCancelled(DatabaseError error) {

                                            }
                                        });
                            }
                        });
            }
        });

        // The post to show comes from the launching intent. postRef and postListener are kept for
        // removal in onBackPressed.
        String postID = getIntent().getStringExtra("postID");

        postRef = AppHelpers.referenceChild("Posts", postID);
        postListener = postRef.addValueEventListener(new PostDetailLoader(this, postID));

    }

    @Override
    public void onBackPressed() {
        if (commentSheetOpen) {
            commentSheetOpen = false;
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            // postRef and usersRef are always set in onCreate, but commentsRef is set only once
            // showPost has run, hence its null check.
            postRef.removeEventListener(postListener);
            usersRef.removeEventListener(usersListener);
            if (commentsRef != null) commentsRef.removeEventListener(commentsListener);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The popup exists only if the comment box ever gained focus.
        if (keyboardPopup != null) keyboardPopup.dismiss();
        super.onDestroy();
    }

    /**
     * Like counts are incremented or decremented on the server.
     * Only a new like notifies the post owner.
     */
    public static void toggleLike(PostDetailActivity activity, AddPostModel model) {
        if (model.isLiked()) {
            // Unlike path: the helper is given the post's likes reference, and the chained write
            // lowers this post's numberOfLikes by one on the server.
            AppHelpers.removeUserAndChild(AppHelpers.rootChild("Posts").child(model.getPostID()).child("likes"), "Posts").child(model.getPostID()).child("numberOfLikes").setValue(ServerValue.increment(-1));
        } else {
            // Like path: true is stored under the child of the post's likes chosen by
            // childByCurrentUid, and numberOfLikes is raised by one on the server.
            AppHelpers.setValueAndChild(AppHelpers.childByCurrentUid(AppHelpers.rootChild("Posts").child(model.getPostID()).child("likes")), true, "Posts").child(model.getPostID()).child("numberOfLikes").setValue(ServerValue.increment(1));

            // The owner is fetched once with the same underscore handling as the comment path, and
            // the snapshot is passed to PostLikeNotifier.
            AppHelpers.referenceChild("Users", model.getUserID().contains("_") ? model.getUserID().split("_")[1] : model.getUserID())
                    .addListenerForSingleValueEvent(new PostLikeNotifier(activity, model));
        }
    }

    /**
     * Fills the like row for a post, opens the comment sheet and subscribes to the post's
     * comments. The earlier subscription is dropped first, so at most one comments listener is
     * live.
     */
    public static void showPost(PostDetailActivity activity, AddPostModel model) {
        activity.commentSheetOpen = true;

        Log.e("postDetail", model.getPostID() + "");

        if (model.isLiked()) {
            // When the user has liked the post, the text reads "You" for a count of 1; otherwise
            // the others are counted without the user, e.g. 3 gives "You and 2 others".
            if (model.getNumberOfLikes() == 1)
                activity.likeTextView.setText("You");
            else
                activity.likeTextView.setText(AppHelpers.newBuilderWithString("You and ")
                        .append(model.getNumberOfLikes() - 1)
                        .append(" others").toString());

            activity.likeImageView.setImageResource(R.drawable.paw_yellow_filled);
        } else {
            // Without the user's like, the raw count is shown, e.g. 3 gives "3".
            activity.likeTextView.setText(model.getNumberOfLikes() + "");
            activity.likeImageView.setImageResource(R.drawable.paw_yellow);
        }

        // 3 = expanded
        activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // Emptying the list before resubscribing keeps the previous post's comments off screen
        // while the new ones load.
        activity.comments.clear();
        activity.commentsAdapter.notifyDataSetChanged();

        // Removing the old listener and nulling commentsRef ensures that a file type matching no
        // branch below leaves no subscription behind.
        if (activity.commentsRef != null) {
            activity.commentsRef.removeEventListener(activity.commentsListener);
            activity.commentsRef = null;
        }

        Log.e("postDetail", model.getPostID() + "");

        // fileType picks the listener class for "Text", "Image", "GIF" or "Video". Any other value
        // subscribes to nothing, so the list stays empty.
        if (model.getFileType().equals("Text")) {
            listenToComments(activity, AppHelpers.rootChild("Posts")
                    .child(model.getPostID())
                    .child("comments"), new PostDetailTextCommentsListener(activity));
        } else if (model.getFileType().equals("Image")) {
            listenToComments(activity, AppHelpers.rootChild("Posts").child(model.getPostID() + "").child("comments"), new CommentsDataListener(activity));
        } else if (model.getFileType().equals("GIF")) {
            listenToComments(activity, AppHelpers.rootChild("Posts")
                    .child(model.getPostID() + "")
                    .child("comments"), new PostDetailGifCommentsListener(activity));
        } else if (model.getFileType().equals("Video")) {
            listenToComments(activity, AppHelpers.rootChild("Posts")
                    .child(model.getPostID() + "")
                    .child("comments"), new CommentsRefreshListener(activity));
        }
    }

    /**
     * Stores the reference and the listener returned by addValueEventListener as a pair, so
     * showPost or onBackPressed can later remove that exact listener.
     */
    private static void listenToComments(PostDetailActivity activity, DatabaseReference ref, ValueEventListener listener) {
        activity.commentsRef = ref;
        activity.commentsListener = ref.addValueEventListener(listener);
    }

}
