/*
 * Shows a post's comment thread with its replies, lets the signed-in user post comments and
 * replies with @-mentions, and notifies mentioned users and the post owner. onCreate builds two
 * lists: one RecyclerView of mixed comment rows and one user picker. It then attaches a value
 * listener to the post's Realtime Database node, which onDestroy removes, and reads the Users node
 * once. Two text watchers share the users list, the mentionedUsers list and mentionSource. As the
 * user types after "@" they narrow the picker, and they drop mentions whose username has left the
 * text. Sending writes the comment, bumps the post's counter, and notifies mentioned users before
 * the mention list is cleared.
 */
package com.solravex;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;
import net.idik.lib.slimadapter.SlimInjector;
import com.bumptech.glide.Glide;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.CommentNotificationListener;
import app.listeners.PostCommentThreadListener;
import app.listeners.HomeFragment2;
import app.listeners.MentionClickListener;
import app.listeners.MentionUsersListener;
import app.util.helpers.AppHelpers;
import app.utils.ExtensionsKt;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;
import app.listeners.CommentExpandListener;
import app.listeners.PostCommentLikeClickListener;
import app.listeners.MentionClickableSpan;
import app.listeners.CommentLikeClickListener;
import app.listeners.MentionSpan;
import app.listeners.CommentReplyClickListener;
import app.listeners.MentionTextWatcher;

public class PostCommentActivity extends AppCompatActivity {
    public boolean clearInput = false;
    /**
     * Three binders are registered for CommentsModel, SubCommentModel and String, so this list can
     * hold all three kinds of row. A String item stands for the reply input of the comment with
     * that id. The comments adapter is handed this same list object.
     */
    public ArrayList<Object> commentItems = new ArrayList<>();
    /**
     * Shared by the comment box, the reply box and the send click. Each keystroke removes entries
     * whose username no longer appears in the text being edited.
     */
    public ArrayList<UserModel> mentionedUsers;
    public SlimAdapter commentsAdapter;
    public RecyclerView commentsRecyclerView;
    public ListenerEditText commentEditText;
    public DatabaseReference postReference;
    private PostCommentThreadListener commentsListener;
    public String postId;
    public ListenerEditText subcommentEditText;
    public CommentsModel commentsModel;
    public View subyellowBG;
    public View yellowBG;
    /**
     * Read once by AddSubcommentBinder on the next reply-row bind, which copies it into the reply
     * box and then resets it and mentionSource to "".
     */
    public String pendingText = "";
    // "0" while mentioning in the comment box, "1" while mentioning in the reply box
    public String mentionSource = "";
    public SlimAdapter usersAdapter;
    public RecyclerView usersRecyclerView;
    /**
     * The full picker list. Each keystroke first resets the picker adapter to it, then narrows it.
     */
    public ArrayList<UserModel> users;

    public CardView subcommentCardView;

    /**
     * Taken from the "userId" extra. When it is null, sending a comment skips the owner
     * notification.
     */
    public String postOwnerId = "";

    public int replyPosition;
    public String replyCommentId = "";

    public PostCommentActivity() {
        super();
        this.users = new ArrayList<>();

        this.mentionedUsers = new ArrayList<>();

    }

    /**
     * Holds the post's comment count as last read.
     */
    public int numberOfComments = 0;

    public boolean flagU = false;
    public boolean flagV = false;
    public List<Integer> indices = new ArrayList<>();


    /**
     * For each user this does three things: an FCM push titled with the app name and naming
     * HomeFragment2.currentUser, a Realtime Database record under Notifications/<receiver
     * id>/<current ms>, and a Firestore copy through saveNotification. HomeFragment2.currentUser
     * and a signed-in FirebaseAuth user must both exist. An empty list sends nothing.
     */
    public static  void notifyMentionedUsers(PostCommentActivity posts, ArrayList<UserModel> mentionedUsers) {
        for (int i = 0; i < mentionedUsers.size(); i++) {

            ExtensionsKt.sendFcmPostOrChatNotification(mentionedUsers.get(i).getFcmToken(), posts.getResources().getString(R.string.app_name), "You got mentioned in a comment by " + HomeFragment2.currentUser.getName(), mentionedUsers.get(i).getOsType(), posts.postId, "Post");

            NotificationsModel model = new NotificationsModel();


            setSenderAndType(model, "CommentMention");
            model.setPostID(posts.postId);
            model.setTimeStamp(System.currentTimeMillis());
            model.setReceiverID(mentionedUsers.get(i).getUserID());

            model.setRead(false);

            // The key is the write time in milliseconds under each receiver's own node, so two
            // receivers written in the same millisecond do not share a path.
            FirebaseDatabase.getInstance().getReference("Notifications").child(mentionedUsers.get(i).getUserID()).child("" + new Date().getTime()).setValue(model);
            posts.saveNotification(model);
        }
    }

