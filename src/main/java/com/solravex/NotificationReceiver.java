/*
 * Posts a local notification saying a package expires soon. onReceive reads the "requestCode"
 * extra, picks a one-day or two-day message and calls showNotification, which builds and posts the
 * notification. onReceive stores the context field that showNotification reads, so
 * showNotification only works after onReceive has run. On Android O and later, a channel with the
 * same sound and vibration is created before posting.
 */
package com.solravex;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class NotificationReceiver extends BroadcastReceiver
{
    /**
     * Set at the start of each onReceive; showNotification uses it to build intents and reach
     * system services.
     */
    public Context context;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        this.context = context;

        // A missing extra reads as 0 and keeps the one-day text; only 1 switches to two days, e.g.
        // 1 gives "2 days" and 0 or 5 give "1 day".
        int requestCode = intent.getIntExtra("requestCode", 0);

        Log.e("requestCode",requestCode+"");

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.petmi_logo);

        String message = "Your Package will be expired in 1 day";

        if (requestCode == 1)
        {
            message = "Your Package will be expired in 2 days";
        }

        showNotification("Petmi", message);
    }

    public final void showNotification(String title, String message)
    {
        Intent myIntent = new Intent(context, SplashActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK makes
        // the splash screen the root of a fresh task.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse and update one
        // PendingIntent; FLAG_IMMUTABLE stops the sender from altering the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,0,myIntent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String channelId = "NotificationChannelNew";
        // A fixed id means a new notification replaces the one already shown instead of adding
        // another.
        int notificationId = 986;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // small icon of the wrapped notification
        builder.setSmallIcon(R.mipmap.petmi_logo);
        builder.setContentTitle(title);
        builder.setContentText(message);
        // tapping the notification opens the splash screen
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setSound(alarmSound);
        // Pattern in milliseconds: wait 400, vibrate 500, pause 300. Below O these builder
        // settings apply; on O and later the channel's settings govern.
        builder.setVibrate(new long[]{400, 500, 300});
        builder.setChannelId(channelId);

        Notification notification = builder.build();

        // Re-creating an existing channel is harmless, but its sound and vibration stay as first
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            AudioAttributes adAttrs = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(alarmSound, adAttrs);
            channel.setVibrationPattern(new long[]{400, 500, 300});
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // On O and later the channel must exist before this call or the notification is not shown,
        // so it is created first.
        NotificationManagerCompat.from(context).notify(notificationId, notification);
    }
}
