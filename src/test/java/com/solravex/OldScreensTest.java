/*
 * Opens the app's older activities with the extras their callers pass, plus a HomeFragment2 hosted
 * in a plain activity, over a database seeded by the sign-in helper in PostCommentActivityTest.
 * Setup adds a text post by the signed-in user, a bookmark on the post owner's post and a
 * friendship in both directions. Each test checks what a screen shows or what its controls write
 * back. HomeFragment2's static current user is set by that helper and cleared after every test,
 * and recycler views are measured and laid out by hand so that their rows exist to read and click.
 */
package com.solravex;

import static com.solravex.PostCommentActivityTest.idle;
import static com.solravex.PostCommentActivityTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.listeners.HomeFragment2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.activity.HomeActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** J28: the older screens open from their callers' extras and show their data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldScreensTest {
    private String uid;

    /**
     * Writes a text post under Posts/<key>, with name and userID both set to userId and a fixed
     * timestamp, and no likes, comments or shares.
     */
    private static void post(String key, String userId, String detail) {
        Map<String, Object> post = new HashMap<>();
        post.put("fileType", "Text");
        post.put("detail", detail);
        post.put("name", userId);
        post.put("userID", userId);
        post.put("timeStamp", 1700000000000L);
        FirebaseDatabase.getInstance().getReference("Posts").child(key).setValue(post);
    }

    @After
    public void tearDown() {
        // currentUser is static, so it is reset here rather than left set for the next test.
        HomeFragment2.currentUser = null;
    }

    @Before
    public void setUp() {
        // After this call the database holds the signed-in user, the owner "bob" and bob's post
        // 1700000000000_bob. The lines below add the user's own post, bookmark bob's post for the
        // user and make the two friends on both sides.
        uid = PostCommentActivityTest.signInAndSeed();
        post("1700000000001_" + uid, uid, "My cat");
        FirebaseDatabase.getInstance().getReference("Posts/1700000000000_bob/bookmark").child(uid).setValue(true);
        FirebaseDatabase.getInstance().getReference("Users/bob/friends").child(uid).setValue("Friends");
        FirebaseDatabase.getInstance().getReference("Users").child(uid).child("friends").child("bob").setValue("Friends");
        // A third user, "cat", gives like counts a liker who is neither the viewer nor the owner.
        FirebaseDatabase.getInstance().getReference("Users/cat").setValue(PostCommentActivityTest.user("Cat", "@cat"));
        idle();
    }

    /**
     * Builds the activity through its full setup, then drains the main looper so that listeners
     * registered during setup have delivered.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Counts the adapter's items rather than attached child views, so it works without laying out
     * the list.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void otherProfileNewFromSearchShowsTheUsersPosts() {
        // as SearchUserAdapter opens it
        OtherProfileActivityNew activity = open(OtherProfileActivityNew.class, new Intent().putExtra("userID", "bob"));
        // bob has one post and one friend, the signed-in user; the friend count is expected with a
        // leading space, and the chat control is expected to read Chat.
        assertEquals("Bob", text(activity, R.id.nameTextView));
        assertEquals("@bob", text(activity, R.id.usernameTextView));
        assertEquals(1, rows(activity.findViewById(R.id.recyclerView)));
        assertEquals(" 1", text(activity, R.id.friendsTextView));
        assertEquals("Chat", ((TextView) activity.findViewById(R.id.chatImageView)).getText().toString());
    }

    @Test
    public void olderScreensShowTheirData() {
        // a first visit: the tour shows over the profile
        OtherProfileActivity other = open(OtherProfileActivity.class, new Intent().putExtra("userID", "bob"));
        assertEquals("Bob", text(other, R.id.nameTextView));
        // Both the post counter and the list reflect bob's single post.
        assertEquals("1", text(other, R.id.postsTextView));
        assertEquals(1, rows(other.findViewById(R.id.recyclerView)));

        // With no userID extra the profile shows the signed-in user and their one post from setUp.
        ProfileActivity profile = open(ProfileActivity.class, new Intent());
        assertEquals("Ann", text(profile, R.id.nameTextView));
        assertEquals(1, rows(profile.findViewById(R.id.recyclerView)));

        // One row is expected: the bookmark on bob's post written in setUp.
        BookmarkedPostsActivity bookmarks = open(BookmarkedPostsActivity.class, new Intent());
        assertEquals(1, rows(bookmarks.findViewById(R.id.recyclerView)));

        // as a notification opens it
        PostDetailActivity detail = open(PostDetailActivity.class, new Intent().putExtra("postID", "1700000000000_bob"));
        // The post's fileType is Text, so the text layout is expected to be shown with the post's
        // detail.
        View textPost = detail.findViewById(R.id.textPostLayout);
        assertEquals(View.VISIBLE, textPost.getVisibility());
        assertEquals("My dog", ((TextView) textPost.findViewById(R.id.detailTextView)).getText().toString());

        FriendsActivity friends = open(FriendsActivity.class, new Intent());
        ViewPager pager = friends.findViewById(R.id.view_pager);
        // The friends pager is expected to hold two pages.
        assertEquals(2, pager.getAdapter().getCount());

        AddPostActivity addPost = open(AddPostActivity.class, new Intent());
        // The looper's clock is moved on 2 seconds, further than idle() moves it, before the
        // author's name is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Ann", text(addPost, R.id.nameTextView));

        // The stored post has no postID field, so the key is set on the model before it is passed
        // as the postModel extra.
        TextPostsModel reported = read("Posts/1700000000000_bob").getValue(TextPostsModel.class);
        reported.setPostID("1700000000000_bob");
        assertNotNull(open(ReportPostActivityNew.class, new Intent().putExtra("postModel", reported)).findViewById(R.id.report));
        // Each report screen is checked only for having built its report control from its extra.
        assertNotNull(open(ReportUserActivity.class, new Intent().putExtra("reportId", "bob")).findViewById(R.id.report));
    }

    @Test
    public void otherProfileOfADeletedAccountOpens() {
        // a post's author whose Users node is gone
        OtherProfileActivity other = open(OtherProfileActivity.class, new Intent().putExtra("userID", "gone"));
        assertEquals("0", text(other, R.id.friendsTextView));
    }

    @Test
    public void sharingAPostOfADeletedAccountSharesIt() {
        post("1700000000003_gone", "gone", "Old post");
        idle();
        // HomeFragment2 is added to a plain AppCompatActivity, and commitNow runs the transaction
        // at once, before settle.
        AppCompatActivity host = open(AppCompatActivity.class, new Intent());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment2()).commitNow();
        settle();
        // postsRecyclerView is a static field of HomeFragment2, and laying it out turns its rows
        // into child views.
        RecyclerView feed = laidOut(HomeFragment2.postsRecyclerView);
        View row = null;
        // The row is picked by its detail text rather than by its position in the feed.
        for (int i = 0; i < feed.getChildCount(); i++) {
            TextView detail = feed.getChildAt(i).findViewById(R.id.detailTextView);
            if (detail != null && "Old post".contentEquals(detail.getText())) row = feed.getChildAt(i);
        }
        row.findViewById(R.id.shareImageView).performClick();
        settle();
        // A share is a new post under Posts whose originalPostID is the shared key, and exactly
        // one must exist even though the author has no record.
        int shares = 0;
        for (DataSnapshot post : read("Posts").getChildren()) {
            if ("1700000000003_gone".equals(post.child("originalPostID").getValue())) shares++;
        }
        assertEquals(1, shares);
    }

    @Test
    public void bookmarkedPostCommentsCountTheViewerOnceAmongTheLikes() {
        // Three likers are stored, the viewer, the owner and cat, with a count of 3.
        FirebaseDatabase.getInstance().getReference("Posts/1700000000000_bob/likes").child(uid).setValue(true);
        FirebaseDatabase.getInstance().getReference("Posts/1700000000000_bob/likes/bob").setValue(true);
        FirebaseDatabase.getInstance().getReference("Posts/1700000000000_bob/likes/cat").setValue(true);
        FirebaseDatabase.getInstance().getReference("Posts/1700000000000_bob/numberOfLikes").setValue(3);
        idle();
        BookmarkedPostsActivity bookmarks = open(BookmarkedPostsActivity.class, new Intent());
        laidOut(bookmarks.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.commentTextView).performClick();
        idle();
        // The viewer is named as You and taken out of the count, so 3 likes minus the viewer gives
        // 2 others.
        assertEquals("You and 2 others", text(bookmarks, R.id.likeTextView));
    }

    @Test
    @Config(application = PetmiAppApp.class) // HomeActivity's Hilt component comes from the app
    public void firstVisitsLikeTheAppsOwnPostsAndPayForAnItem() {
        // a post from the home screen's new-post page and one from AddPostActivity, as the user writes them
        HomeActivity home = open(HomeActivity.class, new Intent());
        home.findViewById(R.id.new_post).performClick();
        settle();
        ((TextView) home.findViewById(R.id.detailEditText)).setText("New page post");
        home.findViewById(R.id.post).performClick();
        // Together with bob's post and the user's post from setUp, these make four posts.
        AddPostActivity addPost = open(AddPostActivity.class, new Intent());
        ((TextView) addPost.findViewById(R.id.detailEditText)).setText("Old page post");
        addPost.findViewById(R.id.post).performClick();
        settle();

        // no screen of the app hosts HomeFragment2: a plain activity does; its first visit starts the tour
        AppCompatActivity host = open(AppCompatActivity.class, new Intent());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment2()).commitNow();
        settle();
        // The 4000-pixel height lets all four rows become child views, so each one can be liked.
        RecyclerView feed = laidOut(HomeFragment2.postsRecyclerView);
        // Each row's like control is clicked exactly once.
        for (int i = 0; i < feed.getChildCount(); i++) feed.getChildAt(i).findViewById(R.id.likeImageView).performClick();
        settle();
        int liked = 0;
        for (DataSnapshot post : read("Posts").getChildren()) if (post.child("likes").hasChild(uid)) liked++;
        // All four posts, including the two just written, must list the user under likes.
        assertEquals(4, liked);

        // an approved, unpaid item: its pay control opens the package popup
        Map<String, Object> item = new HashMap<>();
        item.put("title", "Dog bed");
        item.put("approved", true);
        item.put("paymentSuccessful", false);
        // The item is stored under Shop/<uid>/<id>, approved but not paid.
        FirebaseDatabase.getInstance().getReference("Shop").child(uid).child("1700000000002").setValue(item);
        MyShopActivity shop = open(MyShopActivity.class, new Intent());
        RecyclerView items = laidOut(shop.findViewById(R.id.recyclerView));
        // An approved, unpaid item is expected to show Payment Pending.
        assertEquals("Status: Payment Pending", ((TextView) items.getChildAt(0).findViewById(R.id.statusTextView)).getText().toString());
        // On this row chatImageView is the pay control, and clicking it shows the package layout.
        items.getChildAt(0).findViewById(R.id.chatImageView).performClick();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.packageLayout).getVisibility());
    }

    /**
     * Measures with exact specs of 480 by 4000 and lays out at that size, so the recycler creates
     * and binds child views; without this layout pass getChildAt would return null.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** Lets the main looper and the flows collected on background dispatchers settle. */
    private static void settle() {
        // Twenty-five rounds of main-looper idling with a 10 ms real sleep between them, about a
        // quarter of a second, give background threads time to post their results.
        for (int i = 0; i < 25; i++) {
            idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
