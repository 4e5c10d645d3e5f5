/*
 * Turns a snapshot of notification records into the activity's list of rows, then removes rows
 * whose sender is gone or blocked. Each child becomes a NotificationsModel whose timestamp is its
 * key. The list is sorted newest first and grouped under TODAY, YESTERDAY, LAST 3 DAYS, LAST 7
 * DAYS or EARLIER header rows, and the adapter redraws. Next, one sender lookup per qualifying row
 * runs in Users/<senderID>. Sender image, name and ID are collected for users who are not blocked.
 * When the last lookup returns, rows from missing, nameless or blocked senders are dropped. The
 * activity's lists are shared by all of these callbacks.
 */
package app.listeners;

import android.text.format.DateUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.NotificationsActivity;
import com.solravex.NotificationsHeaderModel;
import com.solravex.NotificationsModel;
import com.solravex.UserModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class NotificationsDataListener implements ValueEventListener {
    public final NotificationsActivity activity;

    public NotificationsDataListener(NotificationsActivity sender) {
        this.activity = sender;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // All five lists are emptied first, so every data change rebuilds the rows and sender
        // details from scratch instead of appending to the previous ones.
        activity.items.clear();
        activity.notifications.clear();

        activity.imageUrls.clear();
        activity.senderNames.clear();
        activity.senderIds.clear();

        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
            NotificationsModel notificationsModel = dataSnapshot.getValue(NotificationsModel.class);
            // The child key must parse as a long and replaces any stored timestamp; a non-numeric
            // key throws NumberFormatException out of this method.
            notificationsModel.setTimeStamp(Long.parseLong(dataSnapshot.getKey()));
            activity.notifications.add(notificationsModel);
        }

        // sort based on time
        Collections.sort(activity.notifications, new Comparator() {
            @Override
            public int compare(Object first, Object second) {
                // Timestamps are compared as decimal strings with second before first, which gives
                // newest-first order when the strings have the same number of digits:
                // "1700000000500" sorts before "1700000000100".
                return AppHelpers.newBuilderWithString("").append(((NotificationsModel) second).getTimeStamp()).toString()
                        .compareTo(AppHelpers.newBuilderWithString("").append(((NotificationsModel) first).getTimeStamp()).toString());
            }
        });

        // Holds the last header row added, so a header is inserted only when the bucket changes.
        // Because the list is sorted newest first, each bucket's header appears once.
        String headerToCheck = "";
        for (int i = 0; i < activity.notifications.size(); i++) {
            NotificationsModel notification = activity.notifications.get(i);
            // Default title; the first row's seven-days-or-older branch uses it unchanged.
            String header = "EARLIER";
            long timeStamp = notification.getTimeStamp();
            // The first row always gets a header, whichever bucket it falls in.
            if (i == 0) {
                NotificationsHeaderModel headerModel;
                if (DateUtils.isToday(timeStamp)) {
                    headerModel = new NotificationsHeaderModel();
                    headerModel.setHeaderTitle((header = "TODAY"));
                    activity.items.add(headerModel);
                    activity.items.add(notification);
                } else {
                    // Ages are compared in whole seconds. A row 100000 s old is not within 86400 s
                    // (a day) but is within 259200 s (three days), so it goes under LAST 3 DAYS.
                    long currentTimeInSeconds = Calendar.getInstance(Locale.getDefault()).getTimeInMillis() / 1000L;
                    long messageTimeInSeconds = notification.getTimeStamp() / 1000L;
                    if (currentTimeInSeconds <= (86400 + messageTimeInSeconds)) {
                        headerModel = new NotificationsHeaderModel();
                        headerModel.setHeaderTitle((header = "YESTERDAY"));
                        activity.items.add(headerModel);
                        activity.items.add(notification);
                    } else if (currentTimeInSeconds <= (259200 + messageTimeInSeconds)) {
                        headerModel = new NotificationsHeaderModel();
                        headerModel.setHeaderTitle((header = "LAST 3 DAYS"));
                        activity.items.add(headerModel);
                        activity.items.add(notification);
                    } else if (currentTimeInSeconds >= (messageTimeInSeconds + 604800)) {
                        headerModel = new NotificationsHeaderModel();
                        headerModel.setHeaderTitle(header);
                        activity.items.add(headerModel);
                        activity.items.add(notification);
                    } else {
                        headerModel = new NotificationsHeaderModel();
                        headerModel.setHeaderTitle((header = "LAST 7 DAYS"));
                        activity.items.add(headerModel);
                        activity.items.add(notification);
                    }
                }
                headerToCheck = header;
            } else {
                // Later rows follow the same buckets as the first row, but they add a header only
                // when the title differs from headerToCheck.
                if (DateUtils.isToday(timeStamp)) {
                    if (!headerToCheck.equals("TODAY")) {
                        NotificationsHeaderModel headerModel = new NotificationsHeaderModel();
                        headerModel.setHeaderTitle((header = "TODAY"));
                        activity.items.add(headerModel);
                        headerToCheck = header;
                    }
                    activity.items.add(notification);
                } else {
                    long currentTimeInSeconds = Calendar.getInstance(Locale.getDefault()).getTimeInMillis() / 1000L;
                    long messageTimeInSeconds = notification.getTimeStamp() / 1000L;
                    Log.e("notificationTag", currentTimeInSeconds + "," + messageTimeInSeconds + ",86400");
                    if (currentTimeInSeconds <= (86400 + messageTimeInSeconds)) {
                        if (!headerToCheck.equals("YESTERDAY")) {
                            NotificationsHeaderModel headerModel = new NotificationsHeaderModel();
                            headerModel.setHeaderTitle((header = "YESTERDAY"));
                            activity.items.add(headerModel);
                            headerToCheck = header;
                        }
                        activity.items.add(notification);
                    } else if (currentTimeInSeconds <= (259200 + messageTimeInSeconds)) {
                        if (!headerToCheck.equals("LAST 3 DAYS")) {
                            NotificationsHeaderModel headerModel = new NotificationsHeaderModel();
                            headerModel.setHeaderTitle((header = "LAST 3 DAYS"));
                            activity.items.add(headerModel);
                            headerToCheck = header;
                        }
                        activity.items.add(notification);
                    } else if (currentTimeInSeconds >= (messageTimeInSeconds + 604800)) {
                        if (!headerToCheck.equals("EARLIER")) {
                            NotificationsHeaderModel headerModel = new NotificationsHeaderModel();
                            headerModel.setHeaderTitle((header = "EARLIER"));
                            activity.items.add(headerModel);
                            headerToCheck = header;
                        }
                        activity.items.add(notification);
                    } else {
                        if (!headerToCheck.equals("LAST 7 DAYS")) {
                            NotificationsHeaderModel headerModel = new NotificationsHeaderModel();
                            headerModel.setHeaderTitle((header = "LAST 7 DAYS"));
                            activity.items.add(headerModel);
                            headerToCheck = header;
                        }
                        activity.items.add(notification);
                    }
                }
            }
        }
        // Rows and headers are shown before any sender lookup returns; pruning later rewrites the
        // list.
        activity.adapter.notifyDataSetChanged();
        // Filled by every lookup callback of this data change and read by whichever callback
        // finishes last.
        final ArrayList<String> deletedFoundIds = new ArrayList<>();
        // A one-element array, so the anonymous listeners can change the shared count.
        final int[] pendingChecks = {0};
        for (int i = 0; i < activity.items.size(); i++) {

            //check for deleted user through uid
            try {
                // Header rows fail this cast and land in the catch below, so only notification
                // rows get a sender lookup.
                final NotificationsModel model = (NotificationsModel) activity.items.get(i);
                final int j = i;
                // Like, Comment and Message must match whole, ignoring case. Friend Request,
                // Product and Share only need to appear in the type, with exact case. A null type
                // throws and the row is skipped.
                if (model.getNotificationType().equalsIgnoreCase("Like") || model.getNotificationType().equalsIgnoreCase("Comment") || model.getNotificationType().contains("Friend Request")
                        || model.getNotificationType().equalsIgnoreCase("Message") || model.getNotificationType().contains("Product") || model.getNotificationType().contains("Share")) {
                    DatabaseReference mUserRef = FirebaseDatabase.getInstance().getReference("Users").child(model.getSenderID());
                    pendingChecks[0]++;
                    // A one-time listener is attached per row on each data change, so each
                    // callback runs once.
                    mUserRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // Decremented before the try, so a callback that throws still counts
                            // as returned.
                            pendingChecks[0]--;
                            try {

                                // A sender with no data is not added to deletedFoundIds, so its
                                // rows are kept.
                                if (dataSnapshot.getChildrenCount() != 0) {
                                    UserModel userModel = dataSnapshot.getValue(UserModel.class);

                                    if (userModel != null) {
                                        if (userModel.getName() != null) {
                                            if (!userModel.isBlockedUser()) {
                                                // These three lists grow together in the order
                                                // callbacks return, one entry per row whose sender
                                                // is not blocked. A sender on several rows is added
                                                // several times.
                                                activity.imageUrls.add(userModel.getImageURL());
                                                activity.senderNames.add(userModel.getName());
                                                activity.senderIds.add(dataSnapshot.getKey());
                                                Log.e("notificationImage", dataSnapshot.getKey() + "");
                                                activity.adapter.notifyDataSetChanged();
                                            } else {
                                                // Blocked, nameless or unreadable senders are
                                                // collected for pruning.
                                                deletedFoundIds.add(dataSnapshot.getKey());
                                            }
                                        } else {
                                            deletedFoundIds.add(dataSnapshot.getKey());
                                        }
                                    } else
                                        deletedFoundIds.add(dataSnapshot.getKey());
                                }
                                ArrayList<Object> deletedUserModels = new ArrayList<>();
                                ArrayList<Integer> foundIds = new ArrayList<>();
                                // Pruning runs only once every sender check of this data change
                                // has returned, so all removed-sender IDs are collected.
                                if (pendingChecks[0] == 0) {
                                    for (int k = 0; k < activity.items.size(); k++) {
                                        for (int l = 0; l < deletedFoundIds.size(); l++) {
                                            try {
                                                // Each match adds the row's index k once per
                                                // matching ID. Header rows fail the instanceof test
                                                // and are never marked.
                                                if (activity.items.get(k) instanceof NotificationsModel && ((NotificationsModel) activity.items.get(k)).getSenderID().equals(deletedFoundIds.get(l))) {
                                                    foundIds.add(k);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                // A row whose comparison throws, such as one with a
                                                // null sender ID, is marked for removal too.
                                                foundIds.add(k);
                                            }
                                        }
                                    }

                                    // deletedUserModels gathers the rows to keep: every index not
                                    // marked in foundIds, including all header rows.
                                    for (int l = 0; l < activity.items.size(); l++) {
                                        if (!foundIds.contains(l)) {
                                            Log.e("deletedFound", "yes");
                                            deletedUserModels.add(activity.items.get(l));
                                        }
                                    }

                                    // The list is replaced in place, so the adapter keeps reading
                                    // the same list object.
                                    activity.items.clear();
                                    activity.items.addAll(deletedUserModels);
                                    activity.adapter.notifyDataSetChanged();
                                }

                                activity.adapter.notifyDataSetChanged();

                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
                }

            } catch (Exception ignored) {
                ignored.printStackTrace();
            }


        }

    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
