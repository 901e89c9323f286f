/*
 * Checks how the app's messaging service turns incoming push messages into system notifications,
 * running it under Robolectric. The receive helper confirms that the manifest routes the messaging
 * event to the service, delivers a title-and-body message with an optional picture URL, and checks
 * the one notification posted, including its channel. Each test then looks only at whether a big
 * picture was attached. Picture URLs point at the test backend, so a served image, a missing image
 * and an unparseable URL each lead to a different outcome while the text stays the same.
 */
package com.example.androidtemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.example.androidtemplate.Modules.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Delivers a message to the service the manifest registers for FCM events; returns the notification posted. */
    private Notification receive(String pictureUrl) {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Resolving the event intent through the package manager proves that the manifest declares
        // the service for this action, which calling the service directly would not show.
        assertEquals(MyFirebaseMessagingService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class, event).create().get();
        Bundle message = new Bundle();
        // These are the Firebase notification-payload keys, so RemoteMessage exposes title and
        // body through its notification part rather than as data entries.
        message.putString("gcm.notification.title", "Results are out");
        message.putString("gcm.notification.body", "Check the new results");
        if (pictureUrl != null) {
            message.putString("picture_url", pictureUrl);
        }
        service.onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Exactly one notification is expected. When receive is called twice in one test, this
        // still requires one, so a second post must replace the first rather than add to it.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("channel_id", notification.getChannelId());
        // The channel must exist as well as be named; a notification on a channel that was never
        // created would pass the previous check alone.
        assertNotNull(manager.getNotificationChannel("channel_id"));
        assertEquals("Results are out", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Check the new results", notification.extras.getString(Notification.EXTRA_TEXT));
        return notification;
    }

    @Test
    public void aMessageWithOnlyDataPostsNothing() {
        Bundle message = new Bundle();
        // Only a data entry and no notification keys, so the service is expected to post nothing
        // at all.
        message.putString("key_1", "23");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void postsTheMessage() {
        assertNull(receive(null).extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void carriesTheBigPictureTheBackendServes() {
        Bitmap picture = receive(AppTestSupport.backend().url() + "images/sample.png").extras.getParcelable(Notification.EXTRA_PICTURE);
        // The width must match the sample image the backend serves, which shows the bitmap was
        // really downloaded and decoded.
        assertEquals(16, picture.getWidth());
    }

    @Test
    public void aBadPictureUrlStillPostsThePlainMessage() {
        // A URL the backend cannot serve and a string that is not a URL must both fall back to the
        // text-only notification instead of failing or posting nothing.
        assertNull(receive(AppTestSupport.backend().url() + "images/missing.png").extras.get(Notification.EXTRA_PICTURE));
        assertNull(receive("not a url").extras.get(Notification.EXTRA_PICTURE));
    }
}
