/*
 * Drives the start, sign-up and sign-in screens under Robolectric and checks where each screen
 * routes and what it writes to Firebase Auth, the Realtime Database and shared preferences. Tests
 * build activities directly and drive the main looper through idle(). Results are read back from
 * the next intent an activity started, or from one-shot database reads through read().
 * signUpAccount creates a signed-in account, with or without its Users record, so routing can be
 * tested from either state. Every test first starts a local HTTP receiver and sets the mail base
 * URL system property to its address, and stops the receiver afterwards.
 */
package com.solravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubs.server.LocalHttpReceiver;

/** J1 start and routing, J2 sign up, J3 sign in: through the app's own screens and the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Started fresh for each test. Its URL becomes the mail base URL property before any activity
     * is built, so code reading that property during the test sees a local address.
     */
    private LocalHttpReceiver mailService;

    @Before
    public void pointServicesHere() throws Exception {
        mailService = new LocalHttpReceiver().start();
        System.setProperty("sendinblue.base.url", mailService.getUrl());
    }

    @After
    public void stop() {
        // Only the receiver is stopped. The property keeps its value until the next test's setup
        // overwrites it.
        mailService.stop();
    }

    private static void idle() {
        // Each round advances the main looper clock by three seconds and runs the tasks that fall
        // due. A callback posted during one round runs in a later round, and five rounds cover
        // delays of up to fifteen seconds in total.
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    private static String startedFrom(Activity activity) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so a second call on the
        // same activity returns the next one started, or null.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Returns the uid of the new account. createUserWithEmailAndPassword also signs the account
     * in, which is why getCurrentUser is read straight after idling. With withRecord false no
     * Users/<uid> node exists, and the routing test relies on that.
     */
    private static String signUpAccount(String email, String password, boolean withRecord) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password);
        idle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        if (withRecord) {
            Map<String, Object> record = new HashMap<>();
            record.put("name", "Ann");
            record.put("email", email);
            FirebaseDatabase.getInstance().getReference("Users").child(uid).setValue(record);
            idle();
        }
        return uid;
    }

    /**
     * Returns the snapshot at the path, or null if no callback ran during idle(). onCancelled also
     * leaves null. The one-element array lets the anonymous listener hand its result out.
     */
    private static DataSnapshot read(String path) {
        final DataSnapshot[] out = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { out[0] = snapshot; }
            @Override public void onCancelled(DatabaseError error) { }
        });
        idle();
        return out[0];
    }

    /** The app's start as StartApp does it; one test only: Robolectric keeps ProcessLifecycleOwner from test to test. */
    private static ActivityController<SplashActivity> start() throws Exception {
        StartApp.createManifestProviders();
        // The controller, not the activity, is returned so the caller can later pause and stop the
        // app and check the state it leaves behind.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        return splash;
    }

    private static Activity splash() {
        // Unlike start(), this skips the provider setup and drops the controller, so the activity
        // is never paused or stopped. It suits tests that only look at where the splash routes.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        return splash;
    }

    @Test
    public void j1_signedOutGoesToTheSignedOutScreenAndOnToTheMenu() {
        Activity splash = splash();
        // No account exists at this point, so the splash routes to MainActivity, and a freshly
        // built MainActivity routes on to the registration menu.
        assertEquals(MainActivity.class.getName(), startedFrom(splash));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(RegisterationMenuActivity.class.getName(), startedFrom(main));
    }

    @Test
    public void j1_signedInWithSavedEmailGoesHomeOnlyWithAUserRecord() throws Exception {
        String uid = signUpAccount("ann@example.com", "secret1", true);
        // Mode 0 is MODE_PRIVATE. MY_PREFS is also the file the sign-up and sign-in tests read the
        // saved email from.
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS", 0).edit().putString("email", "ann@example.com").apply();
        ActivityController<SplashActivity> app = start();
        assertEquals(HomeActivity.class.getName(), startedFrom(app.get()));
        // presence: online with a last-seen time on start, offline once the app is stopped
        assertEquals(Boolean.TRUE, read("Users/" + uid + "/onlineStatus").getValue());
        assertNotNull(read("Users/" + uid + "/lastSeen").getValue());
        // Pausing and stopping the controller takes the app to the background, after which
        // onlineStatus must read false.
        app.pause().stop();
        idle();
        assertEquals(Boolean.FALSE, read("Users/" + uid + "/onlineStatus").getValue());

        // a session whose user has no record: signed out, to the signed-out screen
        FirebaseAuth.getInstance().signOut();
        // This second account is signed in but has no Users record, and the email saved above is
        // still in the preferences. The splash must therefore sign it out and route to
        // MainActivity.
        signUpAccount("bob@example.com", "secret1", false);
        assertEquals(MainActivity.class.getName(), startedFrom(splash()));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    /**
     * Fills every sign-up field with valid values, taking the name from the argument so a test can
     * leave it empty. The picture goes through the screen's own flow. A click on the image starts
     * a picker activity, and that picker starts a GET_CONTENT request. The result handed to the
     * picker carries the temp file's URI, which must end up in profileImageUri.
     */
    private static SignUpActivity filledSignUp(String name) throws Exception {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        activity.nameEditText.setText(name);
        activity.userNameEditText.setText("ann1");
        activity.emailEditText.setText("ann@example.com");
        activity.passwordEditText.setText("secret1");
        activity.confirmPasswordEditText.setText("secret1");
        activity.phoneNumberEditText.setText("0123");
        activity.userCategoryDropDown.setText("Pet Lover");
        activity.servicesDropDown.setText("Grooming");
        File picture = File.createTempFile("profile", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a few bytes so the chosen file is not empty.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // the picture through its control: the picker opens and the system picker answers with the file
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.profileImageView.performClick();
        Intent toPicker = Shadows.shadowOf(activity).getNextStartedActivity();
        // The picker class is loaded by name from the started intent, and the picker is built with
        // that same intent, so the test follows whichever activity the screen starts.
        Activity picker = Robolectric.buildActivity(Class.forName(toPicker.getComponent().getClassName()).asSubclass(Activity.class), toPicker).setup().get();
        Intent pick = Shadows.shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The result goes to the picker, not the sign-up screen. The assertion after it therefore
        // shows that the picker passes the chosen URI back to the sign-up screen.
        Shadows.shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(Uri.fromFile(picture), activity.profileImageUri);
        activity.termsCheckBox.setChecked(true);
        return activity;
    }

    @Test
    public void j2_signUpSavesTheRecordWithTheImageAndOpensHome() throws Exception {
        SignUpActivity activity = filledSignUp("Ann");
        // This click submits the form. After idling, the new account is signed in and its Users
        // record is read back in full.
        activity.findViewById(R.id.signUpImageView).performClick();
        idle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DataSnapshot user = read("Users/" + uid);
        assertEquals("Ann", user.child("name").getValue());
        assertEquals("Android", user.child("osType").getValue());
        assertNotNull(user.child("fcmToken").getValue());
        String imageUrl = (String) user.child("imageURL").getValue();
        // The URL itself is the failure message, so a null or empty value shows in the report.
        assertTrue(imageUrl, imageUrl != null && !imageUrl.isEmpty());
        assertEquals("ann@example.com", activity.getSharedPreferences("MY_PREFS", 0).getString("email", ""));
        assertEquals(HomeActivity.class.getName(), startedFrom(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void j2_anEmptyFieldStopsTheSignUp() throws Exception {
        // Only the name is empty and every other field is valid. The toast then shows the name
        // check fired, and no account or navigation may follow.
        SignUpActivity activity = filledSignUp("");
        activity.findViewById(R.id.signUpImageView).performClick();
        idle();
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(startedFrom(activity));
    }

    private static LoginActivity login(String email, String password) {
        // Types the credentials into the login fields by id, submits, and idles. The activity is
        // returned so callers can check its preferences and the intent it started.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText(password);
        activity.findViewById(R.id.loginButton).performClick();
        idle();
        return activity;
    }

    @Test
    public void j3_signInSavesTheEmailAndGoesHome() {
        signUpAccount("ann@example.com", "secret1", true);
        // Signed out after creation, so the only sign-in in the test is the one made through the
        // login screen.
        FirebaseAuth.getInstance().signOut();
        LoginActivity activity = login("ann@example.com", "secret1");
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("ann@example.com", activity.getSharedPreferences("MY_PREFS", 0).getString("email", ""));
        assertEquals(HomeActivity.class.getName(), startedFrom(activity));
    }

    @Test
    public void j3_aWrongPasswordShowsTheErrorAndStays() {
        signUpAccount("ann@example.com", "secret1", true);
        FirebaseAuth.getInstance().signOut();
        LoginActivity activity = login("ann@example.com", "wrong-pass");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Only part of the failure text is matched. The toast must contain it, while no user is
        // signed in and the screen stays open.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("password is invalid"));
        assertNull(startedFrom(activity));
        assertFalse(activity.isFinishing());
    }
}
