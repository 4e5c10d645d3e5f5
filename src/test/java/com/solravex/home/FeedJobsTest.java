/*
 * Drives the feed, post actions, new post, post detail, bookmark and comment screens inside
 * HomeActivity, and checks their writes to the Realtime Database and Firestore. signIn creates and
 * signs in a fresh account and writes two Users records. It also writes two text posts, one owned
 * by that account and one by a fixed other id, and then builds HomeActivity. Every test therefore
 * starts on the home feed with exactly those two posts. Screens are reached either by clicks or
 * through the NavHostFragment's controller. Results are read back with one-shot listeners after
 * idle() has let callbacks run.
 */
package com.solravex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.solravex.R;
import com.solravex.activity.HomeActivity;
import com.solravex.bookmarked.BookmarkedFragment;
import com.solravex.comment.CommentFragment;
import com.solravex.model.CommentsModel;
import com.solravex.model.NewPostModel;
import com.solravex.model.TextPostModel;
import com.solravex.newpost.NewPostFragment;
import com.solravex.newpost.NewPostViewModel;
import com.solravex.postdetail.PostDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.LocalHttpReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Jobs J6-J11 through HomeActivity's graph with the Firebase stand-ins: the feed, post actions,
 * new posts, post detail, bookmarks and comments.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {
    /**
     * Uid of the account signIn creates, which is the signed-in user in every test.
     */
    private String me;
    private HomeActivity activity;
    /**
     * A fixed uid with a Users record but no account. It owns the post that the signed-in user
     * likes, bookmarks and comments on.
     */
    private final String other = "otherUid";

    @Before
    public void signIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("me@pets.com", "secret12");
        idle();
        // Creating the account signs it in, so after idling its uid is the current user's.
        me = FirebaseAuth.getInstance().getCurrentUser().getUid();
        user(me, "Me Owner");
        user(other, "Other Owner");
        post("100_" + other, "Hello from other", "Text");
        post("200_" + me, "My own post", "Text");
        // Built after the data is written, so the feed's first load already sees both posts.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
    }

    /** Lets the main looper and the flows collected on background dispatchers settle. */
    private static void idle() {
        for (int i = 0; i < 25; i++) {
            // idleMainLooper runs only the tasks due now. The 10 ms real sleep between the 25
            // rounds, about a quarter second in all, lets other threads post back, and an
            // interrupt fails the test.
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    private FirebaseDatabase db() {
        return FirebaseDatabase.getInstance();
    }

    private void user(String uid, String name) {
        Map<String, Object> u = new HashMap<>();
        u.put("name", name);
        u.put("userName", name);
        u.put("petType", "Dog");
        // Each token is built from the uid, so the new-post test can tell a push for the other
        // user by its body.
        u.put("fcmToken", "token-" + uid);
        u.put("osType", "Android");
        db().getReference("Users").child(uid).setValue(u);
        idle();
    }

    /**
     * Post keys take the form <number>_<owner uid>, the form the new-post test expects of posts
     * the app creates.
     */
    private void post(String key, String detail, String type) {
        Map<String, Object> p = new HashMap<>();
        p.put("detail", detail);
        p.put("name", "poster");
        p.put("fileType", type);
        p.put("fileURL", "");
        // Both setup posts share this timestamp. Tests find rows by their text, never by position.
        p.put("timeStamp", 1700000000000L);
        p.put("numberOfLikes", 0);
        p.put("numberOfComments", 0);
        db().getReference("Posts").child(key).setValue(p);
        idle();
    }

    private DataSnapshot read(String path) {
        // Returns the snapshot at the path, or null if no callback ran while idling. The array
        // lets the listener hand out its result.
        DataSnapshot[] out = new DataSnapshot[1];
        db().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { out[0] = snapshot; }
            @Override public void onCancelled(DatabaseError error) { }
        });
        idle();
        return out[0];
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private Fragment navigate(int destination, Bundle args) {
        // Navigates through the host's own controller and returns the fragment on screen after
        // idling.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        host.getNavController().navigate(destination, args);
        idle();
        return current();
    }

    private View row(RecyclerView list, String detail) {
        return row(list, R.id.detailTextView, detail);
    }

    private View row(RecyclerView list, int textId, String text) {
        // Lays the list out 480 by 4000 so rows are attached. Returns the first child whose textId
        // view has exactly the given text, or null. The view belongs to the current layout, so
        // callers look the row up again after a write.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (text.contentEquals(((TextView) child.findViewById(textId)).getText())) return child;
        }
        return null;
    }

    /** Counts the user's notifications of a type where the notification list and the badge read them. */
    private int notifications(String uid, String type) {
        // Matches on both receiver and type. getResult throws if the query is still running after
        // idle().
        Task<QuerySnapshot> task = FirebaseFirestore.getInstance().collection("Notifications")
                .whereEqualTo("receiverID", uid).whereEqualTo("notificationType", type).get();
        idle();
        return task.getResult().size();
    }

    @Test
    public void feedShowsPostsAndRowActionsWrite() {
        HomeFragment home = (HomeFragment) current();
        // The feed holds exactly the two posts from signIn.
        assertEquals(2, home.posts.size());
        View row = row(home.postList, "Hello from other");
        assertNotNull(row);

        // J7: like, then unlike
        row.findViewById(R.id.likeImageView).performClick();
        // A like writes likes/<me> as true, raises numberOfLikes to 1 and adds one Like
        // notification for the post owner.
        idle();
        assertEquals(Boolean.TRUE, read("Posts/100_" + other + "/likes/" + me).getValue());
        assertEquals(1L, read("Posts/100_" + other + "/numberOfLikes").getValue());
        assertEquals(1, notifications(other, "Like"));
        // Fetched again because the list may rebind after the write.
        row = row(home.postList, "Hello from other");
        row.findViewById(R.id.likeImageView).performClick();
        idle();
        // Unliking removes the like entry instead of setting it false, and the count drops back to
        // 0.
        assertFalse(read("Posts/100_" + other + "/likes/" + me).exists());
        assertEquals(0L, read("Posts/100_" + other + "/numberOfLikes").getValue());

        // bookmark
        row = row(home.postList, "Hello from other");
        row.findViewById(R.id.bookmarkImageView).performClick();
        idle();
        assertEquals(Boolean.TRUE, read("Posts/100_" + other + "/bookmark/" + me).getValue());

        // delete own post (only the own row shows delete)
        View own = row(home.postList, "My own post");
        // Delete shows only on the signed-in user's own row. On the other row it is INVISIBLE,
        // which still takes up space, rather than GONE.
        assertEquals(View.VISIBLE, own.findViewById(R.id.deleteImageView).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.deleteImageView).getVisibility());
        own.findViewById(R.id.deleteImageView).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(read("Posts/200_" + me).exists());
        // The deleted post leaves the feed list as well as the database.
        assertEquals(1, home.posts.size());
    }

    @Test
    public void newTextPostIsWrittenAndEmptyPostRefused() throws Exception {
        LocalHttpReceiver fcm = new LocalHttpReceiver().start();
        // Points pushes at a local receiver for this test only. The finally block below restores
        // the earlier value and stops the receiver even if the test fails.
        String sendUrl = System.setProperty("fcm.send.url", fcm.getUrl() + "/fcm/send");
        try {
            newTextPostWithMention(fcm);
        } finally {
            System.setProperty("fcm.send.url", sendUrl);
            fcm.stop();
        }
    }

    private void newTextPostWithMention(LocalHttpReceiver fcm) throws Exception {
        // A user name without spaces. The mention list shows it, and picking it puts it in the
        // text.
        db().getReference("Users/" + other + "/userName").setValue("otherowner");
        activity.findViewById(R.id.new_post).performClick();
        idle();
        NewPostFragment fragment = (NewPostFragment) current();
        View root = fragment.requireView();
        // Posting with an empty text is refused, so Posts still holds only the two setup posts.
        root.findViewById(R.id.post).performClick();
        idle();
        assertEquals(2, read("Posts").getChildrenCount());

        // J8: "@" lists the users; picking one puts their user name in the text.
        ((EditText) root.findViewById(R.id.detailEditText)).setText("A walk in the park with @");
        idle();
        View mention = row((RecyclerView) root.findViewById(R.id.users), R.id.nameTextView, "otherowner");
        assertNotNull(mention);
        // Picking the user replaces the @ with the user name. The text becomes the one searched
        // for below, without the @.
        mention.performClick();
        idle();
        root.findViewById(R.id.post).performClick();
        idle();
        DataSnapshot posts = read("Posts");
        assertEquals(3, posts.getChildrenCount());
        DataSnapshot added = null;
        // The new post is found by its text, because its key is generated.
        for (DataSnapshot p : posts.getChildren()) if ("A walk in the park with otherowner".equals(p.child("detail").getValue())) added = p;
        assertNotNull(added);
        // The key ends with the author's uid and is also stored as postID. The name comes from the
        // author's Users record.
        assertTrue(added.getKey().endsWith("_" + me));
        assertEquals(added.getKey(), added.child("postID").getValue());
        assertEquals("Text", added.child("fileType").getValue());
        assertEquals("Me Owner", added.child("name").getValue());
        // The mentioned user is notified and pushed.
        assertEquals(1, notifications(other, "PostMention"));
        // Polls for up to ten seconds for a request whose body names the other user's token and
        // contains mentioned. The list is copied on each pass because requests can arrive while it
        // is being read.
        long deadline = System.currentTimeMillis() + 10000;
        boolean pushed = false;
        while (!pushed && System.currentTimeMillis() < deadline) {
            for (LocalHttpReceiver.Received request : new java.util.ArrayList<>(fcm.requests())) {
                pushed |= request.body.contains("token-" + other) && request.body.contains("mentioned");
            }
            Thread.sleep(50);
        }
        assertTrue(pushed);
        // After the post the screen leaves (back home, since the user's own post was shown there).
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        idle();
        assertTrue(current() instanceof HomeFragment);
    }

    @Test
    public void imagePostUploadsAndLandsWithItsUrl() throws Exception {
        activity.findViewById(R.id.new_post).performClick();
        idle();
        NewPostFragment fragment = (NewPostFragment) current();
        // A provider built on the fragment returns the view model stored for that fragment, so the
        // upload can be started without the file picker.
        NewPostViewModel viewModel = new ViewModelProvider(fragment).get(NewPostViewModel.class);
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(new byte[]{1, 2, 3}); }
        NewPostModel model = new NewPostModel();
        model.setDetail("Look at my dog");
        model.setFileType("Image");
        // After a successful upload the local file is gone, which the last check of this part
        // confirms.
        viewModel.uploadPost(model, "jpg", file.getPath());
        idle();
        DataSnapshot added = null;
        for (DataSnapshot p : read("Posts").getChildren()) if ("Look at my dog".equals(p.child("detail").getValue())) added = p;
        assertNotNull(added);
        assertEquals("Image", added.child("fileType").getValue());
        assertTrue(String.valueOf(added.child("fileURL").getValue()).length() > 0);
        assertFalse(file.exists());

        // an upload that fails tells the user why
        viewModel.uploadPost(model, "jpg", file.getPath());
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(file.getName()));
    }

    @Test
    public void videoCaptureReturningNoVideoLeavesTheNewPostAsItWas() {
        activity.findViewById(R.id.new_post).performClick();
        idle();
        NewPostFragment fragment = (NewPostFragment) current();
        // The camera app answers OK without a video (request code 5 is the video capture).
        fragment.onActivityResult(5, android.app.Activity.RESULT_OK, new android.content.Intent());
        idle();
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.postsRelativeLayout).getVisibility());
    }

    @Test
    public void detailShowsThePostOfItsId() {
        Bundle args = new Bundle();
        // The detail screen takes the post id under the postId argument.
        args.putString("postId", "100_" + other);
        PostDetailFragment fragment = (PostDetailFragment) navigate(R.id.postDetailFragment, args);
        View root = fragment.requireView();
        assertEquals("Hello from other", ((TextView) root.findViewById(R.id.detailTextView)).getText().toString());
        assertNotNull(fragment.getBinding().divider);
        root.findViewById(R.id.bookmarkImageView).performClick();
        idle();
        assertEquals(Boolean.TRUE, read("Posts/100_" + other + "/bookmark/" + me).getValue());
    }

    @Test
    public void savingAnImageThatCannotLoadHidesTheProgress() {
        // An Image post whose fileURL is empty, so its image cannot be loaded.
        post("300_" + other, "A photo", "Image");
        Bundle args = new Bundle();
        args.putString("postId", "300_" + other);
        PostDetailFragment fragment = (PostDetailFragment) navigate(R.id.postDetailFragment, args);
        View root = fragment.requireView();
        // The loop idles until the bar leaves VISIBLE or five seconds pass. It must end GONE, not
        // INVISIBLE.
        root.findViewById(R.id.more).performClick();
        long deadline = System.currentTimeMillis() + 5000;
        while (root.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE && System.currentTimeMillis() < deadline) idle();
        assertEquals(View.GONE, root.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void bookmarksListOnlyBookmarkedPosts() {
        // Only the first post has a bookmark from the signed-in user. The second has one from the
        // other user only, so the list must filter by the current user's entry.
        db().getReference("Posts").child("100_" + other).child("bookmark").child(me).setValue(true);
        db().getReference("Posts").child("200_" + me).child("bookmark").child(other).setValue(true);
        idle();
        BookmarkedFragment fragment = (BookmarkedFragment) navigate(R.id.bookmarkedFragment, null);
        assertEquals(1, fragment.getAdapter().getItemCount());
        assertEquals("100_" + other, fragment.getAdapter().getItem(0).getPostID());
    }

    @Test
    public void commentLandsCountsNotifiesAndLikes() {
        TextPostModel post = new TextPostModel();
        post.setPostID("100_" + other);
        Bundle args = new Bundle();
        // The comment screen gets a post parcel that carries only the post id.
        args.putParcelable("post", post);
        CommentFragment fragment = (CommentFragment) navigate(R.id.commentFragment, args);
        View root = fragment.requireView();

        // A click with an empty field writes no comments node at all.
        root.findViewById(R.id.yellowBG).performClick();
        idle();
        assertFalse(read("Posts/100_" + other + "/comments").exists());

        ((EditText) root.findViewById(R.id.commentEditText)).setText("Lovely dog");
        root.findViewById(R.id.yellowBG).performClick();
        idle();
        DataSnapshot comments = read("Posts/100_" + other + "/comments");
        assertEquals(1, comments.getChildrenCount());
        DataSnapshot comment = comments.getChildren().iterator().next();
        assertEquals("Lovely dog", comment.child("comment").getValue());
        // The author uid is stored under both userId and commentUserId.
        assertEquals(me, comment.child("userId").getValue());
        assertEquals(me, comment.child("commentUserId").getValue());
        // The comment raises the post's numberOfComments to 1 and gives the post owner one Comment
        // notification.
        assertEquals(1L, read("Posts/100_" + other + "/numberOfComments").getValue());
        assertEquals(1, notifications(other, "Comment"));

        CommentsModel shown = fragment.commentAdapter.getCurrentList().get(0);
        // onReplyClick toggles the signed-in user's like on the comment. The first call adds
        // likes/<me>, and the second removes the likes node.
        fragment.onReplyClick(shown);
        idle();
        assertTrue(read("Posts/100_" + other + "/comments/" + comment.getKey() + "/likes/" + me).exists());
        // Read again from the adapter, because the list item objects are replaced after the write.
        shown = fragment.commentAdapter.getCurrentList().get(0);
        assertTrue(shown.getLiked());
        assertEquals(1, shown.getLikedCount());
        fragment.onReplyClick(shown);
        idle();
        assertFalse(read("Posts/100_" + other + "/comments/" + comment.getKey() + "/likes").exists());
    }

    @Test
    public void commentFromTheOlderScreenShowsWithAuthorMentionsAndLikes() {
        // A comment in the older shape. It has commentUserId but no userId, and its mentions are a
        // list of maps. Its likes are keyed by the liker, each holding a nested map with a string
        // true.
        Map<String, Object> old = new HashMap<>();
        old.put("comment", "hi Other Owner");
        old.put("name", "Me Owner");
        old.put("timeStamp", 5L);
        old.put("commentUserId", me);
        Map<String, Object> mention = new HashMap<>();
        mention.put("userName", "Other Owner");
        mention.put("userID", other);
        old.put("mentionedUsers", java.util.Collections.singletonList(mention));
        Map<String, Object> likes = new HashMap<>();
        likes.put(other, java.util.Collections.singletonMap(other, "true"));
        old.put("likes", likes);
        // The key 5 matches the comment's timeStamp.
        db().getReference("Posts").child("100_" + other).child("comments").child("5").setValue(old);
        idle();
        TextPostModel post = new TextPostModel();
        post.setPostID("100_" + other);
        Bundle args = new Bundle();
        args.putParcelable("post", post);
        CommentFragment fragment = (CommentFragment) navigate(R.id.commentFragment, args);
        CommentsModel shown = fragment.commentAdapter.getCurrentList().get(0);
        // The author comes from commentUserId. The other user's like counts as one, and liked
        // stays false because the signed-in user has no entry.
        assertEquals(me, shown.getUserId());
        assertEquals("Other Owner", shown.getMentionedUser().get(0).getUserName());
        assertEquals(1, shown.getLikedCount());
        assertFalse(shown.getLiked());
    }
}
