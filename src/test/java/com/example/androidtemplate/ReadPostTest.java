/*
 * Drives the post-reading screens end to end against the test backend: a post opened from the Jobs
 * list in MainActivity, the HtmlViewerActivity reached from a tapped push, and the notifications
 * list that leads to posts. Screen helpers such as tile, page, clicked, sharedText, texts and
 * refresh come from HomeTest. Because the model keeps the last post it showed across tests, page
 * text is always read through content, which waits for the expected HTML. Backend rows are changed
 * before a screen opens, so each test can tell fresh data from anything left in static state.
 */
package com.example.androidtemplate;

import static com.example.androidtemplate.AppTestSupport.loggedIn;
import static com.example.androidtemplate.AppTestSupport.waitFor;
import static com.example.androidtemplate.HomeTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.androidtemplate.Activities.HtmlViewerActivity;
import com.example.androidtemplate.Activities.MainActivity;
import com.example.androidtemplate.Activities.Notifications;
import com.example.androidtemplate.Fragments.HtmlFragment;
import com.example.androidtemplate.Models.ModelPostInfo;
import com.example.androidtemplate.Modules.Admin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import server.BackendServer;

/** Reading a post (HtmlFragment, HtmlViewerActivity) and the notifications screen that leads to posts. */
@RunWith(RobolectricTestRunner.class)
public class ReadPostTest {

    BackendServer db;
    /**
     * Controller of the notifications screen that the current test opened, set both by the
     * notifications test and by fromPush.
     */
    ActivityController<Notifications> notifications;

    @Before
    public void setUp() {
        db = AppTestSupport.backend();
    }

    @Test
    public void tappingAPostShowsItsHtmlAndSharesIt() {
        MainActivity main = loggedIn();
        tile(main, R.id.recycler, 0);
        RecyclerView list = page(main, 1).findViewById(R.id.recycler);
        // The list must hold all 20 posts before a child is tapped; an earlier click could land on
        // a placeholder or an empty list.
        waitFor("the Jobs posts", () -> list.getAdapter().getItemCount() == 20);
        list.getChildAt(0).performClick();
        waitFor("the post", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HtmlFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.container).getVisibility());
        View post = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        String page = content(post.findViewById(R.id.web_view), "<li> \u29BF First point</li>");
        assertTrue(page, page.contains("<h3>Jobs post 23</h3>"));
        // The text before the FAQ must be cut from the shown HTML while the heading and list items
        // stay.
        assertFalse(page, page.contains("text before the FAQ"));
        assertEquals("Jobs post 23\nhttps://acmeguide.example/?p=23", sharedText(clicked(post.findViewById(R.id.share_btn))));