    /**
     * The sender is the signed-in uid, so FirebaseAuth.getCurrentUser() must not be null here.
     */
    private static void setSenderAndType(NotificationsModel model, String type) {
        model.setSenderID(FirebaseAuth.getInstance().getCurrentUser().getUid());
        model.setNotificationType(type);
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_comment);
        // Every read and write on this screen is scoped to this id from the "postid" extra.
        this.postId = getIntent().getStringExtra("postid");
        this.postOwnerId = getIntent().getStringExtra("userId");
        this.postReference = FirebaseDatabase.getInstance().getReference("Posts").child(this.postId);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PostCommentActivity.super.onBackPressed();
            }
        });
        this.subcommentCardView = (CardView) findViewById(R.id.subcommentCardView);
        this.subcommentEditText = (ListenerEditText) findViewById(R.id.subcommentEditText);
        this.subyellowBG = findViewById(R.id.subyellowBG);
        this.commentsRecyclerView = (RecyclerView) findViewById(R.id.commentsRecyclerView);
        this.usersRecyclerView = (RecyclerView) findViewById(R.id.users);
        this.commentEditText = (ListenerEditText) findViewById(R.id.commentEditText);
        this.yellowBG = findViewById(R.id.yellowBG);
        SlimAdapter commentAdapter = SlimAdapter.create();
        commentAdapter.register(R.layout.comments_item, new CommentBinder(this));
        commentAdapter.register(R.layout.subcomment_item, new SubcommentBinder(this));
        commentAdapter.register(R.layout.add_subcomment_item, new AddSubcommentBinder(this));
        commentAdapter.attachTo(this.commentsRecyclerView);
        this.commentsAdapter = commentAdapter;
        commentAdapter.updateData(this.commentItems);
        // This listener is removed in onDestroy.
        this.commentsListener = new PostCommentThreadListener(this);
        // A value listener delivers the whole post node once when attached and again after every
        // change beneath it.
        this.postReference.addValueEventListener(this.commentsListener);


        // One read of the entire Users node, handed to MentionUsersListener along with the
        // activity.
        FirebaseDatabase.getInstance().getReference("Users").addListenerForSingleValueEvent(new MentionUsersListener(this));


        SlimAdapter userAdapter = SlimAdapter.create();
        userAdapter.register(R.layout.select_user_item, new PostCommentHolder(this));

        userAdapter.attachTo(this.usersRecyclerView);
        this.usersAdapter = userAdapter;
        userAdapter.updateData(this.users);

        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = commentEditText.getText().toString();
                // Starts from the full list, so a filtered result from an earlier keystroke never
                // narrows the next search.
                usersAdapter.updateData(users);
                if (!text.isEmpty()) {
                    // Walks backwards so that remove(k) only shifts entries already checked.
                    // Example: with [ann, bob] and text lacking "ann", k=1 keeps bob and k=0
                    // removes ann.
                    for (int k = mentionedUsers.size() - 1; k >= 0; k--){
                        if (!text.contains(mentionedUsers.get(k).getUserName())){
                            mentionedUsers.remove(k);
                        }
                    }
                    Log.e("mentionUsers", ": "+ mentionedUsers.size());

                    // Text with no "@" hides the picker.
                    if (!text.contains("@")) {
                        usersRecyclerView.setVisibility(View.GONE);
                        return;
                    } else {
                        String name;
                        if (text.substring(text.lastIndexOf("@")).contains("@")) {
                            mentionSource = "0";
                            usersRecyclerView.setVisibility(View.VISIBLE);
                            // The search term is everything after the last "@", in lower case.
                            // Example: "hi @Jo" gives "jo".
                            name = text.substring(text.lastIndexOf("@") + 1);
                            name = name.toLowerCase();
                            Log.e("name", ": "+ name);
                            // A lone trailing "@" shows every user.
                            if (name.isEmpty()) {
                                usersAdapter.updateData(users);
                                return;
                            }
                            ArrayList<UserModel> searchedList = new ArrayList<>();
                            for (int i = 0; i < users.size(); i++) {
                                // Matching goes both ways on the lower-cased display name. "jo"
                                // matches "John", and "john smith ok" (text typed past the name)
                                // still matches "John Smith". Users with a null name are skipped.
                                if (users.get(i).getName() != null &&
                                        (users.get(i).getName().toLowerCase().contains(name) || name.contains(users.get(i).getName().toLowerCase()))) {
                                    searchedList.add(users.get(i));

                                }
                            }
                            usersAdapter.updateData(searchedList);
                            return;
                        }
                    }
                }
                // Reached only when the box is empty, which hides the picker.
                usersRecyclerView.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.yellowBG.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Input that trims to nothing is ignored, and the comment is stored trimmed.
                if (!PostCommentActivity.this.commentEditText.getText().toString().trim().isEmpty()) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("comment", PostCommentActivity.this.commentEditText.getText().toString().trim());
                    hashMap.put("name", HomeFragment2.currentUser.getName());
                    hashMap.put("imageURL", HomeFragment2.currentUser.getImageURL());
                    hashMap.put("timeStamp", Long.valueOf(System.currentTimeMillis()));
                    hashMap.put("commentUserId", FirebaseAuth.getInstance().getCurrentUser().getUid());
                    Log.e("mentionUser", ": "+ mentionedUsers.size());
                    // The mentionedUsers key is written only when there are mentions, so comments
                    // without mentions have no such field.
                    if (!(mentionedUsers.size() == 0)){
                        hashMap.put("mentionedUsers",mentionedUsers);
                    }



                    // ServerValue.increment adds 1 on the server, so comments posted at the same
                    // time from other devices are all counted.
                    FirebaseDatabase.getInstance().getReference("Posts").child(postId).child("numberOfComments").setValue(ServerValue.increment(1));
                    // The comment's key is the send time in milliseconds. updateChildren writes
                    // the map's fields under it.
                    FirebaseDatabase.getInstance().getReference("Posts").child(PostCommentActivity.this.postId).child("comments").child(String.valueOf(System.currentTimeMillis())).updateChildren(hashMap);
                    // This fires onTextChanged with empty text, which hides the picker and skips
                    // the pruning loop, so mentionedUsers is still whole for the notify call
                    // below.
                    PostCommentActivity.this.commentEditText.setText("");

                    if (!(mentionedUsers.size() == 0)){

                        notifyMentionedUsers(PostCommentActivity.this, mentionedUsers);
                    }

                    // Cleared only after notifyMentionedUsers, which iterates this same list.
                    mentionedUsers.clear();
                    // The owner is notified only when someone else comments. The uid comparison
                    // ignores case.
                    if (postOwnerId != null && !postOwnerId.equalsIgnoreCase(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
                        Log.e("COMMENT_NOTIFY", ": Called");
                        FirebaseDatabase.getInstance().getReference("Users").child(postOwnerId).addListenerForSingleValueEvent(new CommentNotificationListener(PostCommentActivity.this));
                    }

                }

            }
        });

        subcommentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the comment-box watcher for the reply box, but marks mentionSource "1"
                // so a picked user goes to the reply.
                String text = subcommentEditText.getText().toString();
                usersAdapter.updateData(users);
                if (!text.isEmpty()) {
                    for (int k = mentionedUsers.size() - 1; k >= 0; k--){
                        if (!text.contains(mentionedUsers.get(k).getUserName())){
                            mentionedUsers.remove(k);
                        }
                    }
                    Log.e("mentionUsers", ": "+ mentionedUsers.size());

                    // With no "@" it returns before the hide at the end, leaving the picker as it
                    // was.
                    if (!text.contains("@")) {
                        return;
                    } else {
                        String name;
                        if (text.substring(text.lastIndexOf("@")).contains("@")) {
                            mentionSource = "1";
                            usersRecyclerView.setVisibility(View.VISIBLE);
                            name = text.substring(text.lastIndexOf("@") + 1);
                            name = name.toLowerCase();
                            Log.e("name", ": "+ name);
                            if (name.isEmpty()) {
                                usersAdapter.updateData(users);
                                return;
                            }
                            ArrayList<UserModel> searchedList = new ArrayList<>();
                            for (int i = 0; i < users.size(); i++) {
                                if (users.get(i).getName() != null &&
                                        (users.get(i).getName().toLowerCase().contains(name) || name.contains(users.get(i).getName().toLowerCase()))) {
                                    searchedList.add(users.get(i));

                                }
                            }
                            usersAdapter.updateData(searchedList);
                            return;
                        }
                    }
                }
                usersRecyclerView.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }



    /**
     * add() stores the model in the Firestore "Notifications" collection.
     */
    public final void saveNotification(NotificationsModel notificationModel) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Each record gets its own generated document id.
        db.collection("Notifications").add(notificationModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onCreate having stopped before the reference or listener was set.
        if (this.postReference != null && this.commentsListener != null) {
            this.postReference.removeEventListener(this.commentsListener);
        }
    }

