/*
 * Home feed screen. It shows a list of posts of four kinds, a bottom sheet with the comments of
 * whichever post is open, a report-post card and a first-run tour. onViewCreated wires everything:
 * it registers Firebase listeners for notifications and for the user record, builds one adapter
 * for comments and one for posts, and sets up sending comments. The post binders write shared
 * anchor views back into this fragment. postType, together with one of textPost, imagePost,
 * gifPost or videoPost, names the open post, and loadComments, the report card and the send button
 * all read that pair. onDestroyView removes the unread, user and comments listeners and clears
 * most static view references.
 */
package app.listeners;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.helpers.AppHelpers;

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
import com.solravex.CommentsModel;
import com.solravex.GIFPostsModel;
import com.solravex.ImagePostsModel;
import com.solravex.ListenerEditText;
import com.solravex.NotificationsModel;
import com.solravex.ProfileActivity;
import com.solravex.R;
import com.solravex.ReportPostModel;
import com.solravex.TextPostsModel;
import com.solravex.UserModel;

import de.hdodenhof.circleimageview.CircleImageView;

import app.utils.ExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import androidx.constraintlayout.widget.ConstraintSet;

import pl.droidsonroids.gif.GifImageView;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;

public class HomeFragment2 extends Fragment {
    /**
     * bookmarkImage, likeImage, commentImage, shareImage and reportPostImage are filled by
     * whichever post binder runs first. Tour steps 3 to 7 use them as targets.
     */
    public ImageView bookmarkImage;
    /**
     * Bottom sheet holding the comment list and the input card. Its ConstraintSet is cloned and
     * reapplied as the keyboard appears and hides.
     */
    public ConstraintLayout commentsSheetLayout;
    /**
     * imagePost, gifPost, textPost and videoPost hold the open post. postType says which one
     * loadComments and the send button read, and the report card takes the first non-null one.
     */
    public ImagePostsModel imagePost;
    public ImageView likeImageView;
    public TextView likeTextView;
    public ImageView likeImage;
    public ImageView commentImage;
    public GIFPostsModel gifPost;
    public TextPostsModel textPost;
    public PostState videoPost;

    public ImageView shareImage;
    public CircleImageView userImageView;

    public ImageView reportPostImage;

    public CardView reportPostCard;
    public View reportPostAlpha;
    public EditText reportDetailEdit;
    public ImageView reportSubmitImage;

    public TextView unreadTextView;

    public LinearLayoutManager postsLayoutManager;
    public ListenerEditText commentEditText;
    public CardView commentCardView;
    /**
     * These static fields are shared by every instance of this fragment and are reassigned on each
     * onViewCreated.
     */
    public static RecyclerView postsRecyclerView;
    public static RecyclerView commentsRecyclerView;

    public static ImageView fullScreenImage;
    public static GifImageView fullScreenGifImage;
    public ProgressBar progressBar;

    /**
     * Static, and created from commentsSheetLayout in onViewCreated. It starts hidden and is set
     * to null in onDestroyView.
     */
    public static BottomSheetBehavior commentsSheetBehavior;

    public DatabaseReference postsReference;

    public static boolean keyboardShown;

    public List<Object> postItems = new ArrayList<>();
    /**
     * Supplies the name and image of every comment sent from here, so it must be non-null before
     * the send button is used.
     */
    public static UserModel currentUser;
    public List<Object> commentItems = new ArrayList<>();

    /**
     * Empty until a post is opened. loadComments and the send button act only on Text, Image, GIF
     * or Video, compared case-sensitively.
     */
    public String postType = "";
    public TourView tourView;
    public TourView.TourBuilder tourBuilder;
    public ArrayList<String> pendingKeys = new ArrayList<>();

    public SlimAdapter postsAdapter;
    public SlimAdapter commentsAdapter;

    /**
     * Created on the first focus of the comment box and reused after that; onDestroyView dismisses
     * it and clears it.
     */
    private KeyboardHeightPopup keyboardPopup;
    /**
     * Each query is kept with its listener so that exactly this registration can be removed later.
     */
    private Query unreadQuery;
    private ValueEventListener unreadListener;
    private Query userDataQuery;
    private ValueEventListener userDataListener;
    /**
     * Replaced on every loadComments call, so only one comments listener is registered at a time.
     */
    private Query commentsQuery;
    private ValueEventListener commentsListener;

    public HomeFragment2() {
    }

