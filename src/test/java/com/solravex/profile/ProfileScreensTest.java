/*
 * Drives the own-profile, edit-profile, other-user profile and friends-list screens inside
 * HomeActivity's navigation graph under Robolectric, against the Firebase Auth and Realtime
 * Database the app uses. Static helpers create and sign in accounts, seed and read database paths,
 * open a destination, and pump the main looper; the search tests reuse them. Each test seeds
 * records first, then opens a screen, drives it with clicks and typed text, and checks both the
 * views and the stored values. Which account is signed in follows the order of signUp and signIn
 * calls, so the last call decides whose screen is shown.
 */
package com.solravex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.R;
import com.solravex.activity.HomeActivity;
import com.solravex.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.LocalHttpReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Own profile, edit profile, another user's profile with friend requests, and the friends list,
 * each opened in HomeActivity's navigation graph as the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    /**
     * Runs the tasks due now on the paused main looper; Firebase callbacks and navigation posted
     * there only take effect after this call.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; view models collect on a background dispatcher. */
    public static void until(java.util.function.BooleanSupplier condition) {
        // Polls for about 10 seconds at most, idling between 20 ms sleeps; on timeout it returns
        // without failing, so the assertion after it reports the failure.
        long deadline = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /**
     * Signing out first makes the new account the current user, so after several calls the last
     * email is the one signed in; every account gets the same password, which friendRequestFlow
     * relies on to sign back in.
     */
    public static String signUp(String email) {
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret123");
        idle();
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /**
     * Idles after the write so it is applied before the test continues.
     */
    public static void set(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        idle();
    }

    /**
     * The one-element array lets the anonymous listener hand its result back; the result is null
     * when nothing is stored, when the read is cancelled, or when the callback has not run by the
     * time idle() returns.
     */
    public static Object value(String path) {
        Object[] out = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return out[0];
    }

    /**
     * For "Ann" this gives userName "ann", aboutPets "Ann's dog" and fcmToken "token-Ann"; the
     * push check in friendRequestFlow searches request bodies for that token.
     */
    public static Map<String, Object> user(String name, String petType, String services) {
        Map<String, Object> user = new HashMap<>();
        user.put("name", name);
        user.put("userName", name.toLowerCase());
        user.put("aboutPets", name + "'s dog");
        user.put("petType", petType);
        user.put("services", services);
        user.put("fcmToken", "token-" + name);
        user.put("osType", "Android");
        return user;
    }

    /**
     * Every post starts with profileImageURL "old-url", so the edit test can see it replaced, and
     * with a fixed timestamp.
     */
    public static Map<String, Object> post(String detail, String ownerName) {
        Map<String, Object> post = new HashMap<>();
        post.put("detail", detail);
        post.put("name", ownerName);
        post.put("profileImageURL", "old-url");
        post.put("timeStamp", 1700000000000L);
        return post;
    }

    /** HomeActivity started as the app starts it, then the destination opened in its graph. */
    public static Fragment open(int destination, Bundle args) {
        // setup() runs the activity through create, start and resume before navigating.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // Navigates through the static navController that HomeActivity exposes.
        HomeActivity.navController.navigate(destination, args);
        idle();
        // The visible screen is the host's primary navigation fragment, returned so tests can
        // reach its views.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Taps the positive button of the most recent alert dialog, then idles so the confirmed action
     * runs.
     */
    public static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void ownProfileShowsHeaderAndOwnPostsAndLogsOut() {
        // Bob is created first and Ann last, so Ann stays signed in; Bob's uid only serves to add
        // a post that must not appear on her profile.
        String other = signUp("bob@example.com");
        String me = signUp("ann@example.com");
        set("Users/" + me, user("Ann", "Dog", "Training"));
        set("Posts/1700000000001_" + me, post("first walk", "Ann"));
        set("Posts/1700000000002_" + me, post("second walk", "Ann"));
        set("Posts/1700000000003_" + other, post("not mine", "Bob"));

        Fragment profile = open(R.id.profileFragment, null);
        // Waits for both the name and the post count, since both fill in asynchronously.
        until(() -> text(profile, R.id.postsTextView).equals("2") && text(profile, R.id.nameTextView).equals("Ann"));

        assertEquals("Ann", text(profile, R.id.nameTextView));
        assertEquals("ann", text(profile, R.id.usernameTextView));
        // The count is 2 because Bob's post, keyed with his uid, is left out.
        assertEquals("2", text(profile, R.id.postsTextView));
        RecyclerView posts = profile.requireView().findViewById(R.id.recyclerView);
        assertEquals(2, posts.getAdapter().getItemCount());

        // Logout asks for confirmation; confirming signs out, stores onlineStatus false and starts
        // the registration menu activity.
        profile.requireView().findViewById(R.id.logout).performClick();
        confirm();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(Boolean.FALSE, value("Users/" + me + "/onlineStatus"));
        Intent next = shadowOf(profile.requireActivity()).getNextStartedActivity();
        assertEquals("com.solravex.RegisterationMenuActivity", next.getComponent().getClassName());
    }

    @Test
    public void editProfileSavesNameAndUploadedImageUrl() throws Exception {
        String me = signUp("ann@example.com");
        set("Users/" + me, user("Ann", "Dog", "Training"));
        set("Posts/1700000000001_" + me, post("first walk", "Ann"));
        // The edit screen receives the current user as a parcelable argument under the key "user".
        UserModel current = new UserModel();
        current.setName("Ann");
        current.setImageURL("old-url");
        Bundle args = new Bundle();
        args.putParcelable("user", current);
        Fragment edit = open(R.id.editProfileFragment, args);

        ((EditText) edit.requireView().findViewById(R.id.fullname)).setText("Annie");
        ((EditText) edit.requireView().findViewById(R.id.aboutPet)).setText("");
        edit.requireView().findViewById(R.id.updateInfo).performClick();
        idle();
        // Only the name field changed, so only name is overwritten here.
        assertEquals("Annie", value("Users/" + me + "/name"));
        // An empty field keeps the stored value.
        assertEquals("Ann's dog", value("Users/" + me + "/aboutPets"));

        // A three-byte temp file is the image the picker hands back.
        File picked = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[] {1, 2, 3});
        }
        edit.requireView().findViewById(R.id.profileImageView).performClick();
        // Tapping the image starts an activity for result; the test answers that same intent with
        // RESULT_OK and the file's Uri.
        Intent pick = shadowOf(edit.requireActivity()).getNextStartedActivityForResult().intent;
        shadowOf(edit.requireActivity()).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        String url = (String) value("Users/" + me + "/imageURL");
        assertNotNull(url);
        // The stored URL comes from the upload, not the local file Uri, and the same URL is copied
        // into the user's existing post.
        assertFalse(url.equals(Uri.fromFile(picked).toString()));
        assertEquals(url, value("Posts/1700000000001_" + me + "/profileImageURL"));
    }

    @Test
    public void friendRequestSentCancelledSentAgainAndAccepted() throws Exception {
        LocalHttpReceiver fcm = new LocalHttpReceiver().start();
        // setProperty returns the previous value, kept so finally can restore it after pointing
        // push requests at the local receiver.
        String sendUrl = System.setProperty("fcm.send.url", fcm.getUrl() + "/fcm/send");
        try {
            friendRequestFlow(fcm);
        } finally {
            System.setProperty("fcm.send.url", sendUrl);
            fcm.stop();
        }
    }

    private void friendRequestFlow(LocalHttpReceiver fcm) throws Exception {
        // Bob is signed up last, so Ann is signed in explicitly below before she opens Bob's
        // profile.
        String ann = signUp("ann@example.com");
        String bob = signUp("bob@example.com");
        set("Users/" + ann, user("Ann", "Dog", "Training"));
        set("Users/" + bob, user("Bob", "Cat", "Grooming"));
        set("Posts/1700000000001_" + bob, post("bob's post", "Bob"));
        set("Posts/1700000000002_" + ann, post("ann's post", "Ann"));
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@example.com", "secret123");
        idle();

        Bundle args = new Bundle();
        args.putString("userId", bob);
        Fragment profile = open(R.id.otherProfileFragment, args);
        // On this screen nameTextView shows the stored userName "bob", not the name "Bob".
        until(() -> text(profile, R.id.nameTextView).equals("bob") && text(profile, R.id.postsTextView).equals("1"));
        assertEquals("bob", text(profile, R.id.nameTextView));
        assertEquals("1", text(profile, R.id.postsTextView));

        View addFriend = profile.requireView().findViewById(R.id.addFriendImageView);
        addFriend.performClick();
        // Sending writes a state on each side, "Request Sent" for Ann and "Request Received" for
        // Bob, and files one notification under Bob.
        until(() -> text(profile, R.id.addFriendImageView).equals("Friend request pending"));
        assertEquals("Request Sent", value("Users/" + ann + "/friends/" + bob));
        assertEquals("Request Received", value("Users/" + bob + "/friends/" + ann));
        assertEquals("Friend request pending", text(profile, R.id.addFriendImageView));
        Map<?, ?> notifications = (Map<?, ?>) value("Notifications/" + bob);
        assertEquals(1, notifications.size());

        // Tapping while a request is pending asks to cancel; confirming removes both entries.
        addFriend.performClick();
        confirm();
        assertNull(value("Users/" + ann + "/friends/" + bob));
        assertNull(value("Users/" + bob + "/friends/" + ann));
        until(() -> text(profile, R.id.addFriendImageView).equals("Send friend request"));

        // A request can be sent again after the cancel; only Bob's side is checked here.
        addFriend.performClick();
        idle();
        assertEquals("Request Received", value("Users/" + bob + "/friends/" + ann));

        FirebaseAuth.getInstance().signInWithEmailAndPassword("bob@example.com", "secret123");
        idle();
        // The same Bundle is reused, with userId overwritten to Ann's uid.
        args.putString("userId", ann);
        Fragment annProfile = open(R.id.otherProfileFragment, args);
        // Bob's entry for Ann reads "Request Received", so the chat button offers acceptance.
        until(() -> text(annProfile, R.id.chatImageView).equals("Accept friend request"));
        assertEquals("Accept friend request", text(annProfile, R.id.chatImageView));
        annProfile.requireView().findViewById(R.id.chatImageView).performClick();
        confirm();
        assertEquals("Friends", value("Users/" + ann + "/friends/" + bob));
        assertEquals("Friends", value("Users/" + bob + "/friends/" + ann));
        // Each side's friend count is stored as a Long and reaches 1.
        assertEquals(1L, value("Users/" + ann + "/numberOfFriends"));
        assertEquals(1L, value("Users/" + bob + "/numberOfFriends"));
        // The acceptance is filed with the user whose request was accepted.
        assertEquals(1, ((Map<?, ?>) value("Notifications/" + ann)).size());
        // The add-friend button hides once the two are friends.
        until(() -> annProfile.requireView().findViewById(R.id.addFriendImageView).getVisibility() == View.GONE);
        assertEquals(View.GONE, annProfile.requireView().findViewById(R.id.addFriendImageView).getVisibility());
        // Right after accepting, the same button opens the chat instead of asking again.
        annProfile.requireView().findViewById(R.id.chatImageView).performClick();
        until(() -> HomeActivity.navController.getCurrentDestination().getId() == R.id.chatFragment);
        assertEquals(R.id.chatFragment, HomeActivity.navController.getCurrentDestination().getId());
        // The acceptance push goes to Ann's device, not to Bob's own.
        long deadline = System.currentTimeMillis() + 10000;
        // Polls the local receiver for up to 10 seconds for a request whose body holds Ann's token
        // and "Accepted", copying the received list each round to pick up requests that arrived
        // since the last check.
        boolean pushedToAnn = false;
        while (!pushedToAnn && System.currentTimeMillis() < deadline) {
            for (LocalHttpReceiver.Received request : new java.util.ArrayList<>(fcm.requests())) {
                pushedToAnn |= request.body.contains("token-Ann") && request.body.contains("Accepted");
            }
            Thread.sleep(50);
        }
        assertTrue(pushedToAnn);
    }

    @Test
    public void friendsListShowsReceivedRequestAndFriend() {
        // Ann is created last and stays signed in.
        String cat = signUp("cat@example.com");
        String bob = signUp("bob@example.com");
        String ann = signUp("ann@example.com");
        set("Users/" + ann, user("Ann", "Dog", "Training"));
        set("Users/" + bob, user("Bob", "Cat", "Grooming"));
        set("Users/" + cat, user("Cat", "Birds", "None"));
        set("Users/" + bob + "/friends/" + ann, "Friends");
        set("Users/" + ann + "/friends/" + bob, "Friends");
        set("Users/" + cat + "/friends/" + ann, "Request Sent");
        set("Users/" + ann + "/friends/" + cat, "Request Received");

        Fragment friends = open(R.id.friendsFragment, null);

        RecyclerView list = friends.requireView().findViewById(R.id.recyclerView);
        // Two rows: Bob, a friend, and Cat, whose request Ann received.
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        ((EditText) friends.requireView().findViewById(R.id.searchEditText)).setText("bo");
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        // The progress bar must not be left showing once the list has loaded.
        assertTrue(friends.requireView().findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
    }
}