/**
 * Binds a top-level comment row: avatar (Glide for a URL, a default drawable otherwise), name,
 * text with tappable mentions, like and reply counts, and a filled paw when the current uid is in
 * the likes list.
 */
public static class CommentBinder implements SlimInjector<CommentsModel> {
    public final PostCommentActivity activity;
    public CommentBinder(PostCommentActivity activity){
        this.activity = activity;
    }


    @Override
    public void onInject(CommentsModel commentObj, IViewInjector holder) {
        CommentsModel comment = (CommentsModel) commentObj;
        if (comment.getImageURL() != null) {
            Glide.with(activity.getApplicationContext()).load(comment.getImageURL()).into((ImageView) ((DefaultViewInjector) holder).findViewById(R.id.profileImageView));
        } else {
            ((DefaultViewInjector) holder).image(R.id.profileImageView, R.drawable.john_doe);
        }


        // getMentionedUsers() must be non-null, since its size is read directly.
        Log.e("SPANNABLE", ": " + comment.getMentionedUsers().size());


        String name = comment.getName();
        ((DefaultViewInjector) holder).text(R.id.nameTextView, name);
        TextView commentView = (TextView) ((DefaultViewInjector) holder).findViewById(R.id.commentTextView);

        if (comment.getMentionedUsers().size() != 0) {

            String text = comment.getComment().trim();



            SpannableStringBuilder builder = new SpannableStringBuilder();
            int copies = 0;
            // For each mentioned username found in the text, the whole text is appended again. The
            // span is placed at indexOf on the first copy, so every span lands in copy one.
            for (int i = 0; i < comment.getMentionedUsers().size(); i++) {
                String username = comment.getMentionedUsers().get(i).getUserName().trim();

                if (text.contains(username)) {
                    copies++;

                    int indexOfUsername = text.indexOf(username);

                    Log.e("COMMENT", ": " + text.substring(indexOfUsername, indexOfUsername + username.length()));

                    // The span gets index i into the comment's mentionedUsers list, so it can
                    // resolve which user was tapped.
                    builder.append(text).setSpan(new MentionClickableSpan(this, comment, i), indexOfUsername, indexOfUsername + username.length(), 0);

                }
                Log.e("BuilderLength", ": " + builder.length());
            }

            // the text was appended once per found mention; keep only the first copy
            if(copies > 1){
                // Every copy is the same length, so length/copies is one copy's length. Example:
                // "hey @ann @bob" is 13 chars; two matches give 26, and deleting 13..26 leaves one
                // copy carrying both spans.
                builder.delete(builder.length()/copies, builder.length());
            }
            // None of the stored usernames appear in the text, so plain text is shown.
            if (copies == 0) {
                builder.append(text);
            }

            commentView.setText(builder, TextView.BufferType.SPANNABLE);
            // LinkMovementMethod is what lets the clickable spans receive taps.
            commentView.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            commentView.setText(comment.getComment());
        }

        ((DefaultViewInjector) holder).text(R.id.likeCount, String.valueOf(comment.getLikesList().size()));
        ((DefaultViewInjector) holder).text(R.id.rplyCount, String.valueOf(comment.getSubCommentModelArrayList().size()));

        ((DefaultViewInjector) holder).image(R.id.like_comment, comment.getLikesList().contains(FirebaseAuth.getInstance().getCurrentUser().getUid()) ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        ((DefaultViewInjector) holder).clicked(R.id.like_comment, new PostCommentLikeClickListener(this, comment));
        ((DefaultViewInjector) holder).clicked(R.id.rply_comment, new CommentExpandListener(this, comment));
    }
}

/**
 * Binds a reply row the same way as CommentBinder, using MentionSpan for mentions and
 * CommentLikeClickListener for likes, with no reply count.
 */
public static class SubcommentBinder implements SlimInjector<SubCommentModel> {
    public final  PostCommentActivity activity;
    public SubcommentBinder(PostCommentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onInject(SubCommentModel commentObj, IViewInjector holder) {
        SubCommentModel comment = (SubCommentModel) commentObj;
        if (comment.getImageURL() != null) {
            Glide.with(activity.getApplicationContext()).load(comment.getImageURL()).into((ImageView) ((DefaultViewInjector) holder).findViewById(R.id.profileImageView));
        } else {
            ((DefaultViewInjector) holder).image(R.id.profileImageView, R.drawable.john_doe);
        }
        ((DefaultViewInjector) holder).text(R.id.nameTextView, comment.getName());
        TextView commentView = (TextView) ((DefaultViewInjector) holder).findViewById(R.id.commentTextView);

        if (comment.getMentionedUsers().size() != 0) {

            String text = comment.getComment().trim();



            SpannableStringBuilder builder = new SpannableStringBuilder();
            int copies = 0;
            for (int i = 0; i < comment.getMentionedUsers().size(); i++) {
                String username = comment.getMentionedUsers().get(i).getUserName().trim();

                if (text.contains(username)) {
                    copies++;

                    int indexOfUsername = text.indexOf(username);


                    builder.append(text).setSpan(new MentionSpan(this, comment, i), indexOfUsername, indexOfUsername + username.length(), 0);

                }
                Log.e("BuilderLength", ": " + builder.length());
            }

            // the text was appended once per found mention; keep only the first copy
            if(copies > 1){
                // Same trim as in CommentBinder: with three matches on a 10-char text, 30/3 keeps
                // chars 0..10.
                builder.delete(builder.length()/copies, builder.length());
            }
            if (copies == 0) {
                builder.append(text);
            }

            commentView.setText(builder, TextView.BufferType.SPANNABLE);
            commentView.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            commentView.setText(comment.getComment());
        }
        ((DefaultViewInjector) holder).text(R.id.likeCount, String.valueOf(comment.getLikesList().size()));
        ((DefaultViewInjector) holder).image(R.id.like_comment, comment.getLikesList().contains(FirebaseAuth.getInstance().getCurrentUser().getUid()) ? R.drawable.paw_yellow_filled : R.drawable.paw_yellow);
        ((DefaultViewInjector) holder).clicked(R.id.like_comment, new CommentLikeClickListener(this, comment));
    }
}

/**
 * Binds the reply input row whose item is the parent comment's id. It applies any pending clear or
 * pending text, then attaches a fresh MentionTextWatcher and a send click for that comment.
 */
public static class AddSubcommentBinder implements SlimInjector<String> {
    public final  PostCommentActivity outer;
    public AddSubcommentBinder(PostCommentActivity outer){
        this.outer = outer;
    }