    /**
     * Attaches a persistent listener to the "comments" node of whichever post is open, picked by
     * postType. The listener stays registered until the next call or until the view is destroyed.
     */
    public static void loadComments(HomeFragment2 that) {
        Query query;
        ValueEventListener eventListener;
        if (that.postType.equals("Text")) {
            // The Text branch builds its path through textPostChild; the other three build
            // Posts/<id>/comments inline.
            query = AppHelpers.textPostChild(that.textPost, AppHelpers.rootChild("Posts"), "comments");
            eventListener = new CommentsListener(that);
        } else if (that.postType.equals("Image")) {
            // The post ID is appended to an empty builder to become a String key. The post field
            // for the current postType must be non-null, or this line throws.
            query = AppHelpers.rootChild("Posts").child(AppHelpers.newBuilderWithString("").append(that.imagePost.getPostID()).toString()).child("comments");
            eventListener = new HomeImageCommentsListener(that);
        } else if (that.postType.equals("GIF")) {
            query = AppHelpers.rootChild("Posts").child(AppHelpers.newBuilderWithString("").append(that.gifPost.getPostID()).toString()).child("comments");
            eventListener = new CommentsReloadListener(that);
        } else if (that.postType.equals("Video")) {
            // Video comments hang under originalPostID, the same ID the send button and report
            // card use for video posts.
            query = AppHelpers.rootChild("Posts").child(AppHelpers.newBuilderWithString("").append(that.videoPost.originalPostID).toString()).child("comments");
            eventListener = new PostCommentsLoader(that);
        } else
            return;
        // The old listener is removed before the new pair is stored, so switching posts never
        // leaves two listeners filling the sheet. On the first call commentsQuery is null and
        // nothing is removed.
        if (that.commentsQuery != null)
            that.commentsQuery.removeEventListener(that.commentsListener);
        that.commentsQuery = query;
        that.commentsListener = eventListener;
        // A value listener fires once with the current data and then again on every change under
        // the node.
        query.addValueEventListener(eventListener);

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The user's avatar in the header opens ProfileActivity.
        view.findViewById(R.id.userImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ProfileActivity.class));
            }
        });
        this.unreadTextView = (TextView) view.findViewById(R.id.unreadTextView);
        unreadQuery = AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference("Notifications"));
        // addValueEventListener returns the listener it was given, and that listener is kept for
        // removal in onDestroyView.
        unreadListener = unreadQuery.addValueEventListener(new UnreadCountListener(this));
        fullScreenImage = (ImageView) view.findViewById(R.id.fullScreenImageView);
        fullScreenGifImage = (GifImageView) view.findViewById(R.id.fullScreenGifImageView);
        // The flag defaults to true when absent and is written false with apply() before the tour
        // starts. So onViewCreated starts the tour at most once while the stored flag stays false.
        boolean firsttime = getActivity().getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getBoolean("firstTimeHome", true);
        if (firsttime) {
            getActivity().getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).edit().putBoolean("firstTimeHome", false).apply();
            // Step 0 is started with a null anchor. Steps 0 and 1 chain to the next step with a
            // null anchor as well.
            showTourStep(null, 0);
        }
        // Same view that received the profile click listener above, now kept in a field.
        userImageView = (CircleImageView) view.findViewById(R.id.userImageView);
        Log.e("getMyData", ": Called");
        userDataQuery = AppHelpers.childByCurrentUid(FirebaseDatabase.getInstance().getReference().child("Users"));
        // Registered the same way as the unread listener, and removed in onDestroyView.
        userDataListener = userDataQuery.addValueEventListener(new UserDataListener(this));
        reportPostCard = (CardView) view.findViewById(R.id.reportPostCardView);
        reportPostAlpha = view.findViewById(R.id.reportPostAlphaView);
        reportDetailEdit = (EditText) view.findViewById(R.id.detailEditText);
        reportSubmitImage = (ImageView) view.findViewById(R.id.reportPostImageView);
        view.findViewById(R.id.closeReportPost).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Closing hides both the card and the dimming view behind it.
                reportPostCard.setVisibility(View.GONE);
                reportPostAlpha.setVisibility(View.GONE);
            }
        });
        reportSubmitImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // An empty detail only shows a toast; nothing is written.
                if (reportDetailEdit.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Detail...", Toast.LENGTH_SHORT).show();
                    return;
                }
                long timestamp = AppHelpers.currentTimeMillis();
                ReportPostModel reportPostModel = new ReportPostModel();
                reportPostModel.setDetail(reportDetailEdit.getText().toString());
                // The post ID comes from the first non-null of textPost, imagePost, gifPost and
                // videoPost, in that order. If all four are null, no post ID is set on the report.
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
                // Requires a signed-in Firebase user; getCurrentUser() returns null otherwise.
                reportPostModel.setUserID(FirebaseAuth.getInstance().getCurrentUser().getUid());
                // The report is stored under ReportPost, keyed by the millisecond timestamp. Only
                // success closes the card; a failure leaves it open with the text kept for another
                // try.
                FirebaseDatabase.getInstance().getReference("ReportPost").child("" + timestamp).setValue(reportPostModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            Toast.makeText(getActivity(), "Post is Reported to Admin", Toast.LENGTH_SHORT).show();
                            reportPostCard.setVisibility(View.GONE);
                            reportPostAlpha.setVisibility(View.GONE);
                            return;
                        }
                        Toast.makeText(getActivity(), "Unable to Report Post. Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        final CoordinatorLayout parentLayout = (CoordinatorLayout) view.findViewById(R.id.parentLayout);
        this.commentEditText = (ListenerEditText) view.findViewById(R.id.commentEditText);
        this.commentCardView = (CardView) view.findViewById(R.id.commentCardView);
        this.commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // A fresh ConstraintSet for each focus change. Each branch clones the sheet's
                // current constraints when its Runnable runs.
                final ConstraintSet constraints = new ConstraintSet();
                if (hasFocus) {
                    Log.e("keyboardCheck", "Show");
                    // Focus callbacks already arrive on the UI thread, and runOnUiThread then runs
                    // the Runnable at once.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            constraints.clone(commentsSheetLayout);
                            // Created lazily and reused on later focus gains.
                            if (keyboardPopup == null) keyboardPopup = new KeyboardHeightPopup(getActivity());
                            KeyboardHeightPopup keyboardHeightPopup = keyboardPopup;
                            keyboardHeightPopup.show();
                            // Re-applies the saved constraints once the keyboard has a height
                            keyboardHeightPopup.keyboardListener = new KeyboardHeightPopup.KeyboardHeightListener() {
                                @Override
                                public void onHeightChanged(int height) {
                                    // A height of zero is ignored, so the saved constraints are
                                    // reapplied only while a keyboard takes space.
                                    if (height != 0) {
                                        Log.e("heightCheckSheet", "" + height);
                                        constraints.applyTo(commentsSheetLayout);
                                    }
                                }
                            };
                        }
                    });
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            constraints.clone(commentsSheetLayout);
                            // Pins the comment card's bottom (ConstraintSet.BOTTOM, 4) to the
                            // parent's bottom (PARENT_ID, 0) with margin 0. This returns the input
                            // to the foot of the sheet once focus is lost.
                            constraints.connect(commentCardView.getId(), 4, 0, 4, 0);
                            constraints.applyTo(commentsSheetLayout);
                        }
                    });
                    Log.e("keyboardCheck", "Hide");
                }
            }
        });
        this.commentEditText.setKeyImeChangeListener(new ListenerEditText.KeyPreImeListener() {
            @Override
            public void onKeyPreIme2(int keyCode, KeyEvent event) {
                // Back pressed while the keyboard is up clears focus, which runs the hide branch
                // above and pins the card again.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    commentEditText.clearFocus();
            }
        });

        // Assigned after the focus listener is registered. That order works because the listener
        // reads this field only when focus later changes.
        this.commentsSheetLayout = (ConstraintLayout) view.findViewById(R.id.bottomSheetCommentsLayout);

        this.likeImageView = (ImageView) view.findViewById(R.id.likeImageView);
        this.likeTextView = (TextView) view.findViewById(R.id.likeTextView);
        commentsRecyclerView = (RecyclerView) view.findViewById(R.id.commentsRecyclerView);
        // BottomSheetBehavior.from throws unless the layout's parameters carry a
        // BottomSheetBehavior inside a CoordinatorLayout.
        commentsSheetBehavior = BottomSheetBehavior.from(commentsSheetLayout);
        commentsSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // The dimming alphaView shows for every state but the hidden one,
                // including collapsed and dragging.
                if (newState != BottomSheetBehavior.STATE_HIDDEN) {
                    view.findViewById(R.id.alphaView).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.alphaView).setVisibility(View.GONE);
                }
            }
        });
        // Hideable is turned on first; without it the request to hide would not take effect, and
        // the sheet must start out of view.
        commentsSheetBehavior.setHideable(true);
        commentsSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);


        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        postsRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        postsLayoutManager = new LinearLayoutManager(getActivity());
        postsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Reverse layout with stack-from-end makes the list read backwards from the top: the last
        // element of postItems is drawn first, at the top.
        postsLayoutManager.setStackFromEnd(true);
        postsLayoutManager.setReverseLayout(true);
        postsRecyclerView.setLayoutManager(postsLayoutManager);

        LinearLayoutManager commentsLayoutManager = new LinearLayoutManager(getActivity());
        commentsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentsRecyclerView.setLayoutManager(commentsLayoutManager);

        SlimAdapter commentsSlimAdapter = SlimAdapter.create();
        commentsSlimAdapter.register(R.layout.comments_item, new SlimInjector<CommentsModel>() {
            @Override
            public void onInject(CommentsModel item, IViewInjector holder) {
                CommentsModel commentsModel = (CommentsModel) item;
                String name = commentsModel.getName();
                DefaultViewInjector baseViewHolder = (DefaultViewInjector) holder;
                baseViewHolder.text(R.id.nameTextView, name);
                baseViewHolder.text(R.id.commentTextView, commentsModel.getComment());
                CircleImageView imageView = (CircleImageView) baseViewHolder.findViewById(R.id.profileImageView);
                // Each comment row loads the commenter's picture with Glide into a round image
                // view.
                Glide.with(getActivity())
                        .load(commentsModel.getImageURL())
                        .into(imageView);
            }
        });
        commentsSlimAdapter.attachTo(commentsRecyclerView);
        commentsAdapter = commentsSlimAdapter;
        // The comment rows are drawn from commentItems.
        commentsSlimAdapter.updateData(commentItems);

        SlimAdapter postsSlimAdapter = SlimAdapter.create();
        // Each post layout gets its own binder. postItems may mix TextPostsModel, ImagePostsModel,
        // GIFPostsModel and PostState, and each goes to the binder that casts to its type.
        postsSlimAdapter.register(R.layout.post_text_item, new TextPostBinder(this));
        postsSlimAdapter.register(R.layout.post_image_item, new ImagePostBinder(this));
        postsSlimAdapter.register(R.layout.post_gif_item, new GifPostBinder(this));
        postsSlimAdapter.register(R.layout.post_video_item, new VideoPostBinder(this));
        postsSlimAdapter.attachTo(postsRecyclerView);
        postsAdapter = postsSlimAdapter;
        // The feed rows are drawn from postItems.
        postsSlimAdapter.updateData(postItems);


        // yellowBG acts as the send button. Empty input only shows a toast; otherwise the branch
        // for postType writes the comment, and any other postType does nothing.
        view.findViewById(R.id.yellowBG).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (commentEditText.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please enter comment", Toast.LENGTH_SHORT).show();
                } else if (postType.equals("Text")) {
                    // The millisecond timestamp is both the comment's stored time and its key
                    // under Posts/<id>/comments. A second write with the same key to the same post
                    // replaces the first.
                    final long timeStamp = AppHelpers.currentTimeMillis();
                    CommentsModel commentModel = new CommentsModel();
                    // currentUser is read directly, so it must already be loaded.
                    commentModel.setName(currentUser.getName());
                    commentModel.setImageURL(currentUser.getImageURL());
                    commentModel.setComment(commentEditText.getText().toString());
                    commentModel.setTimeStamp(timeStamp);
                    AppHelpers.rootChild("Posts").child(AppHelpers.newBuilderWithString("").append(textPost.getPostID()).toString()).child("comments").child("" + timeStamp).setValue(commentModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                        public void onComplete(Task<Void> task) {
                            // On failure the typed text stays in the box for a retry.
                            if (!task.isSuccessful()) {
                                Toast.makeText(getActivity(), "Unable to post comment", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            commentEditText.setText("");
                            // Scrolls to the last index of commentItems as it stands when the
                            // write completes.
                            commentsRecyclerView.scrollToPosition(commentItems.size() - 1);
                            // The count is raised locally for display, and the stored count is
                            // incremented on the server so concurrent comments are all counted.
                            textPost.setNumberOfComments(textPost.getNumberOfComments() + 1);
                            FirebaseDatabase.getInstance().getReference().child("Posts").child(AppHelpers.newBuilderWithString("").append(textPost.getPostID()).toString()).child("numberOfComments").setValue(ServerValue.increment(1));
                            // The owner's ID is the part after the first underscore when there is
                            // one, so a userID of a_b resolves to b. An ID without an underscore
                            // is used whole.
                            AppHelpers.referenceChild("Users", textPost.getUserID().contains("_") ? textPost.getUserID().split("_")[1] : textPost.getUserID()).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot data) {
                                    UserModel userModel = data.getValue(UserModel.class);
                                    // A missing user record stops here: no push message and no
                                    // notification entry.
                                    if (userModel == null) {
                                        return;
                                    }
                                    // Push message to the owner's FCM token, titled with the app
                                    // name and naming the commenter. The owner's OS type, the post
                                    // ID and the kind Post go with it.
                                    ExtensionsKt.sendFcmPostOrChatNotification(
                                            userModel.getFcmToken(),
                                            getResources().getString(R.string.app_name),
                                            AppHelpers.appendUserName(currentUser, AppHelpers.newBuilderWithString("New post comment from ")),
                                            userModel.getOsType(),
                                            textPost.getPostID(),
                                            "Post");
                                    // A Comment notification for this post is pushed under
                                    // Notifications/<owner key>.
                                    NotificationsModel notificationsModel = new NotificationsModel();
                                    AppHelpers.setSenderAndType(notificationsModel, "Comment");
                                    notificationsModel.setPostID(textPost.getPostID());
                                    AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), FirebaseDatabase.getInstance().getReference("Notifications").child(data.getKey()), notificationsModel);
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                }
                            });
                        }
                    });
                } else if (postType.equals("Image")) {
                    final long timeStamp = AppHelpers.currentTimeMillis();
                    CommentsModel commentModel = new CommentsModel();
                    commentModel.setName(currentUser.getName());
                    commentModel.setImageURL(currentUser.getImageURL());
                    commentModel.setComment(commentEditText.getText().toString());
                    commentModel.setTimeStamp(timeStamp);
                    AppHelpers.rootChild("Posts").child(AppHelpers.newBuilderWithString("").append(imagePost.getPostID()).toString()).child("comments").child("" + timeStamp).setValue(commentModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                        public void onComplete(Task<Void> task) {
                            if (!task.isSuccessful()) {
                                Toast.makeText(getActivity(), "Unable to post comment", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            commentEditText.setText("");
                            commentsRecyclerView.scrollToPosition(commentItems.size() - 1);
                            imagePost.setNumberOfComments(imagePost.getNumberOfComments() + 1);
                            // The Image branch writes the locally raised count as an absolute
                            // value rather than as a server increment.
                            FirebaseDatabase.getInstance().getReference().child("Posts").child(AppHelpers.newBuilderWithString("").append(imagePost.getPostID()).toString()).child("numberOfComments").setValue(Integer.valueOf(imagePost.getNumberOfComments()));
                            AppHelpers.referenceChild("Users", imagePost.getUserID().contains("_") ? imagePost.getUserID().split("_")[1] : imagePost.getUserID()).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot data) {
                                    UserModel userModel = data.getValue(UserModel.class);
                                    if (userModel == null) {
                                        return;
                                    }
                                    ExtensionsKt.sendFcmPostOrChatNotification(
                                            userModel.getFcmToken(),
                                            getResources().getString(R.string.app_name),
                                            AppHelpers.appendUserName(currentUser, AppHelpers.newBuilderWithString("New post comment from ")),
                                            userModel.getOsType(),
                                            imagePost.getPostID(),
                                            "Post");
                                    NotificationsModel notificationsModel = new NotificationsModel();
                                    AppHelpers.setSenderAndType(notificationsModel, "Comment");
                                    notificationsModel.setPostID(imagePost.getPostID());
                                    AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), FirebaseDatabase.getInstance().getReference("Notifications").child(data.getKey()), notificationsModel);
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                }
                            });
                        }
                    });
                } else if (postType.equals("Video")) {
                    final long timeStamp = AppHelpers.currentTimeMillis();
                    CommentsModel commentModel = new CommentsModel();
                    commentModel.setName(currentUser.getName());
                    commentModel.setImageURL(currentUser.getImageURL());
                    commentModel.setComment(commentEditText.getText().toString());
                    commentModel.setTimeStamp(timeStamp);
                    AppHelpers.rootChild("Posts").child(AppHelpers.newBuilderWithString("").append(videoPost.originalPostID).toString()).child("comments").child("" + timeStamp).setValue(commentModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                        public void onComplete(Task<Void> task) {
                            if (!task.isSuccessful()) {
                                Toast.makeText(getActivity(), "Unable to post comment", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            commentEditText.setText("");
                            commentsRecyclerView.scrollToPosition(commentItems.size() - 1);
                            videoPost.numberOfComments = videoPost.numberOfComments + 1;
                            // As in the Image branch, the locally raised video count is written as
                            // a plain value.
                            AppHelpers.rootChild("Posts").child(AppHelpers.newBuilderWithString("").append(videoPost.originalPostID).toString()).child("numberOfComments").setValue(Integer.valueOf(videoPost.numberOfComments));
                            // The owner is derived from postID, while the comment path and the
                            // notification use originalPostID.
                            AppHelpers.referenceChild("Users", videoPost.postID.contains("_") ? videoPost.postID.split("_")[1] : videoPost.postID).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot data) {
                                    UserModel userModel = data.getValue(UserModel.class);
                                    if (userModel == null) {
                                        return;
                                    }
                                    ExtensionsKt.sendFcmPostOrChatNotification(
                                            userModel.getFcmToken(),
                                            getResources().getString(R.string.app_name),
                                            AppHelpers.appendUserName(currentUser, AppHelpers.newBuilderWithString("New post comment from ")),
                                            userModel.getOsType(),
                                            videoPost.originalPostID,
                                            "Post");
                                    NotificationsModel notificationsModel = new NotificationsModel();
                                    AppHelpers.setSenderAndType(notificationsModel, "Comment");
                                    notificationsModel.setPostID(videoPost.originalPostID);
                                    AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), FirebaseDatabase.getInstance().getReference("Notifications").child(data.getKey()), notificationsModel);
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                }
                            });
                        }
                    });
                } else if (postType.equals("GIF")) {
                    final long timeStamp = AppHelpers.currentTimeMillis();
                    CommentsModel commentModel = new CommentsModel();
                    commentModel.setName(currentUser.getName());
                    commentModel.setImageURL(currentUser.getImageURL());
                    commentModel.setComment(commentEditText.getText().toString());
                    commentModel.setTimeStamp(timeStamp);
                    AppHelpers.rootChild("Posts").child(AppHelpers.newBuilderWithString("").append(gifPost.getPostID()).toString()).child("comments").child("" + timeStamp).setValue(commentModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                        public void onComplete(Task<Void> task) {
                            if (!task.isSuccessful()) {
                                Toast.makeText(getActivity(), "Unable to post comment", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            commentEditText.setText("");
                            commentsRecyclerView.scrollToPosition(commentItems.size() - 1);
                            gifPost.setNumberOfComments(gifPost.getNumberOfComments() + 1);
                            // The GIF count is also written as the locally raised absolute value.
                            FirebaseDatabase.getInstance().getReference().child("Posts").child(AppHelpers.newBuilderWithString("").append(gifPost.getPostID()).toString()).child("numberOfComments").setValue(Integer.valueOf(gifPost.getNumberOfComments()));
                            AppHelpers.referenceChild("Users", gifPost.getUserID().contains("_") ? gifPost.getUserID().split("_")[1] : gifPost.getUserID()).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot data) {
                                    UserModel userModel = data.getValue(UserModel.class);
                                    if (userModel == null) {
                                        return;
                                    }
                                    ExtensionsKt.sendFcmPostOrChatNotification(
                                            userModel.getFcmToken(),
                                            getResources().getString(R.string.app_name),
                                            AppHelpers.appendUserName(currentUser, AppHelpers.newBuilderWithString("New post comment from ")),
                                            userModel.getOsType(),
                                            gifPost.getPostID(),
                                            "Post");
                                    NotificationsModel notificationsModel = new NotificationsModel();
                                    AppHelpers.setSenderAndType(notificationsModel, "Comment");
                                    notificationsModel.setPostID(gifPost.getPostID());
                                    AppHelpers.pushNotification(AppHelpers.newBuilderWithString(""), FirebaseDatabase.getInstance().getReference("Notifications").child(data.getKey()), notificationsModel);
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                }
                            });
                        }
                    });
                }

            }
        });
    }

    /**
     * Builds and shows one onboarding step with a fresh TourBuilder; any index outside 0 to 12
     * returns without showing anything. The buttons of steps 2 to 6 call the next index with
     * shareImage, likeImage, commentImage, reportPostImage and bookmarkImage in turn, so those
     * steps point at views from the first bound post row. Steps 7 to 12 have empty callbacks, so
     * the chain ends at 7, and 8 to 12 appear only when this method is called with their index.
     */
    public final void showTourStep(final View anchor, final int index) {
        if (index == 0) {
            this.tourBuilder = new TourView.TourBuilder(getActivity());
            this.tourBuilder.title = "Side Menu";
            this.tourBuilder.description = "Tap to open Side Menu to view more options";
            this.tourBuilder.displayMode = 2;
            this.tourBuilder.titleGravity = Gravity.CENTER;
            this.tourBuilder.setTitlePadding(16, 16, 16, 0);
            this.tourBuilder.setDescriptionPadding(16, 0, 16, 0);
            this.tourBuilder.descriptionGravity = Gravity.CENTER;
            this.tourBuilder.buttonText = "NEXT";
            // Steps 0 to 2 load both typefaces from assets on every call and set the button
            // background and padding. Steps 3 to 12 leave those builder fields at their defaults.
            this.tourBuilder.titleTypeface = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.otf");
            this.tourBuilder.descriptionTypeface = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.otf");
            this.tourBuilder.buttonBackground = getResources().getDrawable(R.drawable.button_positive_selector);
            this.tourBuilder.setButtonPadding(0, 0, 0, 0);
            this.tourBuilder.buttonGravity = Gravity.CENTER;
            this.tourBuilder.targetView = anchor;
            this.tourBuilder.clickCallback = new ViewClickCallback() {
                @Override
                public void handleClick(View view) {
                    // index is final and captured, so the click starts the next step however often
                    // this method has run since.
                    showTourStep(null, index + 1);
                }
            };
            this.tourView = this.tourBuilder.build();
        } else if (index == 1) {
            this.tourBuilder = new TourView.TourBuilder(getActivity());
            this.tourBuilder.title = "Search";
            this.tourBuilder.description = "Tap to Search & View Profile of any User";
            this.tourBuilder.displayMode = 2;
            this.tourBuilder.titleGravity = Gravity.CENTER;
            this.tourBuilder.setTitlePadding(16, 16, 16, 0);
            this.tourBuilder.setDescriptionPadding(16, 0, 16, 0);
            this.tourBuilder.descriptionGravity = Gravity.CENTER;
            this.tourBuilder.buttonText = "NEXT";
            this.tourBuilder.titleTypeface = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.otf");
            this.tourBuilder.descriptionTypeface = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.otf");
            this.tourBuilder.buttonBackground = getResources().getDrawable(R.drawable.button_positive_selector);
            this.tourBuilder.setButtonPadding(0, 0, 0, 0);
            this.tourBuilder.buttonGravity = Gravity.CENTER;
            this.tourBuilder.targetView = anchor;
            this.tourBuilder.clickCallback = new ViewClickCallback() {
                @Override
                public void handleClick(View view) {
                    showTourStep(null, index + 1);
                }
            };
            this.tourView = this.tourBuilder.build();
        } else if (index == 2) {
            this.tourBuilder = new TourView.TourBuilder(getActivity());
            this.tourBuilder.title = "Resource";
            this.tourBuilder.description = "Tap to Access our Blog";
            this.tourBuilder.displayMode = 2;
            this.tourBuilder.titleGravity = Gravity.CENTER;
            this.tourBuilder.setTitlePadding(16, 16, 16, 0);
            this.tourBuilder.setDescriptionPadding(16, 0, 16, 0);
            this.tourBuilder.descriptionGravity = Gravity.CENTER;
            this.tourBuilder.buttonText = "NEXT";
            this.tourBuilder.titleTypeface = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Bold.otf");
            this.tourBuilder.descriptionTypeface = Typeface.createFromAsset(getActivity().getAssets(), "Quicksand-Regular.otf");
            this.tourBuilder.buttonBackground = getResources().getDrawable(R.drawable.button_positive_selector);
            this.tourBuilder.setButtonPadding(0, 0, 0, 0);
            this.tourBuilder.buttonGravity = Gravity.CENTER;
            this.tourBuilder.targetView = anchor;
            this.tourBuilder.clickCallback = new ViewClickCallback() {
                @Override
                public void handleClick(View view) {
                    // The anchor field is read when the button is clicked. It holds whatever the
                    // binders have stored by then, or null if no post row has been bound.
                    showTourStep(shareImage, index + 1);
                }
            };
            this.tourView = this.tourBuilder.build();
        } else if (index == 3) {
            this.tourBuilder = new TourView.TourBuilder(getActivity());
            this.tourBuilder.title = "Share";
            this.tourBuilder.description = "Tap to Share post";
            this.tourBuilder.displayMode = 2;
            this.tourBuilder.titleGravity = Gravity.CENTER;
            this.tourBuilder.setTitlePadding(16, 16, 16, 0);
            this.tourBuilder.setDescriptionPadding(16, 0, 16, 0);
            this.tourBuilder.descriptionGravity = Gravity.CENTER;
            this.tourBuilder.buttonGravity = Gravity.CENTER;
            this.tourBuilder.buttonText = "NEXT";
            this.tourBuilder.targetView = anchor;
            this.tourBuilder.clickCallback = new ViewClickCallback() {
                @Override
                public void handleClick(View view) {
                    showTourStep(likeImage, index + 1);
                }
            };
            this.tourView = this.tourBuilder.build();
        } else if (index == 4) {
            this.tourBuilder = new TourView.TourBuilder(getActivity());
            this.tourBuilder.title = "Like";
            this.tourBuilder.description = "Tap to Like Post";
            this.tourBuilder.displayMode = 2;
            this.tourBuilder.titleGravity = Gravity.CENTER;
            this.tourBuilder.setTitlePadding(16, 16, 16, 0);
            this.tourBuilder.setDescriptionPadding(16, 0, 16, 0);
            this.tourBuilder.descriptionGravity = Gravity.CENTER;
            this.tourBuilder.buttonGravity = Gravity.CENTER;
            this.tourBuilder.buttonText = "NEXT";
            this.tourBuilder.targetView = anchor;
            this.tourBuilder.clickCallback = new ViewClickCallback() {
                @Override
                public void handleClick(View view) {
                    showTourStep(commentImage, index + 1);
                }
            };
            this.tourView = this.tourBuilder.build();
        } else if (index == 5) {
            this.tourBuilder = new TourView.TourBuilder(getActivity());
            this.tourBuilder.title = "Comments";
            this.tourBuilder.description = "Tap to Read Comments on the Post";
            this.tourBuilder.displayMode = 2;
            this.tourBuilder.titleGravity = Gravity.CENTER;
            this.tourBuilder.setTitlePadding(16, 16, 16, 0);
            this.tourBuilder.setDescriptionPadding(16, 0, 16, 0);
            this.tourBuilder.descriptionGravity = Gravity.CENTER;
            this.tourBuilder.buttonGravity = Gravity.CENTER;
            this.tourBuilder.buttonText = "NEXT";
            this.tourBuilder.targetView = anchor;
            this.tourBuilder.clickCallback = new ViewClickCallback() {
                @Override
                public void handleClick(View view) {
                    showTourStep(reportPostImage, index + 1);
                }
            };
            this.tourView = this.tourBuilder.build();
        } else if (index == 6) {
            this.tourBuilder = new TourView.TourBuilder(getActivity());
            this.tourBuilder.title = "Report Post";
            this.tourBuilder.description = "Tap to Report any Post";
            this.tourBuilder.displayMode = 2;
            this.tourBuilder.titleGravity = Gravity.CENTER;
            this.tourBuilder.setTitlePadding(16, 16, 16, 0);
            this.tourBuilder.setDescriptionPadding(16, 0, 16, 0);
            this.tourBuilder.descriptionGravity = Gravity.CENTER;
            this.tourBuilder.buttonGravity = Gravity.CENTER;
            this.tourBuilder.buttonText = "NEXT";
            this.tourBuilder.targetView = anchor;
            this.tourBuilder.clickCallback = new ViewClickCallback() {
                @Override
                public void handleClick(View view) {
                    showTourStep(bookmarkImage, index + 1);
                }
            };
            this.tourView = this.tourBuilder.build();
        } else if (index == 7) {
            this.tourBuilder = new TourView.TourBuilder(getActivity());
            this.tourBuilder.title = "Bookmark";
            this.tourBuilder.description = "Tap to Bookmark any Post";
            this.tourBuilder.displayMode = 2;
            this.tourBuilder.titleGravity = Gravity.CENTER;
            this.tourBuilder.setTitlePadding(16, 16, 16, 0);
            this.tourBuilder.setDescriptionPadding(16, 0, 16, 0);
            this.tourBuilder.descriptionGravity = Gravity.CENTER;
            this.tourBuilder.buttonGravity = Gravity.CENTER;
            this.tourBuilder.buttonText = "NEXT";
            this.tourBuilder.targetView = anchor;
            this.tourBuilder.clickCallback = new ViewClickCallback() {
                @Override
                public void handleClick(View view) {
                }
            };
            this.tourView = this.tourBuilder.build();
        } else if (index == 8) {
            this.tourBuilder = new TourView.TourBuilder(getActivity());
            this.tourBuilder.title = "Home";
            this.tourBuilder.description = "Tap to go back to top";
            this.tourBuilder.displayMode = 2;
            this.tourBuilder.titleGravity = Gravity.CENTER;
            this.tourBuilder.setTitlePadding(16, 16, 16, 0);
            this.tourBuilder.setDescriptionPadding(16, 0, 16, 0);
            this.tourBuilder.descriptionGravity = Gravity.CENTER;
            this.tourBuilder.buttonGravity = Gravity.CENTER;
            this.tourBuilder.buttonText = "NEXT";
            this.tourBuilder.targetView = anchor;
            this.tourBuilder.clickCallback = new ViewClickCallback() {
                @Override
                public void handleClick(View view) {
                }
            };
            this.tourView = this.tourBuilder.build();
        } else if (index == 9) {
            this.tourBuilder = new TourView.TourBuilder(getActivity());
            this.tourBuilder.title = "Search";
            this.tourBuilder.description = "Tap to Search for Pet Services";
            this.tourBuilder.displayMode = 2;
            this.tourBuilder.titleGravity = Gravity.CENTER;
            this.tourBuilder.setTitlePadding(16, 16, 16, 0);
            this.tourBuilder.setDescriptionPadding(16, 0, 16, 0);
            this.tourBuilder.descriptionGravity = Gravity.CENTER;
            this.tourBuilder.buttonGravity = Gravity.CENTER;
            this.tourBuilder.buttonText = "NEXT";
            this.tourBuilder.targetView = anchor;
            this.tourBuilder.clickCallback = new ViewClickCallback() {
                @Override
                public void handleClick(View view) {
                }
            };
            this.tourView = this.tourBuilder.build();
        } else if (index == 10) {
            this.tourBuilder = new TourView.TourBuilder(getActivity());
            this.tourBuilder.title = "Create Post";
            this.tourBuilder.description = "Tap to Create Photo, GIF or Video Post";
            this.tourBuilder.displayMode = 2;
            this.tourBuilder.titleGravity = Gravity.CENTER;
            this.tourBuilder.setTitlePadding(16, 16, 16, 0);
            this.tourBuilder.setDescriptionPadding(16, 0, 16, 0);
            this.tourBuilder.descriptionGravity = Gravity.CENTER;
            this.tourBuilder.buttonGravity = Gravity.CENTER;
            this.tourBuilder.buttonText = "NEXT";
            this.tourBuilder.targetView = anchor;
            this.tourBuilder.clickCallback = new ViewClickCallback() {
                @Override
                public void handleClick(View view) {
                }
            };
            this.tourView = this.tourBuilder.build();
        } else if (index == 11) {
            this.tourBuilder = new TourView.TourBuilder(getActivity());
            this.tourBuilder.title = "Your Inbox";
            this.tourBuilder.description = "Tap to View your Inbox";
            this.tourBuilder.displayMode = 2;
            this.tourBuilder.titleGravity = Gravity.CENTER;
            this.tourBuilder.setTitlePadding(16, 16, 16, 0);
            this.tourBuilder.setDescriptionPadding(16, 0, 16, 0);
            this.tourBuilder.descriptionGravity = Gravity.CENTER;
            this.tourBuilder.buttonGravity = Gravity.CENTER;
            this.tourBuilder.buttonText = "NEXT";
            this.tourBuilder.targetView = anchor;
            this.tourBuilder.clickCallback = new ViewClickCallback() {
                @Override
                public void handleClick(View view) {
                }
            };
            this.tourView = this.tourBuilder.build();
        } else if (index == 12) {
            this.tourBuilder = new TourView.TourBuilder(getActivity());
            this.tourBuilder.title = "Shop";
            this.tourBuilder.description = "Tap to view and buy pet items available in the shop";
            this.tourBuilder.displayMode = 2;
            this.tourBuilder.titleGravity = Gravity.CENTER;
            this.tourBuilder.setTitlePadding(16, 16, 16, 0);
            this.tourBuilder.setDescriptionPadding(16, 0, 16, 0);
            this.tourBuilder.descriptionGravity = Gravity.CENTER;
            this.tourBuilder.buttonGravity = Gravity.CENTER;
            // The last step labels its button FINISH instead of NEXT.
            this.tourBuilder.buttonText = "FINISH";
            this.tourBuilder.targetView = anchor;
            this.tourBuilder.clickCallback = new ViewClickCallback() {
                @Override
                public void handleClick(View view) {
                }
            };
            this.tourView = this.tourBuilder.build();
        } else
            return;

        // Reached only after one of the branches above has built tourView.
        this.tourView.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every JCVideoPlayer so a row's video stops when the fragment leaves the
        // foreground; onStop repeats the same call.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onStop() {
        super.onStop();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (keyboardPopup != null) {
            // Dismissed and set to null, so the next focus gain creates a popup for the current
            // Activity.
            keyboardPopup.dismiss();
            keyboardPopup = null;
        }
        if (unreadQuery != null)
            unreadQuery.removeEventListener(unreadListener);
        if (userDataQuery != null)
            userDataQuery.removeEventListener(userDataListener);
        if (commentsQuery != null) {
            commentsQuery.removeEventListener(commentsListener);
            // Set to null so that a later loadComments does not remove this already removed
            // listener a second time.
            commentsQuery = null;
        }
        // postsRecyclerView stays: the posts listener UserDataListener attached is not removed
        // here and scrolls it on every change of "Posts".
        commentsRecyclerView = null;
        // The static full-screen views and the sheet behavior are dropped so they no longer point
        // into the destroyed view tree.
        fullScreenImage = null;
        fullScreenGifImage = null;
        commentsSheetBehavior = null;
    }

    /**
     * Colors every non-overlapping occurrence of highlightedText and shrinks it to 0.8 of its
     * size. For example, "X Reposted" with "Reposted" gives spans over 2 to 10, and the next
     * search from 10 finds nothing. The search advances by the match length, so highlightedText is
     * expected to be non-empty.
     */
    public Spannable highlightText(String filedText, String highlightedText, int fontColor) {
        Spannable spannable = new SpannableString(filedText);

        int firstIndex = 0;
        while ((firstIndex = filedText.indexOf(highlightedText, firstIndex)) >= 0) {
            spannable.setSpan(new ForegroundColorSpan(fontColor), firstIndex, firstIndex + highlightedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(0.8f), firstIndex, firstIndex + highlightedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            firstIndex = firstIndex + highlightedText.length();
        }
        return spannable;
    }
}