        // Observer count of the shared post LiveData, taken while the first post is still showing,
        // to compare against once that post has been left for another.
        int observers = AppTestSupport.observers(ModelPostInfo.post_content);
        Fragment first = main.getSupportFragmentManager().findFragmentById(R.id.container);
        main.onBackPressed();
        list.getChildAt(1).performClick();
        // Requiring a different fragment instance makes sure the wait does not end on the first
        // post's fragment before the back press has taken effect.
        waitFor("the next post", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HtmlFragment
                && main.getSupportFragmentManager().findFragmentById(R.id.container) != first);
        // The count must be unchanged: the new post adds one observer, so the left post must have
        // removed its own, or observers would pile up with each post opened.
        assertEquals("the left post keeps no observer", observers, AppTestSupport.observers(ModelPostInfo.post_content));
    }

    @Test
    public void htmlViewerShowsAndSharesThePostOfATappedPushNotification() {
        // Rewriting the stored post first means the expected text can come only from a fresh load,
        // not from the post the model kept.
        db.update("UPDATE posts SET post_content = REPLACE(post_content, 'First', 'Fresh') WHERE id = 23");
        Activity viewer = fromPush();
        assertEquals("Post", ((TextView) viewer.findViewById(R.id.title_head_txt)).getText().toString());
        String page = content(viewer.findViewById(R.id.web_view), "<ul>*Fresh point*Second point</ul>");
        assertFalse(page, page.contains("text before the FAQ"));
        assertEquals("Post\nhttps://site.example/?p=23", sharedText(clicked(viewer.findViewById(R.id.share_btn))));
    }

    @Test
    public void htmlViewerOpensAnIdThatIsAUrlWithAViewIntent() {
        // The newest notification now carries a URL instead of a post id.
        db.update("UPDATE notifications SET post_id = 'https://news-site.example/2024/03/bpsc-result-notice' WHERE id = 4");
        Activity viewer = fromPush();
        Intent view = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://news-site.example/2024/03/bpsc-result-notice", view.getDataString());
        // The viewer is expected to hand the URL to another app and close itself rather than show
        // a page.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void notificationsShowDecodedMessagesAndOpenTheirPosts() {
        MainActivity main = loggedIn();
        // Static flag, reset because an earlier test in the same process may have left it set.
        Notifications.direct_opened = false;
        notifications = AppTestSupport.track(Robolectric.buildActivity(Notifications.class, clicked(main.findViewById(R.id.notification_img)))).setup();
        RecyclerView list = notifications.get().findViewById(R.id.recycler);
        // The four seeded notifications are listed newest first, and the newest message is also
        // stored in tinyDB.
        waitFor("the notifications", () -> list.getChildCount() == 4);
        assertEquals(Arrays.asList("New job: Jobs post 23", "Results are out", "Hi there all", "Welcome to the app"), texts(list, R.id.message_txt));
        assertEquals("2024-03-04 10:00:00", texts(list, R.id.date_txt).get(0));
        assertEquals("New job: Jobs post 23", Admin.tinyDB.getString("notif_title"));
        // Rows without a post start nothing when tapped.
        assertNull(clicked(list.getChildAt(2)));
        assertNull(clicked(list.getChildAt(3)));
        Intent post = clicked(list.getChildAt(1));
        assertEquals(HtmlViewerActivity.class.getName(), post.getComponent().getClassName());
        // The post id travels to the viewer through a static field, so it is read from there
        // rather than from the intent.
        assertEquals("24", HtmlViewerActivity.id);
        assertEquals("Post", ((TextView) AppTestSupport.open(post).findViewById(R.id.title_head_txt)).getText().toString());

        // One message is form-encoded, with plus signs and a percent sign, and one has no message
        // at all; they are dated to sort first and last.
        db.update("INSERT INTO notifications (message, date, deleted, post_id) VALUES ('Fresh+news+100%', '2024-03-05 10:00:00', '0', NULL), "
                + "(NULL, '2024-02-01 10:00:00', '0', NULL)");
        SwipeRefreshLayout swiper = notifications.get().findViewById(R.id.swiper);
        refresh(swiper);
        // The wait also requires the refresh spinner to stop, so the list is read only after the
        // reload has completed.
        waitFor("the refreshed list", () -> list.getChildCount() == 6 && !swiper.isRefreshing());
        // Plus signs are decoded to spaces while the percent sign stays as it is.
        assertEquals("Fresh news 100%", texts(list, R.id.message_txt).get(0));
        // A null message is shown as empty text rather than failing the row.
        assertEquals("", texts(list, R.id.message_txt).get(5));
    }

    /** Opens the app as a tap on a push notification does; the notifications screen then opens the newest post. */
    private Activity fromPush() {
        // A launch intent carrying a collapse_key extra is how the splash screen recognises a tap
        // on a push.
        Activity splash = AppTestSupport.launch(new Intent().putExtra("collapse_key", "mt.bihar.help"));
        notifications = AppTestSupport.track(Robolectric.buildActivity(Notifications.class, shadowOf(splash).getNextStartedActivity())).setup();
        // Waits because the notifications screen opens the post only after its list has loaded.
        waitFor("the newest post to open", () -> shadowOf(notifications.get()).peekNextStartedActivity() != null);
        return AppTestSupport.next(notifications.get());
    }

    /** The web view's HTML once it holds the expected part (the model keeps the last post shown, also from earlier tests). */
    private static String content(WebView web, String expected) {
        // Both the data and its contents are checked because the shadow reports nothing until the
        // first load and may first report the post kept from an earlier test.
        waitFor(expected, () -> shadowOf(web).getLastLoadDataWithBaseURL() != null && shadowOf(web).getLastLoadDataWithBaseURL().data.contains(expected));
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
