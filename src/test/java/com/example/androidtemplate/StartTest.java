/*
 * Robolectric tests of the app's start-up routing. The splash plays its clip, loads ad details and
 * link data, and then, or on a later restart, opens LoginActivity or MainActivity; a start from a
 * push notification goes instead to Notifications and then on to a post. Each test begins with
 * AppTestSupport.backend(). The checks read the state the app keeps in Admin's static fields and
 * in Admin.tinyDB, and take each route from the shadow's next started activity.
 */
package com.example.androidtemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.androidtemplate.Activities.HtmlViewerActivity;
import com.example.androidtemplate.Activities.LoginActivity;
import com.example.androidtemplate.Activities.MainActivity;
import com.example.androidtemplate.Activities.Notifications;
import com.example.androidtemplate.Activities.SplashscreenActivity;
import com.example.androidtemplate.Modules.Admin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppTestSupport.backend();
    }

    @Test
    public void freshInstallGoesFromSplashToLogin() {
        Activity next = AppTestSupport.start();
        assertEquals(LoginActivity.class, next.getClass());
    }

    @Test
    public void splashPlaysClipLoadsAdDetailsAndDynamicLinks() {
        // Both static fields are cleared first, so only a new load of the ad details can make
        // ad_type "admob" and let the wait below pass.
        Admin.ad_type = "";
        Admin.banner = "";
        Activity splash = splash(Uri.parse("https://mt.bihar.help/?invitedby=5678")).get();
        VideoView video = splash.findViewById(R.id.video_view);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals("android.resource://mt.bihar.help/" + R.raw.app_splash, shadowOf(video).getVideoURIString());
        // The ad details arrive asynchronously, so the test waits instead of asserting at once;
        // banner is read only after the wait.
        AppTestSupport.waitFor("ad details", () -> "admob".equals(Admin.ad_type));
        assertEquals("admob", Admin.banner);
        String shortLink = Admin.tinyDB.getString("shortLink");
        assertTrue(shortLink, shortLink.startsWith("https://links.example/"));
        assertEquals(shortLink + "?d=1", Admin.tinyDB.getString("flowchartLink"));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("referrerUid: 5678")));
    }

    @Test
    public void clipEndAndRestartRouteByLoginAndSkip() {
        ActivityController<SplashscreenActivity> splash = splash(null);
        // With neither skipped nor login set, a restart routes to LoginActivity; skipped alone,
        // then login alone, each route to MainActivity.
        assertEquals(LoginActivity.class.getName(), restartRoute(splash));
        Admin.tinyDB.putBoolean("skipped", true);
        assertEquals(MainActivity.class.getName(), restartRoute(splash));
        Admin.tinyDB.putBoolean("skipped", false);
        Admin.tinyDB.putBoolean("login", true);
        assertEquals(MainActivity.class.getName(), restartRoute(splash));
        // The clip never ends under Robolectric, so the completion listener is called by hand; the
        // end of the clip routes by the same flags, here to MainActivity.
        shadowOf((VideoView) splash.get().findViewById(R.id.video_view)).getOnCompletionListener().onCompletion(null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushOpensNotificationsThenNewestPost() {
        // A collapse_key extra equal to the application id marks this start as coming from a push
        // notification, so the splash finishes at once.
        Activity splash = AppTestSupport.launch(new Intent().putExtra("collapse_key", BuildConfig.APPLICATION_ID));
        assertTrue(splash.isFinishing());
        Activity notifications = AppTestSupport.next(splash);
        assertEquals(Notifications.class, notifications.getClass());
        assertEquals("Notifications", ((TextView) notifications.findViewById(R.id.title_head_txt)).getText().toString());
        RecyclerView recycler = notifications.findViewById(R.id.recycler);
        AppTestSupport.waitFor("notifications", () -> recycler.getAdapter().getItemCount() == 4);

        Activity post = AppTestSupport.next(notifications);
        assertEquals(HtmlViewerActivity.class, post.getClass());
        assertEquals("23", HtmlViewerActivity.id);
        WebView web = post.findViewById(R.id.web_view);
        AppTestSupport.waitFor("post 23 after its FAQ marker", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null
                && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Text after the FAQ marker"));

        notifications.findViewById(R.id.go_back_img).performClick();
        // getNextStartedActivity removes the intent it returns, so the check after onBackPressed
        // sees a new start, not this one again.
        assertEquals(MainActivity.class.getName(), shadowOf(notifications).getNextStartedActivity().getComponent().getClassName());
        notifications.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(notifications).getNextStartedActivity().getComponent().getClassName());
    }

    private static ActivityController<SplashscreenActivity> splash(Uri link) {
        Intent intent = new Intent(Intent.ACTION_MAIN, link).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashscreenActivity.class, intent).setup();
    }

    private static String restartRoute(ActivityController<SplashscreenActivity> splash) {
        // The restart makes the splash route again; the class name of the activity it then started
        // is returned.
        splash.pause().stop().restart();
        return shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName();
    }
}
