/*
 * Runs the signed-in user's profile screen. It fills the header from the shared currentUser and
 * keeps a value listener on "Posts" whose PostsLoadListener feeds the mixed posts list. That list
 * is shown through a SlimAdapter, where four nested binders draw text, image, GIF and video posts
 * and attach the per-post click listeners. A comments bottom sheet posts to whichever post
 * postType and the matching post field currently select, and loadComments attaches the listener
 * that fills the comments list. An edit panel writes changed profile fields back under the user's
 * node, and onDestroy detaches the "Posts" and user listeners added in onCreate.
 */
package com.solravex;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import app.util.helpers.AppHelpers;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ProfileTextImageCommentsListener;
import app.listeners.ProfileVideoCommentsListener;
import app.listeners.ProfileGifCommentsListener;
import app.listeners.KeyboardHeightPopup;
import app.listeners.PostState;
import app.listeners.PostsLoadListener;
import app.listeners.ProfileDataListener;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.skydoves.powerspinner.PowerSpinnerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;

import static app.listeners.HomeFragment2.currentUser;
import android.text.format.DateFormat;
import android.text.util.Linkify;
import app.listeners.LikeClickListener;
import app.listeners.PostDeleteClickListener;
import app.listeners.ProfileBookmarkClickListener;
import app.listeners.ProfileTextLikeClickListener;
import app.listeners.ProfileTextCommentsClickListener;
import app.listeners.ProfileTextPostClickListener;
import app.listeners.ProfileTextShareClickListener;
import app.listeners.TextPostProfileClickListener;
import java.util.Calendar;
import java.util.Locale;
import app.listeners.ProfileImageDeleteClickListener;
import app.listeners.ImageBookmarkClickListener;
import app.listeners.ImageOwnerProfileClickListener;
import app.listeners.ProfileImageFullScreenClickListener;
import app.listeners.LikeToggleListener;
import app.listeners.ProfileClickListener;
import app.listeners.ProfileLikeClickListener;
import app.listeners.ProfileImageCommentsClickListener;
import app.listeners.SharePostListener;
import app.listeners.DeletePostClickListener;
import app.listeners.GifLoadClickListener;
import app.listeners.ProfileGifCommentsClickListener;
import app.listeners.GifOwnerProfileClickListener;
import app.listeners.ProfileGifLikeClickListener;
import app.listeners.PostBookmarkListener;
import app.listeners.PostProfileNavListener;
import app.listeners.ProfileGifShareClickListener;
import app.listeners.PostItemProfileListener;
import app.listeners.ProfileVideoDeleteClickListener;
import app.listeners.ProfileVideoBookmarkClickListener;
import app.listeners.ProfileLikeListener;
import app.listeners.ProfileNavigationListener;
import app.listeners.ProfileTabClickListener;
import app.listeners.ProfileVideoLikeClickListener;
import app.listeners.SharePostFallbackListener;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Activity state is mostly public so that the listener and binder classes built with this activity
 * can read and change it: views, the active post for the comments sheet, and the two backing
 * lists.
 */
public class ProfileActivity extends AppCompatActivity {


    /**
     * These header views are collapsed to one pixel high in onCreate when the matching profile
     * value is absent.
     */
    public TextView aboutPetTextView,servicesTextView;
    public TextView postsTextView,friendsTextView;

    public TextView nameTextView;
    /**
     * Kept as a field so onDestroy can remove postsListener from the same reference it was added
     * to.
     */
    public DatabaseReference postsReference;
    private ValueEventListener postsListener;
    /**
     * Points at the current user's node under "Users"; it is kept with userListener so both can be
     * detached in onDestroy.
     */
    private Query userReference;
    private ValueEventListener userListener;
    /**
     * Created on the first focus of the comment box and reused after that; onDestroy dismisses it
     * when it exists.
     */
    private KeyboardHeightPopup keyboardPopup;

    public PowerSpinnerView servicesSpinner,userCategorySpinner,petTypeSpinner;
    public EditText aboutPetsEditText,petBreedsEditText;
    public TextView phoneNumberTextView;

    public GifImageView fullScreenGif;
    public ImageView fullScreenImage;

    /**
     * Only one of these four is meaningful at a time: the one matching postType, which sending and
     * loading comments both read.
     */
    public TextPostsModel textPost;
    public ImagePostsModel imagePost;
    public GIFPostsModel gifPost;
    public PostState videoPost;


    /**
     * Controls the comments sheet; it starts hidden, and its state drives the alphaView overlay.
     */
    public BottomSheetBehavior sheetBehavior;
    public ConstraintLayout bottomSheetLayout;

    public ImageView likeImage;
    public TextView likeText;

    /**
     * The comment input; its focus changes move commentCard up and down to sit above the keyboard.
     */
    public ListenerEditText commentEditText;
    public CardView commentCard;

    /**
     * Holds models of four different classes, TextPostsModel, ImagePostsModel, GIFPostsModel and
     * PostState, so the element type is Object and the adapter picks a layout per item class.
     */
    public List<Object> posts = new ArrayList<>();
    /**
     * Backs commentsAdapter; it starts empty here and is filled by the listener that loadComments
     * attaches.
     */
    public List<Object> comments = new ArrayList<>();

    /**
     * One of "Text", "Image", "Video" or "GIF" picks the post that comments go to; the empty
     * default matches no branch, so sending or loading then does nothing.
     */
    public String postType = "";
    public SlimAdapter postsAdapter,commentsAdapter;

    public RecyclerView postsRecycler,commentsRecycler;

    public ProgressBar progressBar;

