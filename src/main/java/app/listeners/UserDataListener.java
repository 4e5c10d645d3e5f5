/*
 * Handles each change of the signed-in user's record by caching it in HomeFragment2.currentUser
 * and walking the packages child two levels deep. For each entry keyed "1 week", an end date still
 * ahead sets two daily repeating reminder alarms for NotificationReceiver. An end date already
 * past deletes the user's shop items listed under the entry's Items child, removes the package and
 * cancels both alarms. Afterwards it clears the fragment's pending keys, registers a
 * FeedLoadListener on Posts and loads the user's image.
 */
package app.listeners;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bumptech.glide.Glide;
import app.util.helpers.AppHelpers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solravex.NotificationReceiver;
import com.solravex.PackagesModel;
import com.solravex.UserModel;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

/**
 * Listener used to get the data about the user who is logged in
 * <p>Schedules reminders for active packages and removes the shop items of expired ones.</p>
 */
public class UserDataListener implements ValueEventListener {
    public final HomeFragment2 homeFragment;

    /**
     * Constructor
     *
     * @param homeFragment fragment from which this is called
     */
    public UserDataListener(HomeFragment2 homeFragment) { this.homeFragment = homeFragment; }
    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Getting the user data
        HomeFragment2.currentUser = new UserModel();
        // The cached user is replaced on every change, so readers of currentUser see the latest
        // record.
        HomeFragment2.currentUser = dataSnapshot.getValue(UserModel.class);

        for(DataSnapshot ds : dataSnapshot.getChildren()) {
            if (ds.getKey().equals("packages")) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_YEAR, 1);
                cal.getTime();

