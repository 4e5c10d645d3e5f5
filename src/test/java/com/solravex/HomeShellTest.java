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

import com.google.firebase.auth.FirebaseAuth;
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
import java.util.concurrent.TimeUnit;

/** J5 home shell (drawer, unread badge) and J4 sign-out, on a signed-in user with a record. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {
    private String uid;

    private static void idle() {
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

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
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS", 0).edit().putString("email", "ann@example.com").apply();
        idle();
    }

    private void notification(String id, String receiver, boolean read, long time) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("receiverID", receiver);
        doc.put("read", read);
        doc.put("timeStamp", time);
        FirebaseFirestore.getInstance().collection("Notifications").document(id).set(doc);
    }

    @Test
    public void j5_theDrawerReachesItsDestinationAndTheBadgeCountsUnread() {
        notification("n1", uid, false, 1L);
        notification("n2", uid, false, 2L);
        notification("n3", uid, true, 3L);
        notification("n4", "someone-else", false, 4L);
        idle();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        assertEquals(R.id.navigation_home, HomeActivity.navController.getCurrentDestination().getId());
        TextView badge = home.findViewById(R.id.unreadTextView);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());

        home.findViewById(R.id.friendsText).performClick();
        idle();
        assertEquals(R.id.friendsFragment, HomeActivity.navController.getCurrentDestination().getId());

        // contact us: the chat id is looked up off the main thread, then the chat opens
        home.findViewById(R.id.contactUsText).performClick();
        for (int i = 0; i < 100 && HomeActivity.navController.getCurrentDestination().getId() != R.id.chatFragment; i++) {
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
            idle();
        }
        assertEquals(R.id.chatFragment, HomeActivity.navController.getCurrentDestination().getId());
    }

    @Test
    public void j4_logoutSignsOutAndTheNextStartIsSignedOut() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(R.id.profileText).performClick();
        idle();
        assertEquals(R.id.profileFragment, HomeActivity.navController.getCurrentDestination().getId());
        home.findViewById(R.id.logout).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(RegisterationMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