    /**
     * Builds the whole screen in one pass: it binds views and click handlers, shows the header
     * from currentUser, sets up the comment sheet and both lists, then starts the "Posts" and user
     * listeners. currentUser must already be loaded before this activity opens, because its
     * getters are called directly with no null check on the object itself.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);


        servicesSpinner = findViewById(R.id.servicesDropDown);
        aboutPetsEditText = findViewById(R.id.aboutPetsEditText);
        fullScreenImage = findViewById(R.id.fullScreenImageView);
        phoneNumberTextView = findViewById(R.id.phoneNumberEditText);
        fullScreenGif = findViewById(R.id.fullScreenGifImageView);
        userCategorySpinner = findViewById(R.id.userCategoryDropDown);
        petTypeSpinner = findViewById(R.id.petTypeDropDown);
        petBreedsEditText = findViewById(R.id.petBreedsEditText);

        // Logout asks for confirmation first; NO just closes the dialog.
        findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ProfileActivity.this)
                        .setTitle("Logout")
                        .setMessage("Are you sure you want to logout?")
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Presence is written as offline with a last-seen time in
                                // milliseconds before signOut runs, while the user is still signed
                                // in.
                                AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"),"onlineStatus").setValue(false);
                                AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"),"lastSeen").setValue(new Date().getTime());
                                // Clearing the saved email and signing out come before starting
                                // the registration menu; finishAffinity then ends this activity
                                // and the ones beneath it in the task, so Back cannot return to
                                // signed-in screens.
                                getSharedPreferences("MY_PREFS", MODE_PRIVATE).edit().putString("email","").apply();
                                FirebaseAuth.getInstance().signOut();
                                startActivity(new Intent(ProfileActivity.this,RegisterationMenuActivity.class));
                                finishAffinity();
                            }
                        })
                        .setNegativeButton("NO", null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

        findViewById(R.id.closeImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.editLayout).setVisibility(View.GONE);
            }
        });

        nameTextView = findViewById(R.id.nameTextView);
        aboutPetTextView = findViewById(R.id.aboutYourPetTextView);
        servicesTextView = findViewById(R.id.servicesTextView);
        friendsTextView = findViewById(R.id.friendsTextView);
        postsTextView = findViewById(R.id.postsTextView);

        // The header is filled once here from currentUser; nothing in this method refreshes it
        // later.
        nameTextView.setText(currentUser.getName());

        aboutPetTextView.setText(currentUser.getAboutPets());
        if(currentUser.getAboutPets()!=null&&!currentUser.getAboutPets().isEmpty()){
            aboutPetTextView.setText(currentUser.getAboutPets());
        }else {
            // Setting the height to 1 keeps the view in the layout but makes it practically
            // invisible. It is set before the first layout pass, so it takes effect without a
            // requestLayout call.
            aboutPetTextView.getLayoutParams().height = 1;
        }

        // A services value of "None", in any letter case, is treated the same as null or empty.
        if(currentUser.getServices()!=null&&!currentUser.getServices().isEmpty()&&!currentUser.getServices().equalsIgnoreCase("None")){
            servicesTextView.setText(currentUser.getServices());
        }else {
            servicesTextView.getLayoutParams().height = 1;
        }



        CircleImageView profileImageView = findViewById(R.id.profileImageView);
        Glide.with(this).load(currentUser.getImageURL()).into(profileImageView);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses goBack rather than this class's onBackPressed, so the header back arrow
                // leaves the screen even while a full-screen image or the edit panel is open.
                goBack();
            }
        });

        //Bottom Sheet Work

        CoordinatorLayout r = findViewById(R.id.parentLayout);
        commentEditText = findViewById(R.id.commentEditText);
        commentCard = findViewById(R.id.commentCardView);

        // The focus listener reads bottomSheetLayout, which is assigned further down in this
        // method; this is safe because focus can only change after onCreate has returned.
        commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    Log.e("keyboardCheck","Show");

                    // Focus callbacks already arrive on the main thread, and runOnUiThread then
                    // runs the block at once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The ConstraintSet is cloned when focus is gained and captured by the
                            // height listener, so every keyboard height reported during this focus
                            // is applied to the same snapshot.
                            ConstraintSet constraints = new ConstraintSet();
                            constraints.clone(bottomSheetLayout);

                            // One KeyboardHeightPopup is created on first focus and reused;
                            // its listener is replaced each time the box gains focus.
                            if(keyboardPopup == null){
                                // show() is called once, when the popup is created; later focus
                                // gains only swap its listener.
                                keyboardPopup = new KeyboardHeightPopup(ProfileActivity.this);
                                keyboardPopup.show();
                            }
                            KeyboardHeightPopup p = keyboardPopup;
                            // Replacing the listener on each focus gain means only the newest
                            // snapshot gets updates, and an earlier listener is not left running
                            // alongside it.
                            p.keyboardListener = new KeyboardHeightPopup.KeyboardHeightListener() {
                                @Override
                                public void onHeightChanged(int height) {
                                    // A height of 0 is skipped, so a keyboard closing while the
                                    // box still has focus leaves the card where it is; the
                                    // lost-focus branch below puts it back.
                                    if(height!=0){

                                        Log.e("heightCheckSheet",height+"");

                                        // Pins the card's bottom to the sheet's bottom with the
                                        // keyboard height as margin. For example, a reported
                                        // height of 700 lifts the card 700 units above the bottom
                                        // edge, just over the keyboard.
                                        constraints.connect(commentCard.getId(),
                                                ConstraintSet.BOTTOM,
                                                ConstraintSet.PARENT_ID,
                                                ConstraintSet.BOTTOM,height);
                                        constraints.applyTo(bottomSheetLayout);
                                    }
                                }
                            };



                        }
                    });






                }else {

                    // Losing focus resets the card's bottom margin to 0, so it drops back to the
                    // bottom of the sheet.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ConstraintSet constraints = new ConstraintSet();
                            constraints.clone(bottomSheetLayout);
                            constraints.connect(commentCard.getId(),
                                    ConstraintSet.BOTTOM,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.BOTTOM,0);
                            constraints.applyTo(bottomSheetLayout);
                        }
                    });


                    Log.e("keyboardCheck","Hide");
                }
            }
        });

        // Back is caught before the keyboard handles it. Clearing focus runs the lost-focus branch
        // above, which lowers the card as the keyboard closes.
        commentEditText.setKeyImeChangeListener(new ListenerEditText.KeyPreImeListener() {
            @Override
            public void onKeyPreIme2(int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    commentEditText.clearFocus();
                }
            }
        });

        bottomSheetLayout = findViewById(R.id.bottomSheetCommentsLayout);
        likeImage = findViewById(R.id.likeImageView);
        likeText = findViewById(R.id.likeTextView);

        commentsRecycler = findViewById(R.id.commentsRecyclerView);

        // The behavior needs the sheet layout to be a child of a CoordinatorLayout, which is why
        // bottomSheetLayout must be found before this call.
        sheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float v) {

            }

            @Override
            public void onStateChanged(View view, int newState) {
                // Any state other than hidden, including dragging and collapsed, shows alphaView
                // behind the sheet.
                if(newState == BottomSheetBehavior.STATE_HIDDEN){
                    findViewById(R.id.alphaView).setVisibility(View.GONE);
                }else {
                    findViewById(R.id.alphaView).setVisibility(View.VISIBLE);
                }
            }
        });
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        sheetBehavior.setHideable(true);

        progressBar  = findViewById(R.id.progressBar);

        // Both lists use plain vertical, non-reversed linear layouts; any reversed ordering has to
        // come from the data, for which reverseList exists.
        postsRecycler = findViewById(R.id.recyclerView);
        LinearLayoutManager llm = new LinearLayoutManager(ProfileActivity.this, LinearLayoutManager.VERTICAL, false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        postsRecycler.setLayoutManager(llm);

        LinearLayoutManager commentsLlm = new LinearLayoutManager(ProfileActivity.this, LinearLayoutManager.VERTICAL, false);
        commentsLlm.setOrientation(LinearLayoutManager.VERTICAL);
        commentsRecycler.setLayoutManager(commentsLlm);


        // SlimAdapter matches each item to the injector whose model type equals the item's class.
        // Each of the four post types therefore gets its own layout, and an item of any other
        // class has no layout to bind to.
        SlimAdapter postsBinderAdapter = SlimAdapter.create();
        postsBinderAdapter.register(R.layout.post_text_item, new TextPostBinder(this));
        postsBinderAdapter.register(R.layout.post_image_item, new ImagePostBinder(this));
        postsBinderAdapter.register(R.layout.post_gif_item, new GifPostBinder(this));
        postsBinderAdapter.register(R.layout.post_video_item, new VideoPostBinder(this));
        postsBinderAdapter.attachTo(postsRecycler);
        postsAdapter = postsBinderAdapter;


        // The adapter receives the posts list object itself; it is empty at this point.
        postsAdapter.updateData(posts);


        SlimAdapter ca;
        ca = SlimAdapter.create();
        // Comment rows show only name, text and avatar; the stored timestamp is not displayed.
        ca.register(R.layout.comments_item, new SlimInjector<CommentsModel>() {
            @Override
            public void onInject(CommentsModel item, IViewInjector binder) {

                CommentsModel holder = item;
                String name = holder.getName();
                // The cast to DefaultViewInjector gives findViewById, which the Glide call below
                // needs to reach the avatar view.
                DefaultViewInjector postViewHolder = (DefaultViewInjector) binder;

                postViewHolder.text(R.id.nameTextView,name);

                postViewHolder.text(R.id.commentTextView,holder.getComment());

                CircleImageView profileImageView = (CircleImageView) postViewHolder.findViewById(R.id.profileImageView);
                Glide.with(ProfileActivity.this).load(holder.getImageURL()).into(profileImageView);

            }
        });
        ca.attachTo(commentsRecycler);
        commentsAdapter = ca;

        commentsAdapter.updateData(comments);


        // The listener stays on "Posts" until the activity is destroyed.
        postsReference = FirebaseDatabase.getInstance().getReference("Posts");
        // The listener gets this activity so it can reach posts and postsAdapter when data
        // arrives.
        postsListener = new PostsLoadListener(this);
        postsReference.addValueEventListener(postsListener);

        // Send button for the comments sheet. postType must name one of the four types, and the
        // matching post field must be set; with any other postType the tap does nothing at all.
        findViewById(R.id.yellowBG).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a box with no characters is refused; text made of spaces alone passes this
                // check and is sent.
                if(commentEditText.getText().toString().isEmpty()){
                    Toast.makeText(ProfileActivity.this, "Please enter comment", Toast.LENGTH_SHORT).show();
                }else {

                    if(postType.equals("Text")){
                        // The send time in milliseconds is both the comment's timeStamp and its
                        // key under the post's "comments" node. Comments on one post are therefore
                        // ordered by time, and a second write in the same millisecond would
                        // replace the first.
                        final long now = AppHelpers.currentTimeMillis();

                        CommentsModel model = new CommentsModel();
                        model.setName(currentUser.getName());
                        model.setImageURL(currentUser.getImageURL());
                        model.setComment(commentEditText.getText().toString());
                        model.setTimeStamp(now);

                        // The post ID is turned into a string through a builder so it can be used
                        // as the child key.
                        AppHelpers.rootChild("Posts")
                                .child(AppHelpers.newBuilderWithString("").append(textPost.getPostID()).toString())
                                .child("comments")
                                .child(now+"")
                                .setValue(model).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                // On failure the typed text stays in the box and no count changes,
                                // so the user can tap send again.
                                if(!task.isSuccessful()){
                                    Toast.makeText(ProfileActivity.this, "Unable to post comment", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // The count is bumped only after the comment write succeeds, and
                                // the stored value is incremented on the server side.
                                textPost.setNumberOfComments(textPost.getNumberOfComments()+1);

                                // The box is cleared only after a successful write.
                                commentEditText.setText("");
                                // Scrolls to the last position of the comments list as it stands
                                // now. The new comment appears there once the comments listener
                                // adds it.
                                commentsRecycler.scrollToPosition(comments.size()-1);

                                // The Text branch changes the stored count with
                                // ServerValue.increment(1), which the database applies to whatever
                                // value it holds. The local count is only bumped for display.
                                FirebaseDatabase
                                        .getInstance()
                                        .getReference()
                                        .child("Posts")
                                        .child(AppHelpers.newBuilderWithString("").append(textPost.getPostID()).toString())
                                        .child("numberOfComments")
                                        .setValue(ServerValue.increment(1));

                            }
                        });
                    }else if(postType.equals("Image")){
                        final long now = AppHelpers.currentTimeMillis();

                        CommentsModel model = new CommentsModel();
                        model.setName(currentUser.getName());
                        model.setImageURL(currentUser.getImageURL());
                        model.setComment(commentEditText.getText().toString());
                        model.setTimeStamp(now);

                        AppHelpers.rootChild("Posts")
                                .child(AppHelpers.newBuilderWithString("").append(imagePost.getPostID()).toString())
                                .child("comments")
                                .child(now+"")
                                .setValue(model).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if(!task.isSuccessful()){
                                    Toast.makeText(ProfileActivity.this, "Unable to post comment", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // The local count is bumped first because its new value is what
                                // gets written back below.
                                imagePost.setNumberOfComments(imagePost.getNumberOfComments()+1);

                                commentEditText.setText("");
                                commentsRecycler.scrollToPosition(comments.size()-1);

                                // Unlike the Text branch, this writes the locally held count as an
                                // absolute value. If the local value started at 4, the node is set
                                // to 5 whatever it holds on the server.
                                FirebaseDatabase
                                        .getInstance()
                                        .getReference()
                                        .child("Posts")
                                        .child(AppHelpers.newBuilderWithString("").append(imagePost.getPostID()).toString())
                                        .child("numberOfComments")
                                        .setValue(imagePost.getNumberOfComments());

                            }
                        });
                    }else if(postType.equals("Video")){
                        final long now = AppHelpers.currentTimeMillis();

                        CommentsModel model = new CommentsModel();
                        model.setName(currentUser.getName());
                        model.setImageURL(currentUser.getImageURL());
                        model.setComment(commentEditText.getText().toString());
                        model.setTimeStamp(now);

                        // Video posts are keyed by originalPostID rather than a getPostID getter.
                        AppHelpers.rootChild("Posts")
                                .child(AppHelpers.newBuilderWithString("").append(videoPost.originalPostID).toString())
                                .child("comments")
                                .child(now+"")
                                .setValue(model).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if(!task.isSuccessful()){
                                    Toast.makeText(ProfileActivity.this, "Unable to post comment", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // PostState exposes plain public fields, so the count is changed
                                // in place; the write below then stores this value.
                                videoPost.numberOfComments+=1;
                                commentEditText.setText("");
                                commentsRecycler.scrollToPosition(comments.size()-1);

                                FirebaseDatabase.getInstance().getReference()
                                        .child("Posts")
                                        .child(AppHelpers.newBuilderWithString("").append(videoPost.originalPostID).toString())
                                        .child("numberOfComments")
                                        .setValue(videoPost.numberOfComments);
                            }
                        });
                    }else if(postType.equals("GIF")) {
                        final long now = AppHelpers.currentTimeMillis();

                        CommentsModel model = new CommentsModel();
                        model.setName(currentUser.getName());
                        model.setImageURL(currentUser.getImageURL());
                        model.setComment(commentEditText.getText().toString());
                        model.setTimeStamp(now);

                        AppHelpers.rootChild("Posts")
                                .child(AppHelpers.newBuilderWithString("").append(gifPost.getPostID()).toString())
                                .child("comments")
                                .child(now+"")
                                .setValue(model).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if(!task.isSuccessful()){
                                    Toast.makeText(ProfileActivity.this, "Unable to post comment", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // As with Image, the local count plus one is written as the stored
                                // total.
                                gifPost.setNumberOfComments(gifPost.getNumberOfComments()+1);

                                commentEditText.setText("");
                                commentsRecycler.scrollToPosition(comments.size()-1);

                                FirebaseDatabase
                                        .getInstance()
                                        .getReference()
                                        .child("Posts")
                                        .child(AppHelpers.newBuilderWithString("").append(gifPost.getPostID()).toString())
                                        .child("numberOfComments")
                                        .setValue(gifPost.getNumberOfComments());

                            }
                        });
                    }}
            }
        });

        // The listener gets this activity; it stays on the current user's node until onDestroy
        // removes it.
        userListener = new ProfileDataListener(this);
        userReference = AppHelpers.childByCurrentUid(
                FirebaseDatabase.getInstance()
                        .getReference().child("Users")
        );
        userReference.addValueEventListener(userListener);



        // Opens the edit panel and prefills only fields that have a value. An empty value leaves
        // whatever text the input already holds, for example from an earlier opening of the panel.
        findViewById(R.id.editServicesImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentUser.getServices()!=null&&!currentUser.getServices().isEmpty()){
                    servicesSpinner.setText(currentUser.getServices());
                }
                if(currentUser.getAboutPets()!=null&&!currentUser.getAboutPets().isEmpty()){
                    aboutPetsEditText.setText(currentUser.getAboutPets());
                }
                if(currentUser.getPhoneNumber()!=null&&!currentUser.getPhoneNumber().isEmpty()){
                    phoneNumberTextView.setText(currentUser.getPhoneNumber());
                }
                if(currentUser.getUserCategory()!=null&&!currentUser.getUserCategory().isEmpty()){
                    userCategorySpinner.setText(currentUser.getUserCategory());
                }
                if(currentUser.getPetType()!=null&&!currentUser.getPetType().isEmpty()){
                    petTypeSpinner.setText(currentUser.getPetType());
                }
                if(currentUser.getPetBreeds()!=null&&!currentUser.getPetBreeds().isEmpty()){
                    petBreedsEditText.setText(currentUser.getPetBreeds());
                }
                // The panel appears only after the inputs are filled, so no empty state flashes.
                findViewById(R.id.editLayout).setVisibility(View.VISIBLE);
            }
        });
        // Each non-empty input is written to its own child under the user's node as a separate
        // write. An empty input skips its write, so emptying a field here never removes a stored
        // value.
        findViewById(R.id.updateInfoImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!aboutPetsEditText.getText().toString().isEmpty()){
                    AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"),"aboutPets").setValue(aboutPetsEditText.getText().toString());
                }
                if(!servicesSpinner.getText().toString().isEmpty()){
                    AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"),"services").setValue(servicesSpinner.getText().toString());
                }
                if(!phoneNumberTextView.getText().toString().isEmpty()){
                    AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"),"phoneNumber").setValue(phoneNumberTextView.getText().toString());
                }
                if(!userCategorySpinner.getText().toString().isEmpty()){
                    AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"),"userCategory").setValue(userCategorySpinner.getText().toString());
                }
                if(!petTypeSpinner.getText().toString().isEmpty()){
                    AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"),"petType").setValue(petTypeSpinner.getText().toString());
                }
                if(!petBreedsEditText.getText().toString().isEmpty()){
                    AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"),"petBreeds").setValue(petBreedsEditText.getText().toString());
                }
                // The warning shows only when every field is empty.
                if(aboutPetsEditText.getText().toString().isEmpty() && servicesSpinner.getText().toString().isEmpty() && phoneNumberTextView.getText().toString().isEmpty()
                        && userCategorySpinner.getText().toString().isEmpty() && petTypeSpinner.getText().toString().isEmpty() && petBreedsEditText.getText().toString().isEmpty()){
                    Toast.makeText(ProfileActivity.this, "Please enter some Info", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(ProfileActivity.this,"Profile Info Updated",Toast.LENGTH_SHORT).show();
                    // The panel closes only when at least one field was written; the writes are
                    // not awaited, so "Updated" shows before the database confirms them.
                    findViewById(R.id.editLayout).setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Calls the superclass back handling directly, skipping this class's onBackPressed checks for
     * full-screen media and the edit panel.
     */
    private void goBack() {
        super.onBackPressed();
    }

