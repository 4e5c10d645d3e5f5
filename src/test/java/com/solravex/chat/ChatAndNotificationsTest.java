/*
 * Exercises the inbox, chat and notification screens by navigating HomeActivity's nav controller
 * to each destination. It checks what the screens show and what they write to the Realtime
 * Database and to Firestore, and the push requests that reach a local HTTP receiver the
 * fcm.send.url property points to. setUp creates two accounts, leaves the second one signed in,
 * and writes both Users records with their push tokens. open() builds the activity lazily on first
 * use, and later navigation reuses it. Waiting is by polling. waitFor idles the main looper until
 * a condition holds or ten seconds pass, await does the same for a Task, and settle idles a fixed
 * number of rounds.
 */
package com.solravex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.messaging.RemoteMessage;
import app.listeners.HomeFragment2;

import com.solravex.ChatActivity;
import com.solravex.MyFirebaseMessagingService;
import com.solravex.NotificationReceiver;
import com.solravex.R;
import com.solravex.activity.HomeActivity;
import com.solravex.inbox.InboxFragment;
import com.solravex.model.ChatModel;
import com.solravex.model.NotificationModel;
import com.solravex.model.TextPostModel;
import com.solravex.model.UserModel;
import com.solravex.notification.NotificationFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.LocalHttpReceiver;