                // The layout walked is packages/<d1>/<d2>, where each d2 holds a PackagesModel
                // and, for a past package, an Items child.
                for (DataSnapshot d1: ds.getChildren()) {
                    for (DataSnapshot d2: d1.getChildren()) {
                        PackagesModel packages = d2.getValue(PackagesModel.class);

                        // This is positive while the package's end time, in epoch milliseconds, is
                        // still ahead of now.
                        long differenceTime = packages.getEndDate() - new Date().getTime();


                        // Only entries keyed "1 week" are handled; any other key is read and then
                        // skipped.
                        if (d2.getKey().equals("1 week")) {
                            if (differenceTime > 0) {
                                Intent intent1 = new Intent(homeFragment.getActivity(), NotificationReceiver.class);
                                intent1.putExtra("requestCode", 1);

                                // Request codes 1 and 2 identify two fixed PendingIntents, and
                                // FLAG_UPDATE_CURRENT makes every active package reuse them. The
                                // last package processed therefore sets both alarms, and the
                                // expiry branch cancels them by rebuilding the same two intents.
                                PendingIntent pendingIntent = PendingIntent.getBroadcast(homeFragment.getActivity(), 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

                                AlarmManager alarmManager = (AlarmManager) homeFragment.getActivity().getSystemService(Context.ALARM_SERVICE);


                                Calendar alarmDate = Calendar.getInstance();
                                // The first reminder is set two days before the end, and moves one
                                // day later if that moment has passed. For example, with the end
                                // 30 hours away, end minus 48 hours was 18 hours ago, so the alarm
                                // starts in 6 hours and then repeats daily.
                                alarmDate.setTimeInMillis(packages.getEndDate() - 2L * 24 * 60 * 60 * 1000);

                                long monitorStartTime = alarmDate.getTimeInMillis();
                                if (monitorStartTime < Calendar.getInstance().getTimeInMillis())
                                    monitorStartTime += 24 * 60 * 60 * 1000; // Add 24 hours


                                // RTC_WAKEUP uses wall-clock time and wakes the device; the alarm
                                // repeats every day until it is cancelled.
                                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, monitorStartTime, AlarmManager.INTERVAL_DAY, pendingIntent);


                                Intent intent2 = new Intent(homeFragment.getActivity(), NotificationReceiver.class);
                                intent2.putExtra("requestCode", 2);

                                PendingIntent pendingIntent2 = PendingIntent.getBroadcast(homeFragment.getActivity(), 2, intent2, PendingIntent.FLAG_UPDATE_CURRENT);

                                AlarmManager alarmManager2 = (AlarmManager) homeFragment.getActivity().getSystemService(Context.ALARM_SERVICE);


                                Calendar alarmDate2 = Calendar.getInstance();
                                // The second reminder is set one day before the end, with the same
                                // one-day push when that time has already passed. In the 30-hour
                                // example it also lands 6 hours from now.
                                alarmDate2.setTimeInMillis(packages.getEndDate() - 24L * 60 * 60 * 1000);

                                long monitorStartTime2 = alarmDate2.getTimeInMillis();
                                if (monitorStartTime2 < Calendar.getInstance().getTimeInMillis())
                                    monitorStartTime2 += 24 * 60 * 60 * 1000; // Add 24 hours


                                alarmManager2.setRepeating(AlarmManager.RTC_WAKEUP, monitorStartTime2, AlarmManager.INTERVAL_DAY, pendingIntent2);
                                Log.e("packagesModel", "Package Working, " + differenceTime);

                            } else {
                                // For a past package, each key under its Items child names a shop
                                // item that is deleted from the Shop entry for the current user.
                                Iterator iterator = d2.getChildren().iterator();
                                while (iterator.hasNext()){
                                    DataSnapshot ds2 = (DataSnapshot) iterator.next();
                                    if (ds2.getKey().equals("Items")){
                                        for (DataSnapshot child: ds2.getChildren()){
                                            DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Shop");
                                            AppHelpers.childByCurrentUid(reference).child(child.getKey()).removeValue();
                                        }
                                        Log.e("packagesModel", "Package Expired");
                                        DatabaseReference userPackageRef = AppHelpers.userChild(FirebaseDatabase.getInstance().getReference("Users"), "packages");
                                        // The whole d1 entry is removed, and the alarms are
                                        // cancelled only if that removal succeeds.
                                        userPackageRef.child(d1.getKey()).removeValue(new DatabaseReference.CompletionListener() {
                                            @Override
                                            public void onComplete(DatabaseError error, DatabaseReference ref) {
                                                if (error == null) {

                                                    Intent intent1 = new Intent(homeFragment.getActivity(), NotificationReceiver.class);
                                                    intent1.putExtra("requestCode", 1);

                                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(homeFragment.getActivity(), 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

                                                    AlarmManager alarmManager = (AlarmManager) homeFragment.getActivity().getSystemService(Context.ALARM_SERVICE);


                                                    alarmManager.cancel(pendingIntent);


                                                    Intent intent2 = new Intent(homeFragment.getActivity(), NotificationReceiver.class);
                                                    intent2.putExtra("requestCode", 2);

                                                    PendingIntent pendingIntent2 = PendingIntent.getBroadcast(homeFragment.getActivity(), 2, intent2, PendingIntent.FLAG_UPDATE_CURRENT);

                                                    alarmManager.cancel(pendingIntent2);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }

        // Reload the posts and the user's image
        homeFragment.pendingKeys.clear();
        try {
            Objects.requireNonNull(homeFragment);
            // The reference is stored on the fragment before a new FeedLoadListener is added. Each
            // call of onDataChange adds one more listener on Posts and removes none.
            DatabaseReference postRef = homeFragment.postsReference = FirebaseDatabase.getInstance().getReference("Posts");
            postRef.addValueEventListener(new FeedLoadListener(homeFragment));

            Glide.with(homeFragment.getActivity()).load(HomeFragment2.currentUser.getImageURL()).into(homeFragment.userImageView);
        } catch (Exception e) {
            // Any exception in this block is printed and swallowed, so the callback still returns
            // normally.
            e.printStackTrace();
        }

    }

    /**
     * Read errors are ignored.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