    /**
     * Cleans up what onCreate attached. Each removal uses the same reference and listener object
     * that was registered, since a different instance would not be matched.
     */
    @Override
    protected void onDestroy() {
        // keyboardPopup exists only if the comment box ever gained focus, hence the null check.
        if (keyboardPopup != null) keyboardPopup.dismiss();
        postsReference.removeEventListener(postsListener);
        userReference.removeEventListener(userListener);
        super.onDestroy();
    }

    /**
     * Back closes overlays one at a time, in order. Full-screen image or GIF goes first, then the
     * edit panel, and only when neither is open does the activity handle back normally.
     */
    @Override
    public void onBackPressed() {

        // Both full-screen views are hidden together, whichever one was showing.
        if(fullScreenImage.getVisibility()==View.VISIBLE||fullScreenGif.getVisibility()==View.VISIBLE){
            fullScreenImage.setVisibility(View.GONE);
            fullScreenGif.setVisibility(View.GONE);
            return;
        }
        if(findViewById(R.id.editLayout).getVisibility()==View.VISIBLE){
            findViewById(R.id.editLayout).setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Returns fullText with every non-overlapping occurrence of stringToHighlight coloured and
     * shrunk to 0.8 of the normal size. For "Ann Reposted" and "Reposted", indexOf finds 4, the
     * spans cover 4 to 12, the next search from 12 returns -1, and the loop ends.
     */
    public Spannable highlightText(String fullText, String stringToHighlight, int color) {
        SpannableString spannableString = new SpannableString(fullText);

        int startIndex = 0;
        // The loop ends only when indexOf returns -1; each match moves the search start past
        // itself.
        while (startIndex>=0) {
            startIndex = fullText.indexOf(stringToHighlight, startIndex);
            if (startIndex >= 0) {
                // New span objects are created for each match because setting the same span object
                // again would move it rather than add a second one. EXCLUSIVE_EXCLUSIVE keeps text
                // typed at either edge outside the highlight.
                spannableString.setSpan(new ForegroundColorSpan(color), startIndex, startIndex + stringToHighlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(0.8f), startIndex, startIndex + stringToHighlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Advancing by the match length means overlapping matches are not counted: "aaa"
                // searched for "aa" is highlighted once, at 0 to 2.
                startIndex += stringToHighlight.length();
            }
        }
        return spannableString;
    }




    /**
     * Chooses the "comments" node of the post selected by postType and attaches a continuous value
     * listener to it. postType and the matching post field must be set before the call; any other
     * postType returns without listening.
     */
    public static void loadComments(ProfileActivity activity){
        Query query;
        ValueEventListener listener;
        // Text builds its query through AppHelpers.textPostChild from the post model, while the
        // other types build the path from the post ID.
        if(activity.postType.equals("Text")){
            query = AppHelpers.textPostChild(
                    activity.textPost,
                    AppHelpers.rootChild("Posts")
                    ,
                    "comments"
            );

            // Text and Image comments share one listener class; GIF and Video each use their own.
            listener = new ProfileTextImageCommentsListener(activity);
        }else if(activity.postType.equals("Image")){
            query = AppHelpers.rootChild("Posts")
                    .child(AppHelpers.newBuilderWithString("").append(activity.imagePost.getPostID()).toString())
                    .child("comments");
            listener = new ProfileTextImageCommentsListener(activity);
        }else if(activity.postType.equals("GIF")) {
            query = AppHelpers.rootChild("Posts")
                    .child(AppHelpers.newBuilderWithString("").append(activity.gifPost.getPostID()).toString())
                    .child("comments");
            listener = new ProfileGifCommentsListener(activity);
        } else if (activity.postType.equals("Video")) {
            query = AppHelpers.rootChild("Posts")
                    .child(AppHelpers.newBuilderWithString("").append(activity.videoPost.originalPostID).toString())
                    .child("comments");
            listener = new ProfileVideoCommentsListener(activity);
        } else {
            return;
        }

        // Every call adds a new listener on the query; none is kept in a field here.
        query.addValueEventListener(listener);
    }

    /**
     * Reverses the given list itself and returns that same object. For [a, b, c]: a is removed,
     * [b, c] is reversed to [c, b], and a is appended, giving [c, b, a]. Recursion depth equals
     * the list size, and lists of size 0 or 1 are returned unchanged.
     */
    public List<Object> reverseList(List<Object> list) {
        //reverses the list in place by recursion
        if(list.size() > 1) {
            Object value = list.remove(0); // Remove the first
            reverseList(list); // Call reverse for a smaller list
            list.add(value); // Then place the first in the last position
        }
        return list;
    }

/**
 * Binds a TextPostsModel row. The class is static, so it reaches the screen only through the
 * activity it is built with; listeners get this binder and its public activity field.
 */
public static class TextPostBinder implements SlimInjector<TextPostsModel> {
  public final ProfileActivity activity;

  @Override
  public void onInject(TextPostsModel item, IViewInjector binder) {
    TextPostsModel model = item;
    DefaultViewInjector holder = (DefaultViewInjector) binder;
    // On this screen every post row hides the report icon and shows delete instead.
    holder.gone(R.id.reportPostImageView);

    holder.visible(R.id.deleteImageView);
    // A new listener is made on each bind, so it always holds the model for the row's current item
    // after recycling.
    holder.clicked(R.id.deleteImageView, new PostDeleteClickListener(this, model));

    // A non-null sharedByName marks a repost and shows the "shared by" strip; otherwise the strip
    // is hidden so a recycled row does not keep an old one.
    if(model.getSharedByName() != null) {
      holder.visible(R.id.sharedByLayout);

      CircleImageView sharedImg = (CircleImageView) holder.findViewById(R.id.sharedByProfileImageView);

      Glide.with(activity).load(model.getSharedByImageURL()).into(sharedImg);

      TextView sharedByNameTv = (TextView) holder.findViewById(R.id.sharedByNameTextView);
      // Appends " Reposted" to the sharer's name and greys and shrinks only that word through
      // highlightText.
      Spannable sharedName =
          activity.highlightText(
              model.getSharedByName() + " Reposted",
              "Reposted",
              activity.getResources().getColor(R.color.grayTextColor));
      sharedByNameTv.setText(sharedName);

      // The repost date uses the device's default locale and time zone: two-digit day, short month
      // name, comma, four-digit year.
      Calendar calendar = Calendar.getInstance(Locale.getDefault());
      calendar.setTimeInMillis(model.getSharedByTimeStamp());

      holder.text(
          R.id.sharedByDateTextView,
          AppHelpers.concatFiveStrings(
              DateFormat.format("dd", calendar).toString(),
              " ",
              DateFormat.format("MMM", calendar).toString(),
              ", ",
              DateFormat.format("yyyy", calendar).toString()));

    } else {
      holder.gone(R.id.sharedByLayout);
    }

    // Avatar and name each get their own listener object.
    holder.clicked(R.id.profileImageView, new ProfileTextPostClickListener(this, model));
    holder.clicked(R.id.nameTextView, new TextPostProfileClickListener(this, model));

    // The post's own timestamp is formatted the same way as the repost date, but assembled through
    // appendThreeStrings from a builder that already holds the day and a space.
    Calendar calendar = Calendar.getInstance(Locale.getDefault());
    calendar.setTimeInMillis(model.getTimeStamp());
    String date = DateFormat.format("dd", calendar).toString();
    String month = DateFormat.format("MMM", calendar).toString();
    String year = DateFormat.format("yyyy", calendar).toString();

    holder.text(R.id.nameTextView, model.getName());
    holder.text(R.id.dateTextView, AppHelpers.appendThreeStrings(new StringBuilder().append(date).append(" "), month, ", ", year));

    // Linkify runs after setText because it scans the text already in the view; with ALL it makes
    // web addresses, emails, phone numbers and map addresses tappable.
    TextView details = (TextView) holder.findViewById(R.id.detailTextView);
    details.setText(model.getDetail());
    Linkify.addLinks(details, Linkify.ALL);

    // Prefixing "" turns the numeric counts into strings, so text() sets them as text instead of
    // treating an int as a resource ID.
    holder.text(R.id.numberOfLikesTextView, "" + model.getNumberOfLikes());
    holder.text(R.id.commentTextView, "" + model.getNumberOfComments());

    // The paw icon is set on every bind from isLiked, so recycled rows never keep another post's
    // state.
    holder.image(
        R.id.likeImageView,
        model.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
    // The holder is passed along so the listener can change this row's icon and count after a tap.
    holder.clicked(R.id.likeImageView, new ProfileTextLikeClickListener(this, model, holder));

    holder.image(
        R.id.bookmarkImageView, model.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);
    holder.clicked(R.id.bookmarkImageView, new ProfileBookmarkClickListener(this, model, holder));

    // The avatar is loaded after the click listeners are set; Glide replaces any image left from a
    // recycled row.
    CircleImageView profile = (CircleImageView) holder.findViewById(R.id.profileImageView);
    Glide.with(activity).load(model.getProfileImageURL()).into(profile);

    // The comment icon and the comment count have different listener classes here.
    holder.clicked(R.id.commentImageView, new LikeClickListener(this, model));
    holder.clicked(R.id.commentTextView, new ProfileTextCommentsClickListener(this, model));

    holder.clicked(R.id.shareImageView, new ProfileTextShareClickListener(this, model));
  }

  /**
   * The activity is needed for Glide, resources and highlightText, and is exposed to listeners
   * through the public field.
   */
  public TextPostBinder(ProfileActivity activity) {
    this.activity = activity;
  }
}

/**
 * Binds an ImagePostsModel row. It has the same layout rules as text posts, plus the picture and a
 * tap to view it full screen.
 */
public static class ImagePostBinder implements SlimInjector<ImagePostsModel> {
  public final ProfileActivity activity;

  @Override
  public void onInject(ImagePostsModel item, IViewInjector binder) {
    ImagePostsModel model = item;

    // The full-screen listener is created once and attached to the picture below.
    ProfileImageFullScreenClickListener fileClick = new ProfileImageFullScreenClickListener(this,model);

    DefaultViewInjector holder = (DefaultViewInjector) binder;

    holder.clicked(R.id.postImageView, fileClick);

    holder.gone(R.id.reportPostImageView);

    holder.visible(R.id.deleteImageView);
    // The image delete action has its own listener class, separate from the text one.
    holder.clicked(R.id.deleteImageView, new ProfileImageDeleteClickListener(this, model));

    // The repost strip follows the same rule as text posts: shown only when sharedByName is not
    // null.
    if(model.getSharedByName() != null) {
      holder.visible(R.id.sharedByLayout);

      CircleImageView sharedImg = (CircleImageView) holder.findViewById(R.id.sharedByProfileImageView);

      Glide.with(activity).load(model.getSharedByImageURL()).into(sharedImg);

      TextView sharedByNameTv = (TextView) holder.findViewById(R.id.sharedByNameTextView);
      Spannable sharedName =
          activity.highlightText(
              model.getSharedByName() + " Reposted",
              "Reposted",
              activity.getResources().getColor(R.color.grayTextColor));
      sharedByNameTv.setText(sharedName);

      Calendar calendar = Calendar.getInstance(Locale.getDefault());
      calendar.setTimeInMillis(model.getSharedByTimeStamp());

      holder.text(
          R.id.sharedByDateTextView,
          AppHelpers.concatFiveStrings(
              DateFormat.format("dd", calendar).toString(),
              " ",
              DateFormat.format("MMM", calendar).toString(),
              ", ",
              DateFormat.format("yyyy", calendar).toString()));

    } else {
      holder.gone(R.id.sharedByLayout);
    }

    holder.clicked(R.id.profileImageView, new ImageOwnerProfileClickListener(this, model));
    holder.clicked(R.id.nameTextView, new ProfileClickListener(this, model));
    // Share is wired near the top here, unlike in the text binder; the order of these calls does
    // not change the result.
    holder.clicked(R.id.shareImageView, new SharePostListener(this, model));

    Calendar calendar = Calendar.getInstance(Locale.getDefault());
    calendar.setTimeInMillis(model.getTimeStamp());
    String date = DateFormat.format("dd", calendar).toString();
    String month = DateFormat.format("MMM", calendar).toString();
    String year = DateFormat.format("yyyy", calendar).toString();

    holder.text(R.id.nameTextView, model.getName());
    // The post date is assembled from a builder that already holds the day and a space, followed
    // by month, comma-space and year.
    holder.text(R.id.dateTextView, AppHelpers.appendThreeStrings(new StringBuilder().append(date).append(" "), month, ", ", year));

    TextView details = (TextView) holder.findViewById(R.id.detailTextView);
    details.setText(model.getDetail());
    Linkify.addLinks(details, Linkify.ALL);

    // Counts are shown as stored in the model; the comment send code changes the active post's
    // count in place.
    holder.text(R.id.numberOfLikesTextView, "" + model.getNumberOfLikes());
    holder.text(R.id.commentTextView, "" + model.getNumberOfComments());

    holder.image(
        R.id.likeImageView,
        model.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
    // This listener receives the holder as well, so it can update this row's icon after a tap.
    holder.clicked(R.id.likeImageView, new LikeToggleListener(this, model, holder));

    holder.image(
        R.id.bookmarkImageView, model.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);
    holder.clicked(R.id.bookmarkImageView, new ImageBookmarkClickListener(this, model, holder));

    CircleImageView profile = (CircleImageView) holder.findViewById(R.id.profileImageView);
    Glide.with(activity).load(model.getProfileImageURL()).into(profile);

    // The post picture is loaded by Glide from getFileURL into the row's image view.
    ImageView post = (ImageView) holder.findViewById(R.id.postImageView);
    Glide.with(activity).load(model.getFileURL()).into(post);

    // As in the text binder, the comment icon and the comment count use two different listener
    // classes.
    holder.clicked(R.id.commentImageView, new ProfileLikeClickListener(this, model));
    holder.clicked(R.id.commentTextView, new ProfileImageCommentsClickListener(this, model));
  }

  /**
   * Stores the activity used for Glide, resources and listeners.
   */
  public ImagePostBinder(ProfileActivity activity) {
    this.activity = activity;
  }
}

/**
 * Binds a GIFPostsModel row, with the animation shown in a GifImageView and a tap listener on it.
 */
public static class GifPostBinder implements SlimInjector<GIFPostsModel> {
  public final ProfileActivity activity;

  @Override
  public void onInject(GIFPostsModel item, IViewInjector binder) {
    GIFPostsModel model = item;

    // The tap handler for the GIF view is built before the injector is cast; it is attached just
    // below.
    GifLoadClickListener fileClick = new GifLoadClickListener(this,model);

    DefaultViewInjector holder = (DefaultViewInjector) binder;

    holder.clicked(R.id.postGifImageView, fileClick);

    holder.gone(R.id.reportPostImageView);

    holder.visible(R.id.deleteImageView);
    // The GIF delete action uses DeletePostClickListener.
    holder.clicked(R.id.deleteImageView, new DeletePostClickListener(this, model));

    if(model.getSharedByName() != null) {
      holder.visible(R.id.sharedByLayout);

      CircleImageView sharedImg = (CircleImageView) holder.findViewById(R.id.sharedByProfileImageView);

      Glide.with(activity).load(model.getSharedByImageURL()).into(sharedImg);

      TextView sharedByNameTv = (TextView) holder.findViewById(R.id.sharedByNameTextView);
      Spannable sharedName =
          activity.highlightText(
              model.getSharedByName() + " Reposted",
              "Reposted",
              activity.getResources().getColor(R.color.grayTextColor));
      sharedByNameTv.setText(sharedName);

      Calendar calendar = Calendar.getInstance(Locale.getDefault());
      calendar.setTimeInMillis(model.getSharedByTimeStamp());

      holder.text(
          R.id.sharedByDateTextView,
          AppHelpers.concatFiveStrings(
              DateFormat.format("dd", calendar).toString(),
              " ",
              DateFormat.format("MMM", calendar).toString(),
              ", ",
              DateFormat.format("yyyy", calendar).toString()));

    } else {
      holder.gone(R.id.sharedByLayout);
    }

    // Avatar and name taps use two different navigation listener classes.
    holder.clicked(R.id.profileImageView, new PostProfileNavListener(this, model));
    holder.clicked(R.id.nameTextView, new GifOwnerProfileClickListener(this, model));

    Calendar calendar = Calendar.getInstance(Locale.getDefault());
    calendar.setTimeInMillis(model.getTimeStamp());
    String date = DateFormat.format("dd", calendar).toString();
    String month = DateFormat.format("MMM", calendar).toString();
    String year = DateFormat.format("yyyy", calendar).toString();

    holder.text(R.id.nameTextView, model.getName());
    holder.text(R.id.dateTextView, AppHelpers.appendThreeStrings(new StringBuilder().append(date).append(" "), month, ", ", year));

    TextView details = (TextView) holder.findViewById(R.id.detailTextView);
    details.setText(model.getDetail());
    Linkify.addLinks(details, Linkify.ALL);

    holder.text(R.id.numberOfLikesTextView, "" + model.getNumberOfLikes());
    holder.text(R.id.commentTextView, "" + model.getNumberOfComments());

    // The paw and bookmark icons are set from the model on every bind, so a recycled row shows
    // this post's state.
    holder.image(
        R.id.likeImageView,
        model.isLiked() ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
    holder.clicked(R.id.likeImageView, new ProfileGifLikeClickListener(this, model, holder));

    holder.image(
        R.id.bookmarkImageView, model.isBookmarked() ? R.drawable.bookmark : R.drawable.bookmark_add);
    // The holder is passed so the bookmark icon can be switched in place.
    holder.clicked(R.id.bookmarkImageView, new PostBookmarkListener(this, model, holder));

    // Glide loads the GIF file into the GifImageView.
    GifImageView post = (GifImageView) holder.findViewById(R.id.postGifImageView);
    Glide.with(activity).load(model.getFileURL()).into(post);

    ImageView profile = (ImageView) holder.findViewById(R.id.profileImageView);
    Glide.with(activity).load(model.getProfileImageURL()).into(profile);

    // Unlike the other binders, the comment icon and the comment count share one listener class,
    // each as its own instance.
    holder.clicked(R.id.commentImageView, new ProfileGifCommentsClickListener(this, model));
    holder.clicked(R.id.commentTextView, new ProfileGifCommentsClickListener(this, model));

    holder.clicked(R.id.shareImageView, new ProfileGifShareClickListener(this, model));
  }

  /**
   * Stores the activity used by Glide, highlightText and the listeners.
   */
  public GifPostBinder(ProfileActivity activity) {
    this.activity = activity;
  }
}

/**
 * Binds a PostState row for video posts. Counts, liked and bookmarked come from the state's public
 * fields.
 */
public static class VideoPostBinder implements SlimInjector<PostState> {
  public final ProfileActivity activity;

  @Override
  public void onInject(PostState item, IViewInjector binder) {
    PostState post = item;
    DefaultViewInjector holder = (DefaultViewInjector) binder;
    // As with the other post types, report is hidden and delete is shown.
    holder.gone(R.id.reportPostImageView);

    holder.visible(R.id.deleteImageView);
    holder.clicked(R.id.deleteImageView, new ProfileVideoDeleteClickListener(this, post));

    // Video rows always hide the repost strip; no shared-by data is read here.
    holder.gone(R.id.sharedByLayout);

    holder.clicked(R.id.profileImageView, new PostItemProfileListener(this, post));
    holder.clicked(R.id.nameTextView, new ProfileNavigationListener(this, post));

    Calendar calendar = Calendar.getInstance(Locale.getDefault());
    calendar.setTimeInMillis(0L);
    String date = DateFormat.format("dd", calendar).toString();
    String month = DateFormat.format("MMM", calendar).toString();
    String year = DateFormat.format("yyyy", calendar).toString();

    holder.text(R.id.nameTextView, null);
    holder.text(R.id.dateTextView, AppHelpers.concatFiveStrings(date, " ", month, ", ", year));

    TextView details = (TextView) holder.findViewById(R.id.detailTextView);
    details.setText(null);
    Linkify.addLinks(details, Linkify.ALL);

    // Counts come from the public numberOfLikes and numberOfComments fields.
    holder.text(R.id.numberOfLikesTextView, "" + post.numberOfLikes);
    holder.text(R.id.commentTextView, "" + post.numberOfComments);

    // liked and bookmarked pick the icons the same way the getters do for the other post types.
    holder.image(
        R.id.likeImageView, post.liked ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
    // The holder is passed so the like listener can update this row after a tap.
    holder.clicked(R.id.likeImageView, new ProfileLikeListener(this, post, holder));

    holder.image(
        R.id.bookmarkImageView, post.bookmarked ? R.drawable.bookmark : R.drawable.bookmark_add);
    holder.clicked(R.id.bookmarkImageView, new ProfileVideoBookmarkClickListener(this, post, holder));

    CircleImageView profile = (CircleImageView) holder.findViewById(R.id.profileImageView);
    Glide.with(activity).load((String) null).into(profile);

    JCVideoPlayerStandard videoPost = (JCVideoPlayerStandard) holder.findViewById(R.id.videoView);
    videoPost.setUp(
        null, 0, "");

    AppHelpers.withDefaultRequest(Glide.with(activity).load((String) null)).into(videoPost.thumbImageView);

    // The comment icon and the comment count each get their own listener class.
    holder.clicked(R.id.commentImageView, new ProfileVideoLikeClickListener(this, post));
    holder.clicked(R.id.commentTextView, new ProfileTabClickListener(this, post));

    // Share on video rows uses SharePostFallbackListener.
    holder.clicked(R.id.shareImageView, new SharePostFallbackListener(this, post));
  }

  /**
   * Stores the activity used by Glide and passed on to the listeners.
   */
  public VideoPostBinder(ProfileActivity activity) {
    this.activity = activity;
  }
}
}
