/*
 * Tests the comment screen opened with a post id and its author's id. It covers writing a comment,
 * replying through the reply-input row, picking two mentions in turn, and commenting where the
 * author has no Users record. Its static helpers idle, read, user, textPost and signInAndSeed are
 * also imported by OldScreensTest. signInAndSeed creates the signed-in user and a post owner with
 * one text post, and sets HomeFragment2's static current user, which tearDown clears. Results are
 * checked by reading the database back through read.
 */
package com.solravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.HomeFragment2;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J10, older screen: a comment and a reply written from PostCommentActivity (opened as post detail opens it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PostCommentActivityTest {
    private String uid;

    /**
     * Runs every task already due on the main looper without moving its clock forward, unlike
     * HomeShellTest's idle.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A one-element array holds the snapshot because the anonymous listener can assign only to the
     * contents of an effectively final variable. Idling delivers the single-value callback before
     * the snapshot is returned; if the read is cancelled or never delivered, null is returned.
     */
    static DataSnapshot read(String path) {
        DataSnapshot[] out = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot s) { out[0] = s; }
            @Override public void onCancelled(DatabaseError e) { }
        });
        idle();
        return out[0];
    }

    /**
     * Builds a Users record with name, userName, an fcmToken of "token-" plus the name, and osType
     * Android.
     */
    static Map<String, Object> user(String name, String userName) {
        Map<String, Object> m = new HashMap<>();
        m.put("name", name);
        m.put("userName", userName);
        m.put("fcmToken", "token-" + name);
        m.put("osType", "Android");
        return m;
    }

    /**
     * Builds a text post map; numberOfComments lets a test start with a stored count that matches
     * the comments it seeds.
     */
    static Map<String, Object> textPost(String detail, String name, String userID, long timeStamp, int numberOfComments) {
        Map<String, Object> post = new HashMap<>();
        post.put("fileType", "Text");
        post.put("detail", detail);
        post.put("name", name);
        post.put("userID", userID);
        post.put("timeStamp", timeStamp);
        post.put("numberOfComments", numberOfComments);
        return post;
    }

    /** Signs in "Ann", seeds her and the post owner "Bob", and the home shell's current user. */
    static String signInAndSeed() {
        // Sign-up completes on the looper, so the uid is read only after idling.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@pets.io", "secret1");
        idle();
        String uid = FirebaseAuth.getInstance().getUid();
        FirebaseDatabase.getInstance().getReference("Users").child(uid).setValue(user("Ann", "@ann"));
        FirebaseDatabase.getInstance().getReference("Users").child("bob").setValue(user("Bob", "@bob"));
        FirebaseDatabase.getInstance().getReference("Posts").child("1700000000000_bob").setValue(textPost("My dog", "Bob", "bob", 1700000000000L, 0));
        idle();
        // The static current user is read back as a UserModel from the record just written, not
        // built by hand.
        HomeFragment2.currentUser = read("Users/" + uid).getValue(UserModel.class);
        return uid;
    }

    @After
    public void tearDown() {
        HomeFragment2.currentUser = null;
    }

    @Before
    public void setUp() {
        uid = signInAndSeed();
    }

    @Test
    public void commentThenReply() {
        // The extras are passed as post detail passes them: postid and userId.
        PostCommentActivity activity = Robolectric.buildActivity(PostCommentActivity.class, new Intent()
                .putExtra("postid", "1700000000000_bob").putExtra("userId", "bob")).setup().get();
        ((EditText) activity.findViewById(R.id.commentEditText)).setText("Nice dog");
        // yellowBG is the send control for the main comment input.
        activity.findViewById(R.id.yellowBG).performClick();
        idle();

        DataSnapshot comments = read("Posts/1700000000000_bob/comments");
        assertEquals(1, comments.getChildrenCount());
        DataSnapshot comment = comments.getChildren().iterator().next();
        assertEquals("Nice dog", comment.child("comment").getValue());
        assertEquals(uid, comment.child("commentUserId").getValue());
        // The comment count goes from the seeded 0 to 1, and the post owner gets one notification
        // of type Comment.
        assertEquals(1L, read("Posts/1700000000000_bob/numberOfComments").getValue());
        DataSnapshot notified = read("Notifications/bob");
        assertEquals(1, notified.getChildrenCount());
        assertEquals("Comment", notified.getChildren().iterator().next().child("notificationType").getValue());

        // The comment row shows; its reply toggle adds the reply-input row below it.
        RecyclerView list = activity.findViewById(R.id.commentsRecyclerView);
        laidOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        // Clicking the reply toggle of the only comment inserts a reply-input row, taking the
        // adapter from 1 to 2 items, and the list is laid out again so that this row becomes child
        // 1.
        list.getChildAt(0).findViewById(R.id.rply_comment).performClick();
        laidOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // The reply row has its own commentEditText and yellowBG, so they are looked up inside the
        // row, not in the activity.
        View replyRow = list.getChildAt(1);
        ((EditText) replyRow.findViewById(R.id.commentEditText)).setText("Thanks");
        replyRow.findViewById(R.id.yellowBG).performClick();
        idle();

        // Replies are stored in a subcomments node under the parent comment's key.
        DataSnapshot replies = read("Posts/1700000000000_bob/comments/" + comment.getKey() + "/subcomments");
        assertEquals(1, replies.getChildrenCount());
        assertEquals("Thanks", replies.getChildren().iterator().next().child("comment").getValue());
        // Once the reply is added, at least three rows are expected: the comment, the reply input
        // and the reply.
        assertTrue(list.getAdapter().getItemCount() >= 3);
    }

    @Test
    public void secondMentionKeepsTheFirst() {
        // A second user to mention, besides the post owner.
        FirebaseDatabase.getInstance().getReference("Users/cat").setValue(user("Cat", "@cat"));
        idle();
        PostCommentActivity activity = Robolectric.buildActivity(PostCommentActivity.class, new Intent()
                .putExtra("postid", "1700000000000_bob").putExtra("userId", "bob")).setup().get();
        idle();
        EditText box = activity.findViewById(R.id.commentEditText);
        // Typing @Bo brings up the users list, and picking the first suggestion turns the text
        // into @bob.
        box.setText("@Bo");
        pickFirstSuggestion(activity);
        // The new text is appended to the current content, so the first mention is still there
        // when the second is picked.
        box.setText(box.getText() + " and @Ca");
        pickFirstSuggestion(activity);
        // Picking the second suggestion must replace only the @Ca fragment.
        assertEquals("@bob and @cat", box.getText().toString());
    }

    /**
     * Lays out the suggestion list so its first row exists, clicks that row's item view, then
     * idles.
     */
    private static void pickFirstSuggestion(PostCommentActivity activity) {
        RecyclerView users = laidOut(activity.findViewById(R.id.users));
        users.getChildAt(0).findViewById(R.id.item).performClick();
        idle();
    }

    @Test
    public void replyAndCommentWhenTheAuthorsRecordIsGone() {
        // The author "gone" has a post with one old comment keyed 5 but no Users record, and
        // numberOfComments is 1 to match.
        Map<String, Object> post = textPost("Old post", "Gone", "gone", 1600000000000L, 1);
        Map<String, Object> old = new HashMap<>();
        old.put("comment", "Hello");
        old.put("name", "Gone");
        old.put("timeStamp", 5L);
        old.put("commentUserId", "gone");
        post.put("comments", java.util.Collections.singletonMap("5", old));
        FirebaseDatabase.getInstance().getReference("Posts").child("1600000000000_gone").setValue(post);
        idle();
        PostCommentActivity activity = Robolectric.buildActivity(PostCommentActivity.class, new Intent()
                .putExtra("postid", "1600000000000_gone").putExtra("userId", "gone")).setup().get();

        // These are taken before any reply row exists, because that row reuses both ids.
        EditText input = activity.findViewById(R.id.commentEditText);
        View send = activity.findViewById(R.id.yellowBG);

        RecyclerView list = activity.findViewById(R.id.commentsRecyclerView);
        laidOut(list);
        list.getChildAt(0).findViewById(R.id.rply_comment).performClick();
        laidOut(list);
        View replyRow = list.getChildAt(1);
        ((EditText) replyRow.findViewById(R.id.commentEditText)).setText("Welcome back");
        replyRow.findViewById(R.id.yellowBG).performClick();
        idle();
        // The reply lands under the old comment's subcomments even though its author's record is
        // missing.
        assertEquals(1, read("Posts/1600000000000_gone/comments/5/subcomments").getChildrenCount());

        input.setText("Still a nice dog");
        send.performClick();
        idle();
        // The new top-level comment joins the old one, making two.
        assertEquals(2, read("Posts/1600000000000_gone/comments").getChildrenCount());
    }

    /**
     * Measures and lays out at exactly 1080 by 1920, so that rows become child views that can be
     * found and clicked.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
