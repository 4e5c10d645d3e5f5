/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications and stores each
 * refreshed registration token under the signed-in user's database record. onMessageReceived reads
 * only the data map and takes one of three paths. A message with an "image" key downloads that
 * picture and shows it large. One with a postID or chatID goes through showNotification, which
 * adds the matching id to the launch intent. Anything else gets a plain title-and-body
 * notification. Every path builds the same channel, sound and vibration, posts under notification
 * id 0, and taps open SplashActivity.
 */
package com.solravex;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    /**
     * The base class dispatch runs first and the log line comes after it, so the log marks the end
     * of handling for each delivered intent rather than its start.
     */
    @Override
    public void handleIntent(Intent intent)
    {
        super.handleIntent(intent);
        Log.e("FCMNotification", "Handle Intent");
    }

    /**
     * Called with each new registration token, which is handed straight to handleNewToken.
     */
    @Override
    public void onNewToken(String s)
    {
        handleNewToken(s);
    }

    // Keeps the signed-in user's record on the current token, as sign-up stores it.
    public final void handleNewToken(String token)
    {
        // With nobody signed in the token is simply dropped here; nothing is queued or retried by
        // this class.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null)
            FirebaseDatabase.getInstance().getReference("Users").child(user.getUid()).child("fcmToken").setValue(token);
    }

    /**
     * Builds and posts a notification whose tap launches SplashActivity carrying notificationType
     * plus one id under a type-dependent key. It also creates the channel on Android 8.0 and later
     * before notifying.
     */
    public final void showNotification(String title, String detail, String postID, String notificationType)
    {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("notificationType", notificationType);
        // The single id argument is filed by type: for "Post" it goes under postID, and for any
        // other type it goes under chatID. For example, ("Post", "p1") yields extras
        // notificationType=Post, postID=p1.
        if(notificationType.equals("Post"))
            intent.putExtra("postID", postID);
        else
            intent.putExtra("chatID", postID);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means intents to SplashActivity match regardless
        // of extras. An existing PendingIntent is therefore updated in place, so tapping any
        // earlier notification uses the newest extras. FLAG_IMMUTABLE keeps the receiving side
        // from altering the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "SolraVexNotificationChannel");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(title);
        builder.setContentText(detail);
        builder.setAutoCancel(true);
        builder.setSound(soundUri);
        // The pattern is delay-then-alternate: wait 400 ms, vibrate 500 ms, then pause 300 ms. The
        // builder value serves pre-Oreo devices, and the channel copy below serves newer ones.
        builder.setVibrate(new long[]{400, 500, 300});
        builder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Channels exist from Android 8.0 on, and there the channel's sound and vibration override
        // the builder's. Re-creating an existing channel id does not change its sound or
        // vibration, so edits to these values only reach fresh installs.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            NotificationChannel channel = new NotificationChannel("SolraVexNotificationChannel", "AcmeNotificationChannel", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(soundUri, attributes);
            channel.setVibrationPattern(new long[]{400, 500, 300});
            notificationManager.createNotificationChannel(channel);
        }

        // A fixed id of 0 means each new notification replaces whatever this service posted last,
        // rather than stacking.
        notificationManager.notify(0, builder.build());
    }

    /**
     * Every field is read from the data payload, so a message carrying only a notification payload
     * yields null title and body here. The "image" key is checked before the post/chat ids, so an
     * image message never carries an id to the launch screen.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        Log.e("FCMNotification", "Message: " + remoteMessage.getData().get("title"));
        if(remoteMessage.getData().get("image") != null)
        {
            String title = remoteMessage.getData().get("title");
            String detail = remoteMessage.getData().get("body");
            String imageUri = remoteMessage.getData().get("image");
            Bitmap bitmap = null;
            HttpURLConnection connection = null;
            try
            {
                // The download runs synchronously on the messaging service's worker thread. Any
                // failure, such as a bad URL, an HTTP error or undecodable bytes, is caught and
                // leaves bitmap null, and the notification is still posted.
                URL url = new URL(imageUri);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                try (InputStream inputStream = connection.getInputStream())
                {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                // The connection is released on both success and failure. The input stream itself
                // is closed by the try-with-resources above.
                if (connection != null)
                    connection.disconnect();
            }
            // No extras are added, so tapping an image notification only opens the launch screen.
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "SolraVexNotificationChannel");
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(title);
            builder.setContentText(detail);
            builder.setAutoCancel(true);
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            style.bigPicture(bitmap);
            builder.setStyle(style);
            builder.setSound(soundUri);
            builder.setVibrate(new long[]{400, 500, 300});
            builder.setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                NotificationChannel channel = new NotificationChannel("SolraVexNotificationChannel", "AcmeNotificationChannel", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setSound(soundUri, attributes);
                channel.setVibrationPattern(new long[]{400, 500, 300});
                notificationManager.createNotificationChannel(channel);
            }
            notificationManager.notify(0, builder.build());
        }
        else if(remoteMessage.getData().get("postID") != null || remoteMessage.getData().get("chatID") != null)
        {
            // Either id being present is enough to reach this branch. notificationType then
            // decides which one is forwarded: "Post" forwards postID, and any other type forwards
            // chatID, even if that one is null.
            String postID = remoteMessage.getData().get("postID");
            String chatID = remoteMessage.getData().get("chatID");
            String notificationType = remoteMessage.getData().get("notificationType");
            if(notificationType.equals("Post"))
            {
                String title = remoteMessage.getData().get("title");
                String detail = remoteMessage.getData().get("body");
                showNotification(title, detail, postID, notificationType);
            }
            else
            {
                String title = remoteMessage.getData().get("title");
                String detail = remoteMessage.getData().get("body");
                showNotification(title, detail, chatID, notificationType);
            }
        }
        else
        {
            // Fallback for messages with neither an image nor an id. It is identical to the image
            // branch minus the picture style, and its intent likewise carries no extras.
            String title = remoteMessage.getData().get("title");
            String detail = remoteMessage.getData().get("body");

            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "SolraVexNotificationChannel");
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(title);
            builder.setContentText(detail);
            builder.setAutoCancel(true);
            builder.setSound(soundUri);
            builder.setVibrate(new long[]{400, 500, 300});
            builder.setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                NotificationChannel channel = new NotificationChannel("SolraVexNotificationChannel", "AcmeNotificationChannel", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setSound(soundUri, attributes);
                channel.setVibrationPattern(new long[]{400, 500, 300});
                notificationManager.createNotificationChannel(channel);
            }

            // Shares id 0 with the other paths, so this replaces any earlier notification as well.
            notificationManager.notify(0, builder.build());
        }
    }
}