/**
 * J18-J21 through the app: the inbox, chat and notification screens hosted by HomeActivity's
 * navigation graph with their view models from the component, the Firebase stand-ins and the
 * local FCM receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatAndNotificationsTest {
    /**
     * Collects the push requests the app posts. Tests check both how many arrived and the JSON in
     * their bodies.
     */
    private LocalHttpReceiver fcm;
    /**
     * Uid of the account left signed in by setUp. Every screen runs as this user.
     */
    private String me;
    /**
     * Uid of the second account, whose Users record carries the push token the tests expect in
     * pushes.
     */
    private String other;
    /**
     * Null until the first open() call builds HomeActivity, then kept for the rest of the test.
     */
    private HomeActivity activity;
    /**
     * The property's value from before setUp replaced it, or null if it was unset, so tearDown can
     * put it back.
     */
    private String sendUrl;

    @Before
    public void setUp() throws Exception {
        fcm = new LocalHttpReceiver().start();
        // System.setProperty returns the previous value, and that value is what is saved here.
        sendUrl = System.setProperty("fcm.send.url", fcm.getUrl() + "/fcm/send");
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Creating an account signs it in. The first account is therefore signed out before the
        // second is created, and the second stays the current user.
        other = await(auth.createUserWithEmailAndPassword("olga@example.com", "secret12")).getUser().getUid();
        auth.signOut();
        me = await(auth.createUserWithEmailAndPassword("max@example.com", "secret12")).getUser().getUid();
        // Both records are awaited, so every screen finds both users with their names and push
        // tokens.
        await(users().child(other).setValue(user("Olga O", "olga", "tokenOlga")));
        await(users().child(me).setValue(user("Max M", "max", "tokenMax")));
    }

    @After
    public void tearDown() throws InterruptedException {
        Thread.sleep(300); // lets a push that is in flight get its answer
        fcm.stop();
        // Restores the earlier value. It clears the property when there was none, because
        // System.setProperty rejects a null value.
        if (sendUrl == null) System.clearProperty("fcm.send.url");
        else System.setProperty("fcm.send.url", sendUrl);
    }

    /** J18: the inbox lists each chat with the other user's unread count; the search narrows it. */
    @Test
    public void inboxListsChatsWithUnreadCountAndSearchNarrowsThem() throws Exception {
        // Chat ids join two user ids with an underscore. Here the other user's id comes first.
        String olgaChat = other + "_" + me;
        // The first two messages come from the other user and are unread. The third is the
        // signed-in user's own message to a user with no Users record, so the inbox has two chats.
        await(chat(olgaChat).child("1000").setValue(message(other, "Olga O", "Hi", 1000, false, "max")));
        await(chat(olgaChat).child("2000").setValue(message(other, "Olga O", "Are you there?", 2000, false, "max")));
        await(chat(me + "_tom").child("1500").setValue(message(me, "Max M", "Hello Tom", 1500, false, "Tom T")));

        InboxFragment inbox = (InboxFragment) open(R.id.inboxFragment, null);
        RecyclerView list = inbox.getBinding().recyclerView;
        // rows() lays the list out before reading children, and the wait ends once both chats are
        // bound.
        waitFor(() -> rows(list).size() == 2);
        View olgaRow = rows(list).get(0);
        assertEquals("Olga O", text(olgaRow, R.id.nameTextView));
        assertEquals("Are you there?", text(olgaRow, R.id.messageTextView));
        // The count 2 is the two unread messages from the other user. The second chat holds only
        // the signed-in user's own message, so its count view is hidden.
        assertEquals("2", text(olgaRow, R.id.unreadCountTextView));
        assertEquals(View.GONE, rows(list).get(1).findViewById(R.id.unreadCountTextView).getVisibility());

        // The search text is lower case while the shown name starts with a capital, so the filter
        // must match regardless of case.
        inbox.getBinding().searchEditText.setText("tom");
        waitFor(() -> rows(list).size() == 1 && "Tom T".equals(text(rows(list).get(0), R.id.nameTextView)));
    }

    /**
     * J19 and J21 (send): opening a chat marks the other user's messages read; an empty message is
     * not sent; a text lands once in Chat/<id>, even when the sender's Users record changes later, and
     * tells the other user through one push and one "Message" notification.
     */
    @Test
    public void chatMarksReadSendsTextOnceAndNotifiesTheOtherUser() throws Exception {
        String chatId = other + "_" + me;
        await(chat(chatId).child("1000").setValue(message(other, "Olga O", "Hi", 1000, false, "max")));

        Bundle args = new Bundle();
        // The chatId argument is the bare id of the other user, not the combined id. A null
        // chatModel leaves the screen with no preloaded chat, so it has to work out the chat from
        // the id alone.
        args.putString("chatId", other);
        args.putParcelable("chatModel", null);
        ChatFragment chat = (ChatFragment) open(R.id.chatFragment, args);
        waitFor(() -> Boolean.TRUE.equals(read(chat(chatId).child("1000/read")).getValue()));
        // Sending waits until the screen's user model holds the other user.
        waitFor(() -> other.equals(chat.getUserModel().getUserID()));

        // A click with an empty input. After settling, the chat still holds only its one seeded
        // message.
        chat.getBinding().sendImage.performClick();
        settle();
        assertEquals(1, read(chat(chatId)).getChildrenCount());

        chat.getBinding().messageInput.setText("Hello Olga, see https://example.com");
        chat.getBinding().sendImage.performClick();
        waitFor(() -> read(chat(chatId)).getChildrenCount() == 2);
        // Changing the sender's Users record after the send must not write the message again, and
        // the count of two below checks that.
        await(users().child(me).child("onlineStatus").setValue(true));
        settle();
        // messages() sorts by timestamp. The seeded message at 1000 comes first, and the sent one,
        // stamped with the current time, comes second.
        List<ChatModel> messages = messages(chatId);
        assertEquals(2, messages.size());
        ChatModel sent = messages.get(1);
        assertEquals(me, sent.getSenderID());
        assertEquals("Hello Olga, see https://example.com", sent.getMessage());
        assertEquals("Text", sent.getType());
        // the sent message shows its address as a link
        waitFor(() -> rows(chat.getBinding().messageList).size() == 2);
        // Finds the row whose text equals the sent message and keeps its CharSequence. One URLSpan
        // is expected because the text holds one address.
        CharSequence shown = null;
        for (View row : rows(chat.getBinding().messageList)) {
            TextView message = row.findViewById(R.id.messageTextView);
            if (message.getText().toString().equals(sent.getMessage())) shown = message.getText();
        }
        assertTrue(shown instanceof Spanned && ((Spanned) shown).getSpans(0, shown.length(), URLSpan.class).length == 1);

        // The push body is JSON addressed to the other user's token, carrying the chat id and a
        // Chat type.
        waitFor(() -> fcm.requests().size() == 1);
        JSONObject push = new JSONObject(fcm.requests().get(0).body);
        assertEquals("tokenOlga", push.getString("to"));
        assertEquals(chatId, push.getJSONObject("data").getString("chatID"));
        assertEquals("Chat", push.getJSONObject("data").getString("notificationType"));
        settle();
        // Still one request after settling, so the push was sent only once.
        assertEquals(1, fcm.requests().size());
        // The Firestore notification for the other user stores the chat id in its postID field,
        // and that field is what the notification list later routes by.
        List<NotificationModel> olgas = notificationsOf(other);
        assertEquals(1, olgas.size());
        assertEquals("Message", olgas.get(0).getNotificationType());
        assertEquals(chatId, olgas.get(0).getPostID());
        assertEquals(me, olgas.get(0).getSenderID());
    }

    /** J19 (old screen, opened by the Java OtherProfileActivityNew): ChatActivity shows and sends messages. */
    @Test
    public void oldChatActivityShowsAndSendsMessages() throws Exception {
        // This screen uses the signed-in user's id first, the reverse order from the other chat
        // tests.
        String chatId = me + "_" + other;
        await(chat(chatId).child("1000").setValue(message(other, "Olga O", "Hi", 1000, false, "max")));
        open(R.id.inboxFragment, null);
        // Opening the inbox builds HomeActivity. The old screen is built only after
        // HomeFragment2.currentUser has been set.
        waitFor(() -> HomeFragment2.currentUser != null);

        // The old screen takes the full chat id through the chatID extra.
        ChatActivity old = Robolectric.buildActivity(ChatActivity.class,
                new Intent(activity, ChatActivity.class).putExtra("chatID", chatId)).setup().get();
        waitFor(() -> old.chatAdapter.getItemCount() == 1 && "Olga O".contentEquals(old.nameTextView.getText()));
        waitFor(() -> Boolean.TRUE.equals(read(chat(chatId).child("1000/read")).getValue()));

        old.messageEditText.setText("Hi Olga");
        old.findViewById(R.id.sendImageView).performClick();
        // Waits for the second row and the push request together, so the test does not pass before
        // both have happened.
        waitFor(() -> old.chatAdapter.getItemCount() == 2 && fcm.requests().size() == 1);
        assertEquals("Hi Olga", messages(chatId).get(1).getMessage());
        assertEquals("tokenOlga", new JSONObject(fcm.requests().get(0).body).getString("to"));
    }

    /** J19: a picked image is uploaded and the message carries the uploaded file's URL. */
    @Test
    public void imageMessageCarriesTheUploadedFileUrl() throws Exception {
        String chatId = other + "_" + me;
        Bundle args = new Bundle();
        // Unlike the text test, this argument is the combined chat id. The next wait checks that
        // the screen still resolves the other user from it.
        args.putString("chatId", chatId);
        args.putParcelable("chatModel", null);
        ChatFragment chat = (ChatFragment) open(R.id.chatFragment, args);
        waitFor(() -> other.equals(chat.getUserModel().getUserID()));
        File picked = File.createTempFile("picked", ".jpg");
        picked.deleteOnExit();
        // Four bytes, so the uploaded copy can be checked by its length.
        Files.write(picked.toPath(), new byte[]{1, 2, 3, 4});

        chat.getBinding().attachImage.performClick();
        // The attach click starts an activity for result from the host activity, so the result
        // carrying the temp file's URI is delivered there.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(request);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> messages(chatId).size() == 1);

        ChatModel sent = messages(chatId).get(0);
        assertEquals("Image", sent.getType());
        // The stored URL is a file URI here, so its path opens as a local file. A length of 4
        // shows the upload copied the picked bytes.
        File uploaded = new File(Uri.parse(sent.getMessageImageURL()).getPath());
        assertTrue(uploaded.isFile());
        assertEquals(4, uploaded.length());
        waitFor(() -> chat.getBinding().progressBar.getVisibility() == View.GONE);
    }

    /**
     * J20: the list shows a like and a message notification with their sender, marks them read, and a
     * tap on each opens its destination.
     */
    @Test
    public void notificationListShowsSendersMarksReadAndRoutesByType() throws Exception {
        String chatId = other + "_" + me;
        // Both notifications go from the other user to the signed-in one. The message's larger
        // time offset makes it newer, and it is expected in the first row.
        await(notification("n1", "Like", "post1", 1000));
        await(notification("n2", "Message", chatId, 2000));
        TextPostModel post = new TextPostModel();
        post.setPostID("post1");
        post.setUserID(me);
        post.setDetail("A walk in the park");
        post.setFileType("Text");
        // The liked post is stored so that tapping the like row has a post detail to open.
        await(FirebaseDatabase.getInstance().getReference("Posts").child("post1").setValue(post));

        NotificationFragment notifications = (NotificationFragment) open(R.id.notificationFragment, null);
        RecyclerView list = notifications.getBinding().listView;
        // The wait covers the sender's user name too, because that name shows up in the row after
        // the row itself exists.
        waitFor(() -> rows(list).size() == 2 && text(rows(list).get(0), R.id.textView).contains("olga"));
        assertEquals("olga sent you a message", text(rows(list).get(0), R.id.textView));
        assertEquals("Your post liked by olga", text(rows(list).get(1), R.id.textView));
        // Every notification of the signed-in user must end up read. The isEmpty check matters
        // because allMatch is true on an empty list.
        waitFor(() -> !notificationsOf(me).isEmpty() && notificationsOf(me).stream().allMatch(NotificationModel::getRead));

        // Tapping the message row opens the chat screen, whose chat id must equal the
        // notification's postID.
        rows(list).get(0).performClick();
        settle();
        NavController nav = NavHostFragment.findNavController(current());
        assertEquals(R.id.chatFragment, nav.getCurrentDestination().getId());
        assertEquals(chatId, ((ChatFragment) current()).getChatId());

        // popBackStack re-creates the list fragment's view, so the RecyclerView is looked up again
        // before the like row is tapped.
        nav.popBackStack();
        settle();
        RecyclerView again = ((NotificationFragment) current()).getBinding().listView;
        waitFor(() -> rows(again).size() == 2);
        rows(again).get(1).performClick();
        settle();
        assertEquals(R.id.postDetailFragment, nav.getCurrentDestination().getId());
    }

    /**
     * J21 (receive): a data message posts a notification, a new token lands in the user's record,
     * and the package reminder posts its notification.
     */
    @Test
    public void pushIsShownNewTokenIsSavedAndReminderIsPosted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // setupService creates the service and runs its onCreate, so its callbacks can be called
        // directly.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        service.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "Petmi")
                .addData("body", "New Message received from olga").addData("chatID", "a_b")
                .addData("notificationType", "Chat").build());
        // The Chat data message is expected to be posted under notification id 0.
        Notification push = shadowOf(manager).getNotification(0);
        assertEquals("New Message received from olga", shadowOf(push).getContentText().toString());

        service.onNewToken("newToken");
        // The token write is asynchronous, so the signed-in user's record is polled until it holds
        // the new token.
        waitFor(() -> "newToken".equals(read(users().child(me).child("fcmToken")).getValue()));

        // The receiver is called directly with requestCode 1, and its notification is read from id
        // 986.
        new NotificationReceiver().onReceive(context, new Intent().putExtra("requestCode", 1));
        Notification reminder = shadowOf(manager).getNotification(986);
        assertEquals("Your Package will be expired in 2 days", shadowOf(reminder).getContentText().toString());
    }

    /** J21 (receive): tapping the push of a second post opens that post, not the first one. */
    @Test
    public void secondPostPushOpensItsOwnPost() throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Two Post messages for different posts, by the same poster.
        for (String post : new String[]{"1_" + other, "2_" + other}) {
            service.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "Petmi")
                    .addData("body", "You got mentioned in a post by Olga O").addData("postID", post)
                    .addData("notificationType", "Post").build());
        }
        Notification push = shadowOf(manager).getNotification(0);
        // The notification at id 0 must carry the second post's id in the intent behind its tap,
        // not the first post's.
        assertEquals("2_" + other, shadowOf(push.contentIntent).getSavedIntent().getStringExtra("postID"));
    }

    // --- the app, as it starts its screens ---

    private Fragment open(int destination, Bundle args) throws Exception {
        // Builds HomeActivity on first use only. Every later call navigates within that same
        // activity.
        if (activity == null) {
            activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            settle();
        }
        // Navigates through the activity's static nav controller, which setup has assigned by this
        // point.
        HomeActivity.navController.navigate(destination, args);
        settle();
        return current();
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment of the host's child manager is the destination currently
        // on screen.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static List<View> rows(RecyclerView list) {
        // A RecyclerView gets children only after measure and layout, so the list is laid out at
        // 480 by 2000 pixels first. Rows below that height are not created and are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children that contain a titleTextView are skipped, leaving only the item rows the
            // tests index into.
            if (list.getChildAt(i).findViewById(R.id.titleTextView) == null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // --- data ---

    private static DatabaseReference users() {
        return FirebaseDatabase.getInstance().getReference("Users");
    }

    private static DatabaseReference chat(String chatId) {
        return FirebaseDatabase.getInstance().getReference("Chat").child(chatId);
    }

    private static UserModel user(String name, String userName, String token) {
        UserModel user = new UserModel();
        user.setName(name);
        user.setUserName(userName);
        user.setFcmToken(token);
        user.setOsType("Android");
        // The .invalid top-level name never resolves, so image loads for these users cannot reach
        // a network host.
        user.setImageURL("https://example.invalid/" + userName + ".png");
        return user;
    }

    /**
     * Builds a Text message. Callers pass the same time as both the timestamp and the child key.
     */
    private static ChatModel message(String senderId, String name, String text, long time, boolean read, String otherName) {
        ChatModel message = new ChatModel();
        message.setSenderID(senderId);
        message.setName(name);
        message.setMessage(text);
        message.setType("Text");
        message.setTimeStamp(time);
        message.setRead(read);
        message.setOtherUserName(otherName);
        return message;
    }

    /**
     * The notification goes from the other user to the signed-in one, under a fixed document id.
     * Its time is added to a base ten seconds before now, so a larger time is newer and both stay
     * in the past. For example, time 2000 gives now minus 8000 ms.
     */
    private Task<Void> notification(String id, String type, String postId, long time) {
        NotificationModel model = new NotificationModel();
        model.setSenderID(other);
        model.setReceiverID(me);
        model.setNotificationType(type);
        model.setPostID(postId);
        model.setTimeStamp(System.currentTimeMillis() - 10_000 + time);
        return FirebaseFirestore.getInstance().collection("Notifications").document(id).set(model);
    }

    private List<ChatModel> messages(String chatId) throws Exception {
        List<ChatModel> messages = new ArrayList<>();
        // Sorted by timestamp, so index 0 is the oldest message whatever keys the children have.
        for (DataSnapshot child : read(chat(chatId)).getChildren()) messages.add(child.getValue(ChatModel.class));
        messages.sort((a, b) -> Long.compare(a.getTimeStamp(), b.getTimeStamp()));
        return messages;
    }

    private static List<NotificationModel> notificationsOf(String receiverId) throws Exception {
        // Returns every Firestore notification addressed to the given user, in no set order.
        QuerySnapshot all = await(FirebaseFirestore.getInstance().collection("Notifications").whereEqualTo("receiverID", receiverId).get());
        List<NotificationModel> list = new ArrayList<>();
        for (QueryDocumentSnapshot document : all) list.add(document.toObject(NotificationModel.class));
        return list;
    }

    private static DataSnapshot read(DatabaseReference ref) throws Exception {
        return await(ref.get());
    }

    // --- waiting: Firebase callbacks come on the main looper, the view models' flows on a dispatcher ---

    private static <T> T await(Task<T> task) throws Exception {
        // Polls until the task completes, then rethrows its exception if it failed. A task still
        // running after ten seconds fails through waitFor.
        waitFor(task::isComplete);
        if (task.getException() != null) throw task.getException();
        return task.getResult();
    }

    private static void settle() throws InterruptedException {
        // Twenty rounds with 5 ms sleeps, about 100 ms, give background dispatchers time to post
        // their results back to the main looper.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before each round, so one that is already true returns at once.
        // Past the deadline the AssertionError fails the test like any failed assertion.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