    @Override
    public void onInject(String commentId, IViewInjector holder) {
        String commentIdstr = (String) commentId;
        // indexOf uses String.equals and returns the first match, or -1 when the id is not in
        // commentItems.
        int position = outer.commentItems.indexOf(commentIdstr);
        ListenerEditText editText = (ListenerEditText) ((DefaultViewInjector) holder).findViewById(R.id.commentEditText);
        // One-shot flag: reset before clearing, so only one bind empties the box.
        if (outer.clearInput) {
            outer.clearInput = false;
            editText.setText("");
        }

        if (!outer.pendingText.isEmpty()) {
            Log.e("call", ": 2");
            editText.setText(outer.pendingText);
            // Removes any transformation so the inserted text shows as typed. The cursor is then
            // moved to its end.
            editText.setTransformationMethod(null);
            editText.setSelection(editText.getText().length());
            outer.pendingText = "";
            outer.mentionSource = "";
        }

        // The watcher from an earlier bind is replaced on a reused EditText.
        Object oldWatcher = editText.getTag(R.id.commentEditText);
        if (oldWatcher instanceof MentionTextWatcher) {
            editText.removeTextChangedListener((MentionTextWatcher) oldWatcher);
        }
        // The watcher and send listener receive this row's position and comment id. The watcher is
        // stored in the view's tag so the next bind can find it and remove it.
        MentionTextWatcher watcher = new MentionTextWatcher(this, editText, position, commentIdstr);
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.commentEditText, watcher);

        ((DefaultViewInjector) holder).clicked(R.id.yellowBG, new CommentReplyClickListener(this, editText, commentIdstr, position));
    }
}

/**
 * Binds a user row of the mention picker.
 */
public static class PostCommentHolder implements SlimInjector<UserModel> {
    public final PostCommentActivity activity;
    public PostCommentHolder(PostCommentActivity activity) {
        this.activity = activity;
    }
            /**
             * Fills the avatar, name and services. A tap passes this user to MentionClickListener.
             */
            @Override
            public void onInject(UserModel o, IViewInjector holder) {
                UserModel user = (UserModel) o;
                if (user.getImageURL() != null) {
                    Glide.with(activity.getApplicationContext()).load(user.getImageURL()).into((ImageView) ((DefaultViewInjector) holder).findViewById(R.id.profileImageView));
                } else {
                    ((DefaultViewInjector) holder).image(R.id.profileImageView, R.drawable.john_doe);
                }
                ((DefaultViewInjector) holder).text(R.id.nameTextView, user.getName());
                ((DefaultViewInjector) holder).text(R.id.serviceTextView, user.getServices());
                ((DefaultViewInjector) holder).clicked(R.id.item, new MentionClickListener(this, user));
            }
}
}
