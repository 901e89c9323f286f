/*
 * Turns incoming Firebase Cloud Messaging notification payloads into system notifications that
 * open MainActivity when tapped. onMessageReceived hands the notification part and the data map to
 * sendNotification. That method builds the notification and, if the picture_url data key is set,
 * downloads a big picture. It creates the channel on Android 8 and later, then posts the
 * notification. Every notification uses id 0, so a new one replaces the one before it.
 */
package com.example.androidtemplate.Modules;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.example.androidtemplate.Activities.MainActivity;
import com.example.androidtemplate.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private void sendNotification(RemoteMessage.Notification notif, Map<String, String> map) {

        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        Log.d("sendNotification", "sendNotification: " + notif.getBody());

        Intent resultIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity to the front and finishes the activities above
        // it, instead of stacking another copy.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent resultPendingIntent = null;

        try {
            // Request code 0 with no update flag means every notification reuses one
            // PendingIntent. If creation throws, the value stays null and the notification has no
            // tap action.
            resultPendingIntent = PendingIntent.getActivity(this,
                    0 /* Request code */, resultIntent,
                    PendingIntent.FLAG_IMMUTABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This channel id must match the one created below, or Android 8 and later will not show
        // the notification.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "channel_id")
                .setContentTitle(notif.getTitle())
                .setContentText(notif.getBody())
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(resultPendingIntent)
                .setContentInfo(notif.getTitle())
                .setLargeIcon(bitmap)
                .setColor(Color.RED)
                .setLights(Color.RED, 1000, 300)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.ic_launcher);

        try {
            String picture_url = map.get("picture_url");
            if (picture_url != null && !"".equals(picture_url)) {
                // The download runs synchronously, which FirebaseMessagingService allows because
                // onMessageReceived runs on a background thread. A malformed URL raises
                // MalformedURLException, which is an IOException, so the notification is still
                // posted, just without the picture.
                URL url = new URL(picture_url);
                try (InputStream picture = url.openConnection().getInputStream()) {
                    // decodeStream returns null when the data is not an image, which leaves the
                    // expanded view without a picture.
                    Bitmap bigPicture = BitmapFactory.decodeStream(picture);
                    mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setBigContentTitle(notif.getBody()));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //If on Oreo then notification required a notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "channel_id";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "channel_name", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("channel description");
            channel.setShowBadge(true);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});

            // Creating a channel with an existing id keeps the user's current settings for it and
            // only updates its name and description, so running this on every message changes
            // nothing else.
            mNotificationManager.createNotificationChannel(channel);
        }

        mNotificationManager.notify(0, mBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // a message with only a data payload has no title or body to show
        if (remoteMessage.getNotification() != null) {
            sendNotification(remoteMessage.getNotification(), remoteMessage.getData());
        }
    }

}
