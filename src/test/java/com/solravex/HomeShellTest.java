/*
 * Drives the home activity under Robolectric against Firebase auth, Realtime Database and
 * Firestore, with a user signed up and given a Users record before each test. The first test
 * checks drawer navigation through the static nav controller, the unread badge, and the contact-us
 * flow that finds or starts a chat with a fixed support id. The second test checks sign-out and
 * the splash routing that follows it. Small helpers advance the main looper, count a node's
 * children and poll a condition while background work finishes.
 */
package com.solravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.solravex.activity.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** J5 home shell (drawer, unread badge) and J4 sign-out, on a signed-in user with a record. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {
    private String uid;

    /**
     * Each call advances the main looper's clock by 3 seconds five times, 15 seconds in all, and
     * runs every task that falls due, so delayed posts and main-thread Firebase callbacks complete
     * before the next assertion.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /**
     * Sign-up completes only once the looper runs, so the uid is read after the first idle; the
     * Users record and the stored email then exist before any activity starts.
     */
    @Before
    public void signedInUser() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        idle();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> record = new HashMap<>();
        record.put("name", "Ann");
        record.put("userName", "ann1");
        record.put("email", "ann@example.com");
        FirebaseDatabase.getInstance().getReference("Users").child(uid).setValue(record);
        // Mode 0 is MODE_PRIVATE; the email is kept under the "email" key of the MY_PREFS file.
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS", 0).edit().putString("email", "ann@example.com").apply();
        idle();
    }

    /**
     * Writes a Firestore document into Notifications under the given id, with only receiverID,
     * read and timeStamp set, the three fields the badge test varies.
     */
    private void notification(String id, String receiver, boolean read, long time) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("receiverID", receiver);
        doc.put("read", read);
        doc.put("timeStamp", time);
        FirebaseFirestore.getInstance().collection("Notifications").document(id).set(doc);
    }

    @Test
    public void j5_theDrawerReachesItsDestinationAndTheBadgeCountsUnread() throws Exception {
        // Of these four, n1 and n2 are unread and addressed to this user, n3 is already read and
        // n4 goes to another receiver, so the badge is expected to show 2.
        notification("n1", uid, false, 1L);
        notification("n2", uid, false, 2L);
        notification("n3", uid, true, 3L);
        notification("n4", "someone-else", false, 4L);
        idle();
        // navController is a static field of HomeActivity and is read after setup to find the
        // current destination.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        assertEquals(R.id.navigation_home, HomeActivity.navController.getCurrentDestination().getId());
        TextView badge = home.findViewById(R.id.unreadTextView);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());

        home.findViewById(R.id.friendsText).performClick();
        idle();
        assertEquals(R.id.friendsFragment, HomeActivity.navController.getCurrentDestination().getId());

        // the header's pencil opens the editor with the user's data
        home.findViewById(R.id.editProfileImageView).performClick();
        idle();
        assertEquals(R.id.editProfileFragment, HomeActivity.navController.getCurrentDestination().getId());
        assertEquals("Ann", ((TextView) home.findViewById(R.id.fullname)).getText().toString());

        // contact us: the chat id is looked up off the main thread, then the support chat opens
        Map<String, Object> support = new HashMap<>();
        support.put("userName", "Petmi Support");
        // The support account gets a Users record, and the existing chat is keyed <uid>_<support
        // id>, holding one text message under key 1000.
        FirebaseDatabase.getInstance().getReference("Users").child(SUPPORT).setValue(support);
        Map<String, Object> welcome = new HashMap<>();
        welcome.put("senderID", SUPPORT);
        welcome.put("message", "Welcome to Petmi");
        welcome.put("type", "Text");
        welcome.put("timeStamp", 1000L);
        DatabaseReference supportChat = FirebaseDatabase.getInstance().getReference("Chat").child(uid + "_" + SUPPORT);
        supportChat.child("1000").setValue(welcome);
        home.findViewById(R.id.contactUsText).performClick();
        // Polling with real sleeps is needed because the chat id lookup runs off the main thread,
        // and looper idling alone does not wait for it.
        waitFor(() -> HomeActivity.navController.getCurrentDestination().getId() == R.id.chatFragment);
        View chat = home.findViewById(R.id.parentLayout);
        // Both the header name and the recycler's rendered text must be present, which shows the
        // chat's data has loaded and been bound.
        waitFor(() -> "Petmi Support".contentEquals(((TextView) chat.findViewById(R.id.nameTextView)).getText())
                && Shadows.shadowOf((View) chat.findViewById(R.id.recyclerView)).innerText().contains("Welcome to Petmi"));
        ((TextView) chat.findViewById(R.id.messageEditText)).setText("Hello support");
        chat.findViewById(R.id.sendImageView).performClick();
        // Two children means the welcome message plus the one just sent, both in the existing chat
        // rather than a new one.
        waitFor(() -> children(supportChat) == 2);

        // back out of the chat, a chat between two other users does not reopen it
        chat.findViewById(R.id.backImageView).performClick();
        idle();
        // A message in an unrelated chat, a_b, must leave navigation where back put it, on the
        // profile editor.
        FirebaseDatabase.getInstance().getReference("Chat").child("a_b").child("1").setValue(welcome);
        idle();
        assertEquals(R.id.editProfileFragment, HomeActivity.navController.getCurrentDestination().getId());

        // with no chat with support yet, contact us starts one
        supportChat.removeValue();
        home.findViewById(R.id.contactUsText).performClick();
        waitFor(() -> HomeActivity.navController.getCurrentDestination().getId() == R.id.chatFragment);
        View newChat = home.findViewById(R.id.parentLayout);
        waitFor(() -> "Petmi Support".contentEquals(((TextView) newChat.findViewById(R.id.nameTextView)).getText()));
        ((TextView) newChat.findViewById(R.id.messageEditText)).setText("Hello again");
        newChat.findViewById(R.id.sendImageView).performClick();
        // With the uid-first chat removed, the new chat is looked for under <support id>_<uid>,
        // the reverse of the seeded key, and must hold exactly the one message sent.
        waitFor(() -> children(FirebaseDatabase.getInstance().getReference("Chat").child(SUPPORT + "_" + uid)) == 1);
    }

    /**
     * Fixed account id used as the support user's key in Users and in both chat keys.
     */
    private static final String SUPPORT = "0jpkrr5SyKagoj0dEJBaGgCknHX2";

    /**
     * get() returns a Task that completes on the looper, so idling first lets getResult return the
     * snapshot, whose direct child count is returned.
     */
    private static long children(DatabaseReference ref) {
        Task<DataSnapshot> read = ref.get();
        idle();
        return read.getResult().getChildrenCount();
    }

    /**
     * Checks the condition up to 100 times with a 50 ms sleep and a looper idle between tries,
     * about 5 seconds of real waiting, then asserts it once more so that a condition that never
     * holds fails the test.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.call());
    }

    @Test
    public void j4_logoutSignsOutAndTheNextStartIsSignedOut() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(R.id.profileText).performClick();
        idle();
        assertEquals(R.id.profileFragment, HomeActivity.navController.getCurrentDestination().getId());
        // Logout asks for confirmation, and the positive button of the latest alert dialog
        // confirms it.
        home.findViewById(R.id.logout).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Confirming must sign the user out, start the registration menu and finish the home
        // activity.
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(RegisterationMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());

        // A fresh splash with no signed-in user is expected to route to MainActivity.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
