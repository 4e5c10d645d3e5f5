/*
 * Robolectric tests that drive the shop and resource screens through the NavController of a real
 * HomeActivity, seeding and checking the Firebase Realtime Database by path. Before each test a
 * user account is created and signed in, profile records are written, and the activity is built,
 * so every test starts on the home shell with nav ready. Tests reach a screen with open(), which
 * navigates and returns the fragment the nav host makes primary, then inspect adapter lists,
 * bindings and database paths. Since results arrive from other threads, idle() and waitFor() pump
 * the main looper with short sleeps, and read() waits on a get() task the same way.
 */
package com.solravex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flutterwave.raveandroid.RavePayActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.solravex.R;
import com.solravex.model.ShopModel;
import com.solravex.resource.ResourceFragment;
import com.solravex.shop.addshopitem.AddShopItemFragment;
import com.solravex.shop.addshopitem.ShopPackagesFragment;
import com.solravex.shop.detail.ShopDetailFragment;
import com.solravex.shop.myshop.MyShopFragment;
import com.zhihu.matisse.Matisse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * J22-J27: the shop and resource screens as HomeActivity's navigation hosts them, on the Firebase,
 * AdMob and Flutterwave stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * One day in milliseconds, 86,400,000; item ages such as 40 * DAY and the end-date tolerance
     * are built from it.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    private String uid;
    private FragmentActivity activity;
    private NavController nav;

    @Before
    public void signInAndOpenHome() throws Exception {
        // Set before HomeActivity is built, so any code that reads this property during startup
        // already sees the local address.
        System.setProperty("fcm.send.url", "http://localhost:9/fcm/send");
        // Creating the account signs it in; idle() lets the completion run so that
        // getCurrentUser() below returns the new user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("seller@pets.test", "secret1");
        idle();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Profile records the screens look up by user ID: the seller, and a second user under a
        // fixed ID named Admin.
        put("Users/" + uid, user("Sam Seller", uid));
        put("Users/0jpkrr5SyKagoj0dEJBaGgCknHX2", user("Admin", "0jpkrr5SyKagoj0dEJBaGgCknHX2"));
        // The shell, as SplashActivity's routing opens it
        activity = (FragmentActivity) Robolectric.buildActivity(Class.forName("com.solravex.activity.HomeActivity").asSubclass(FragmentActivity.class)).setup().get();
        idle();
        // Read once the looper has run, and shared through nav by every test and helper.
        nav = host().getNavController();
    }

    @Test
    public void shopShowsApprovedPaidItemsAndFilterNarrowsThem() throws Exception {
        // All six items share one owner; only Collar and Cage are approved, paid, not deleted and
        // recent, so each of the other four breaks exactly one of those rules.
        long now = System.currentTimeMillis();
        put("Shop/owner1/1", item("Collar", "Lagos", true, true, false, now));
        put("Shop/owner1/2", item("Cage", "Abuja", true, true, false, now));
        put("Shop/owner1/3", item("Unapproved", "Lagos", false, true, false, now));
        put("Shop/owner1/4", item("Unpaid", "Lagos", true, false, false, now));
        put("Shop/owner1/5", item("Deleted", "Lagos", true, true, true, now));
        // Forty days back, 3,456,000,000 ms before now, falls outside the window the shop lists.
        put("Shop/owner1/6", item("Too old", "Lagos", true, true, false, now - 40 * DAY));
        ShopFragment shop = (ShopFragment) open(R.id.shopFragment, null);
        // The list fills asynchronously, so the test waits on its size rather than on a fixed
        // idle.
        waitFor(() -> shop.adapter.getCurrentList().size() == 2);
        assertEquals(List.of("Collar", "Cage"), titles(shop.adapter.getCurrentList()));

        shop.getBinding().citySpinnerView.selectItemByIndex(1); // Lagos
        // After the city filter applies, Cage (Abuja) drops out and only Collar is left.
        waitFor(() -> shop.adapter.getCurrentList().size() == 1);
        assertEquals(List.of("Collar"), titles(shop.adapter.getCurrentList()));

        RecyclerView list = shop.getBinding().recyclerView;
        // Measuring and laying out the list makes it create and bind view holders for the visible
        // rows, so position 0 can be found below.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.titleTextView).performClick();
        idle();
        assertEquals(R.id.shopDetailFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void detailOpensChatWithOwnerButNotOnOwnItem() throws Exception {
        // One chat between other users and one whose ID joins owner1 and the signed-in uid, owner
        // first; the asserts below expect the detail screen to use the second.
        put("Chat/a_b/x", "other people's chat");
        put("Chat/owner1_" + uid + "/x", "earlier chat");
        ShopDetailFragment detail = openDetail(item("Collar", "Lagos", true, true, false, 1L), "owner1");
        assertEquals(View.VISIBLE, detail.getBinding().actionButton.getVisibility());
        // The click waits until resultText is non-empty, the sign that the detail screen's
        // asynchronous lookup has answered.
        waitFor(() -> !detail.resultText.isEmpty());
        detail.getBinding().actionButton.performClick();
        idle();
        assertEquals(R.id.chatFragment, nav.getCurrentDestination().getId());
        assertEquals("owner1_" + uid, nav.getBackStackEntry(R.id.chatFragment).getArguments().getString("chatId"));

        // The same screen opened for an item owned by the signed-in user hides the chat button.
        ShopDetailFragment own = openDetail(item("Mine", "Lagos", true, true, false, 1L), uid);
        assertEquals(View.GONE, own.getBinding().actionButton.getVisibility());
    }

    @Test
    public void addItemRefusesEmptyTitleAndSavesUnapprovedUnpaidItem() throws Exception {
        AddShopItemFragment add = (AddShopItemFragment) open(R.id.addShopItemFragment, null);
        // A real three-byte file in the cache, so the image upload has something to read.
        File image = new File(activity.getCacheDir(), "collar.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(image));
        // Feeds the picker's result straight in; -1 is Activity.RESULT_OK.
        add.onActivityResult(0, -1, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, picked));
        add.priceEditText.setText("500");
        add.detailEditText.setText("Red leather");
        add.categorySpinnerView.selectItemByIndex(0);
        add.citySpinnerView.selectItemByIndex(0);
        // The view with ID addImageView acts as the submit control on this form.
        View submit = add.requireView().findViewById(R.id.addImageView);

        // Every field but the title is filled, so this first submit fails on the title alone and
        // writes nothing under Shop/uid.
        submit.performClick();
        idle();
        assertEquals("Please enter title", ShadowToast.getTextOfLatestToast());
        assertFalse(read("Shop/" + uid).exists());

        add.titleEditText.setText("Collar");
        submit.performClick();
        // A successful save moves on to the packages screen; waiting on the destination covers
        // both the upload and the write.
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.shopPackagesFragment);
        DataSnapshot items = read("Shop/" + uid);
        assertEquals(1, items.getChildrenCount());
        DataSnapshot saved = items.getChildren().iterator().next();
        ShopModel model = saved.getValue(ShopModel.class);
        assertEquals("Collar", model.getTitle());
        // The form's 500 is stored with the naira sign in front, the same format as the seeded
        // items' prices.
        assertEquals("\u20A6500", model.getPrice());
        // New items start unapproved and unpaid, the two flags the public shop list requires.
        assertFalse(model.getApproved());
        assertFalse(model.getPaymentSuccessful());
        // The item's key is its own timestamp as a string, and that same key is handed to the
        // packages screen as shopId.
        assertEquals(saved.getKey(), String.valueOf(model.getTimeStamp()));
        assertTrue(model.getPostImageURL().startsWith("file:"));
        assertEquals(saved.getKey(), nav.getBackStackEntry(R.id.shopPackagesFragment).getArguments().getString("shopId"));
    }

    @Test
    public void addItemWhoseImageUploadFailsStaysOnTheFormWithAnError() throws Exception {
        AddShopItemFragment add = (AddShopItemFragment) open(R.id.addShopItemFragment, null);
        // The picked image is gone by the time of the submit, so its upload fails.
        ArrayList<Uri> picked = new ArrayList<>();
        // removed.jpg is never written, so reading it during the upload fails.
        picked.add(Uri.fromFile(new File(activity.getCacheDir(), "removed.jpg")));
        add.onActivityResult(0, -1, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, picked));
        add.titleEditText.setText("Collar");
        add.priceEditText.setText("500");
        add.detailEditText.setText("Red leather");
        add.categorySpinnerView.selectItemByIndex(0);
        add.citySpinnerView.selectItemByIndex(0);

        add.requireView().findViewById(R.id.addImageView).performClick();
        // The progress bar is hidden again once the failed upload is handled, which is when the
        // toast can be checked.
        waitFor(() -> add.progressBar.getVisibility() == View.GONE);
        assertEquals("Error Occurred. Please contact Admin", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.addShopItemFragment, nav.getCurrentDestination().getId());
        assertFalse(read("Shop/" + uid).exists());
    }

    @Test
    public void paidPlanNeedsSuccessfulPaymentWhichSetsEndDate() throws Exception {
        // With the free-trial flag false the list has no trial entry: four packages, with 1 week
        // selected first.
        put("Users/" + uid + "/eligibleForShopFreeTrial", false);
        put("Shop/" + uid + "/77", item("Collar", "Lagos", true, false, false, 1L));
        ShopPackagesFragment packages = openPackages("77");
        assertEquals("1 week", packages.selectedPackage);
        assertEquals(4, packages.adapter.getItemCount()); // no free trial

        packages.getBinding().actionButton.performClick(); // the stand-in answers cancelled
        idle();
        // A cancelled answer leaves the item unpaid and records no package for the user.
        assertEquals(Boolean.FALSE, read("Shop/" + uid + "/77/paymentSuccessful").getValue());
        assertFalse(read("Users/" + uid + "/packages").exists());

        // A paid answer only comes from the test, after the app has started the payment.
        packages.getBinding().actionButton.performClick();
        idle();
        // Request code 4199 with RESULT_SUCCESS and status successful in the response JSON is the
        // answer this screen treats as paid.
        packages.onActivityResult(4199, RavePayActivity.RESULT_SUCCESS,
                new Intent().putExtra("response", "{\"status\":\"successful\"}"));
        idle();
        assertEquals(Boolean.TRUE, read("Shop/" + uid + "/77/paymentSuccessful").getValue());
        // A purchase sits under a child of packages, keyed below that by package name.
        DataSnapshot bought = read("Users/" + uid + "/packages").getChildren().iterator().next().child("1 week");
        long endDate = ((Number) bought.child("endDate").getValue()).longValue();
        // For a purchase made now the end date must be near now + 604,800,000 ms (7 days), within
        // one day either way.
        assertTrue(Math.abs(endDate - (System.currentTimeMillis() + 7 * DAY)) < DAY);
        assertEquals("1 week", read("Shop/" + uid + "/77/packageSelected").getValue());
    }

    @Test
    public void freeTrialIsUsedOnce() throws Exception {
        // No eligibleForShopFreeTrial flag is written here, and the screen then offers five
        // packages with 2 days selected first.
        put("Shop/" + uid + "/78", item("Cage", "Lagos", true, false, false, 1L));
        ShopPackagesFragment packages = openPackages("78");
        assertEquals("2 days", packages.selectedPackage);
        assertEquals(5, packages.adapter.getItemCount());
        // The free trial marks the item paid without any payment answer, spends the user's
        // eligibility and records a 2 days package.
        packages.getBinding().actionButton.performClick();
        idle();
        assertEquals(Boolean.TRUE, read("Shop/" + uid + "/78/paymentSuccessful").getValue());
        assertEquals(Boolean.FALSE, read("Users/" + uid + "/eligibleForShopFreeTrial").getValue());
        assertTrue(read("Users/" + uid + "/packages").getChildren().iterator().next().child("2 days").exists());
    }

    @Test
    public void myShopRenewsExpiredItemAndSoftDeletesAnother() throws Exception {
        long now = System.currentTimeMillis();
        // Old is 40 days old, past the listing window, so its row offers Renew; New is one day
        // old.
        put("Shop/" + uid + "/1", item("Old", "Lagos", true, true, false, now - 40 * DAY));
        put("Shop/" + uid + "/2", item("New", "Lagos", true, true, false, now - DAY));
        MyShopFragment myShop = (MyShopFragment) open(R.id.myShopFragment, null);
        waitFor(() -> myShop.adapter.getCurrentList().size() == 2);
        RecyclerView list = myShop.getBinding().recyclerView;
        list.measure(0, 0);
        // A tall layout so both rows get view holders.
        list.layout(0, 0, 480, 3200);
        // newest first: "New" at 0, the expired "Old" at 1
        clickAction(list, 1);
        // For the expired item the row's action button reads Renew; confirming the dialog rewrites
        // its timeStamp.
        assertEquals("Renew", ((android.widget.Button) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chatImageView)).getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        long renewed = ((Number) read("Shop/" + uid + "/1/timeStamp").getValue()).longValue();
        // Renewing writes a timestamp no earlier than the test's start time.
        assertTrue(renewed >= now);

        // renewed, "Old" is now the newest: "New" moves to 1
        waitFor(() -> myShop.adapter.getCurrentList().get(1).getTitle().equals("New"));
        // Laid out again, since the rows were rebound after the reorder.
        list.measure(0, 0);
        list.layout(0, 0, 480, 3200);
        // Position 1 now holds New, which is not expired, so confirming this time sets its deleted
        // flag.
        clickAction(list, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> myShop.adapter.getCurrentList().size() == 1);
        // The item stays in the database with deleted true; the list drops it, leaving only Old.
        assertEquals(Boolean.TRUE, read("Shop/" + uid + "/2/deleted").getValue());
        assertEquals("Old", myShop.adapter.getCurrentList().get(0).getTitle());
    }

    @Test
    public void resourcePageLoadsAndBackGoesBackInItsHistory() throws Exception {
        ResourceFragment resource = (ResourceFragment) open(R.id.resourceFragment, null);
        WebView web = resource.getBinding().webView;
        ShadowWebView shadow = Shadows.shadowOf(web);
        assertEquals("https://www.companysite.example/resources", shadow.getLastLoadedUrl());
        // The shadow web view does not fire page callbacks, so the test calls the screen's client
        // itself: started shows the progress bar, finished hides it.
        shadow.getWebViewClient().onPageStarted(web, shadow.getLastLoadedUrl(), null);
        idle();
        assertEquals(View.VISIBLE, resource.getBinding().progressBar.getVisibility());
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        idle();
        assertEquals(View.GONE, resource.getBinding().progressBar.getVisibility());
        // Exactly one analytics event named resource must be logged for the visit.
        waitFor(() -> events("resource") == 1);

        // Two history entries, so exactly one back step is possible.
        shadow.pushEntryToHistory("https://www.companysite.example/resources");
        shadow.pushEntryToHistory("https://www.companysite.example/resources/food");
        // The web view's own key handling is shadowed, so its key listener gets the back key directly
        java.lang.reflect.Method info = View.class.getDeclaredMethod("getListenerInfo");
        info.setAccessible(true);
        Object listeners = info.invoke(web);
        java.lang.reflect.Field onKey = listeners.getClass().getDeclaredField("mOnKeyListener");
        onKey.setAccessible(true);
        View.OnKeyListener keys = (View.OnKeyListener) onKey.get(listeners);
        // A back key-up while the page can go back is consumed: the listener returns true and
        // calls goBack once.
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        idle();
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals("https://www.companysite.example/resources", web.copyBackForwardList().getCurrentItem().getUrl());
        // with no history left, back passes on to the screen
        assertFalse(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // The unconsumed back key leaves navigation where it was.
        assertEquals(R.id.resourceFragment, nav.getCurrentDestination().getId());
    }

    // --- helpers ---

    private static void clickAction(RecyclerView list, int position) {
        // Taps the action button of the row at that position, then runs pending main-looper work
        // such as showing its dialog.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.chatImageView).performClick();
        ShadowLooper.idleMainLooper();
    }

    private Fragment open(int destination, Bundle args) throws Exception {
        nav.navigate(destination, args);
        idle();
        // The nav host makes the current destination's fragment its primary navigation fragment,
        // so this is the screen just opened.
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private ShopDetailFragment openDetail(ShopModel model, String owner) throws Exception {
        // Owner and post ID are set here so one item can be opened as someone else's or as the
        // user's own; the post ID is p plus the owner ID.
        model.setUserID(owner);
        model.setPostID("p" + owner);
        Bundle args = new Bundle();
        args.putParcelable("shopModel", model);
        return (ShopDetailFragment) open(R.id.shopDetailFragment, args);
    }

    private ShopPackagesFragment openPackages(String shopId) throws Exception {
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        ShopPackagesFragment packages = (ShopPackagesFragment) open(R.id.shopPackagesFragment, args);
        // The package list loads asynchronously; returning earlier would let selectedPackage and
        // the item count be read too soon.
        waitFor(() -> packages.adapter.getItemCount() > 0);
        return packages;
    }

    private long events(String name) {
        return FirebaseAnalytics.getInstance(activity).getLoggedEvents().stream().filter(e -> e.first.equals(name)).count();
    }

    private static Map<String, Object> user(String name, String id) {
        Map<String, Object> user = new HashMap<>();
        user.put("name", name);
        user.put("userName", name);
        user.put("email", name.replace(' ', '.') + "@pets.test");
        user.put("userID", id);
        user.put("fcmToken", "token-" + id);
        user.put("osType", "android");
        return user;
    }

    /**
     * Fixed category Dogs, price ₦100 and owner name Owner; only the title, city, three flags and
     * time vary between tests.
     */
    private static ShopModel item(String title, String city, boolean approved, boolean paid, boolean deleted, long time) {
        ShopModel model = new ShopModel();
        model.setTitle(title);
        model.setCity(city);
        model.setCategory("Dogs");
        model.setPrice("\u20A6100");
        model.setName("Owner");
        model.setApproved(approved);
        model.setPaymentSuccessful(paid);
        model.setDeleted(deleted);
        model.setTimeStamp(time);
        return model;
    }

    private static List<String> titles(List<ShopModel> items) {
        List<String> titles = new ArrayList<>();
        for (ShopModel item : items) titles.add(item.getTitle());
        return titles;
    }

    private static void put(String path, Object value) throws Exception {
        // setValue's task is not awaited; idle() gives the write five looper rounds to land.
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        idle();
    }

    private static DataSnapshot read(String path) throws Exception {
        Task<DataSnapshot> task = FirebaseDatabase.getInstance().getReference(path).get();
        // Polls until the get() task completes; getResult() throws if the task failed instead of
        // succeeding.
        waitFor(task::isComplete);
        return task.getResult();
    }

    private static void idle() throws Exception {
        // Five rounds of running the main looper with 20 ms sleeps, about 100 ms, so work posted
        // back from other threads gets run.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** The view models collect on background dispatchers: let the main looper run until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 250 checks 20 ms apart, about 5 seconds, stopping early once the condition
        // holds.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a timeout fails with this message.
        assertTrue("condition not reached", condition.call());
    }
}
