/*
 * Exercises MainActivity end to end under Robolectric with the test backend. It covers the
 * category tabs and their pages, the bottom bar and its fragment container, the drawer, the
 * notification badge, the update dialog, the topic, analytics and interstitial calls, and the back
 * key. Screens are reached through guest(), which skips login, or through login(). main() then
 * blocks until all ten tabs exist, since the tabs are filled asynchronously. Much of the state
 * under test is static, such as MainActivity.tabLayout, Posts.option_id and Admin fields, so tests
 * read it directly. showing and waitForDialog are package-visible for other tests, while page and
 * texts come from HomeTest.
 */
package com.example.androidtemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.androidtemplate.Activities.LoginActivity;
import com.example.androidtemplate.Activities.MainActivity;
import com.example.androidtemplate.Activities.Posts;
import com.example.androidtemplate.Activities.SplashscreenActivity;
import com.example.androidtemplate.Adapters.ViewPagerAdapter;
import com.example.androidtemplate.Fragments.HomeFragment;
import com.example.androidtemplate.Fragments.HtmlFragment;
import com.example.androidtemplate.Fragments.PostsBigFragment;
import com.example.androidtemplate.Fragments.PostsFragment;
import com.example.androidtemplate.Fragments.ProfileFragment;
import com.example.androidtemplate.Models.ModelNotifications;
import com.example.androidtemplate.Models.ModelPosts;
import com.example.androidtemplate.Models.ModelSettings;
import com.example.androidtemplate.Modules.Admin;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.teamup.app_sync.AppSyncBackPressed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.List;

/** MainActivity: tabs, bottom bar, drawer, notification badge, update prompt, stand-ins, back key. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        // Run before every test so each one starts with the backend AppTestSupport provides; tests
        // that need SQL updates call it again for the server.
        AppTestSupport.backend();
    }

    @Test
    public void tabsShowHomeAndTheServedCategories() {
        MainActivity main = guest();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Tab 0 is the fixed Home tab; the other nine titles are categories, expected in exactly
        // this order.
        String[] titles = {"Home", "Jobs", "Results", "University", "Admit Card", "Syllabus", "Scholarship", "Exams", "Schemes", "Education"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], MainActivity.tabLayout.getTabAt(i).getText().toString());
        }
        // Only the first page is a HomeFragment; universityLabel asserts that the category pages
        // are PostsFragment.
        assertTrue(((ViewPagerAdapter) pager.getAdapter()).getItem(0) instanceof HomeFragment);

        // Selecting a tab writes its category id into the static Posts.option_id: tab 3 gives 103
        // and tab 2 gives 102, and PostListTest uses 101 for tab 1 (Jobs).
        MainActivity.tabLayout.getTabAt(3).view.performClick();
        assertEquals("103", Posts.option_id);
        assertEquals(3, pager.getCurrentItem());
        // Only the University page shows its select-university label; the Results page hides it.
        assertEquals(View.VISIBLE, universityLabel(pager, 3));
        MainActivity.tabLayout.getTabAt(2).view.performClick();
        assertEquals("102", Posts.option_id);
        assertEquals(View.GONE, universityLabel(pager, 2));

        MainActivity again = main(AppTestSupport.recreate(main)); // as after a rotation: the pages come back
        // The recreated pages are looked up afresh, and each still shows or hides the label by its
        // own category, not by the last selected tab (2).
        assertEquals(View.GONE, HomeTest.page(again, 2).findViewById(R.id.select_university_txt).getVisibility());
        assertEquals(View.VISIBLE, HomeTest.page(again, 3).findViewById(R.id.select_university_txt).getVisibility());
    }

    @Test
    public void aCategoryTabShownAgainShowsItsOwnPosts() {
        MainActivity main = guest();
        MainActivity.tabLayout.getTabAt(1).view.performClick();
        awaitNewest(main, 1, "Jobs post 23");
        // Observer count on the shared posts LiveData once the Jobs page has subscribed; the last
        // assertion proves that moving between pages adds none.
        int observers = AppTestSupport.observers(ModelPosts.response_data);
        RecyclerView jobs = HomeTest.page(main, 1).findViewById(R.id.recycler);
        AppTestSupport.settled(); // the other page-0 answers
        HomeTest.page(main, 1).findViewById(R.id.load_more_btn).performClick();
        // Jobs has 23 posts, so one load-more after the first 20 shows them all.
        AppTestSupport.waitFor("all 23 Jobs posts", () -> jobs.getAdapter().getItemCount() == 23);
        MainActivity.tabLayout.getTabAt(2).view.performClick();
        // Results has three posts, the newest "Results post 3".
        awaitNewest(main, 2, "Results post 3");
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1); // a swipe back
        // Back on Jobs, the page must show Jobs posts again rather than the Results answer that
        // reached the shared LiveData last.
        awaitNewest(main, 1, "Jobs post 23");
        // Returning resets the page to its first 20 posts with load more visible again, not the 23
        // loaded before.
        AppTestSupport.waitFor("the first 20 Jobs posts", () -> jobs.getAdapter().getItemCount() == 20
                && HomeTest.page(main, 1).findViewById(R.id.load_more_btn).getVisibility() == View.VISIBLE);
        assertEquals("the pages left keep no observer", observers, AppTestSupport.observers(ModelPosts.response_data));
    }

    @Test
    public void bottomBarSwitchesScreens() {
        MainActivity main = login();
        click(main, R.id.trending_liner);
        // Latest News is category 325, shown in the container instead of the tab pager.
        assertBigList(main, "325", "Latest News", "Latest news 3");
        int observers = AppTestSupport.observers(ModelPosts.response_data);
        click(main, R.id.live_updates_liner);
        // Live Updates is category 12293; its list replaces the previous one in the container.
        assertBigList(main, "12293", "Live Updates", "Live update 3");
        assertEquals("the list left keeps no observer", observers, AppTestSupport.observers(ModelPosts.response_data));
        click(main, R.id.profile_liner);
        assertTrue(containerFragment(main) instanceof ProfileFragment);

        // Home restores the pager and app bar, hides the container and selects the first tab.
        click(main, R.id.home_liner);
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewpager).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.appbar).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.container).getVisibility());
        assertEquals(0, MainActivity.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void guestProfileGoesToLogin() throws Exception {
        // Set before main starts, so the screen takes the admob path for its interstitial.
        Admin.ad_type = "admob";
        MainActivity main = guest();
        Field ad = MainActivity.class.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        // The private interstitial field is replaced by reflection with an ad whose show does
        // nothing, so the profile tap is not held up by an ad screen.
        ad.set(main, new InterstitialAd() {
            @Override
            public void show(Activity activity) {
            }
        });
        // A guest has no profile: the tap finishes main and opens LoginActivity.
        click(main, R.id.profile_liner);
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class, AppTestSupport.next(main).getClass());
        // the interstitial request due 10 s after onCreate goes with the destroyed screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(main.isDestroyed());
        // The field still holds the assigned ad after 11 s, so the request posted for 10 s after
        // onCreate did not run once the screen was destroyed.
        assertNotNull(ad.get(main));
    }

    @Test
    public void drawerOpensLinksAndLogsOut() {
        MainActivity main = login();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Opened without animation, so the drawer is open at once.
        drawer.openDrawer(Gravity.START, false);
        // Runs the menu item's handler as a tap would.
        nav.getMenu().performIdentifierAction(R.id.nav_website, 0);
        assertEquals("https://news-site.example/", viewed(main));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The drawer closes with a slide; idling a second, driving computeScroll and idling again
        // lets the close finish before isDrawerOpen is read.
        drawer.computeScroll(); // what the next frame's draw does with the closing slide
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        nav.getMenu().performIdentifierAction(R.id.nav_privacy, 0);
        assertEquals("https://news-site.example/app-privacy-policy.html", viewed(main));

        // Logout clears the login flag and email, finishes main and restarts at the splash screen.
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertFalse(Admin.tinyDB.getBoolean("login"));
        assertEquals("", Admin.tinyDB.getString("email"));
        assertTrue(main.isFinishing());
        assertEquals(SplashscreenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badgeShowsUntilTheNotificationsScreenStoresTheNewest() {
        MainActivity main = guest();
        // The badge shows while the stored notif_title differs from the newest notification's
        // title.
        AppTestSupport.waitFor("the badge", () -> main.findViewById(R.id.badge_rel).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.notification_img).performClick();
        // Opening the notifications screen stores the newest title, "New job: Jobs post 23", in
        // tinyDB.
        AppTestSupport.next(main);
        AppTestSupport.waitFor("notif_title", () -> Admin.tinyDB.getString("notif_title").equals("New job: Jobs post 23"));

        MainActivity again = main(AppTestSupport.start());
        // Waiting for the notifications first means a hidden badge reflects the stored title
        // matching, not data that has not loaded yet.
        AppTestSupport.waitFor("the notifications", () -> ModelNotifications.response_data.getValue() != null);
        assertEquals(View.GONE, again.findViewById(R.id.badge_rel).getVisibility());
    }

    @Test
    public void updatePromptOpensTheStoreAndCloses() {
        // Row 1 of settings holds the served version; with 37 there, the dialog shows the
        // installed V.36 against V.37.
        AppTestSupport.backend().update("UPDATE settings SET value = '37' WHERE id = 1");
        MainActivity main = guest();
        Dialog dialog = waitForDialog(R.id.new_version_txt);
        assertEquals("V.36", ((TextView) dialog.findViewById(R.id.current_version_txt)).getText().toString());
        assertEquals("V.37", ((TextView) dialog.findViewById(R.id.new_version_txt)).getText().toString());
        dialog.findViewById(R.id.update_btn).performClick();
        assertFalse(dialog.isShowing());
        // The update tap closes the dialog, finishes main and opens this app's store page by its
        // application id.
        assertTrue(main.isFinishing());
        assertEquals("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID, viewed(main));
    }

    @Test
    public void updatePromptCloseLeavesAndCurrentVersionShowsNothing() {
        guest();
        // Waiting for the settings first means the missing dialog is checked after the version
        // comparison has run.
        AppTestSupport.waitFor("the settings", () -> ModelSettings.response_data.getValue() != null);
        assertNull(showing(R.id.new_version_txt));

        AppTestSupport.backend().update("UPDATE settings SET value = '37' WHERE id = 1");
        MainActivity main = main(AppTestSupport.start());
        waitForDialog(R.id.new_version_txt).findViewById(R.id.close_img).performClick();
        assertTrue(main.isFinishing());
        // Closing the prompt leaves the app without starting anything.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void topicAnalyticsAndInterstitialGoThroughTheirStandIns() throws Exception {
        // Reads the private topics and events collections of the messaging and analytics
        // instances, then clears them so that only this run's calls remain.
        Collection<?> topics = (Collection<?>) field(FirebaseMessaging.getInstance(), "topics");
        List<Pair<String, Bundle>> events = (List<Pair<String, Bundle>>) field(FirebaseAnalytics.getInstance(null), "events");
        topics.clear();
        events.clear();
        Admin.ad_type = "";
        Activity login = AppTestSupport.start();
        // ad_type is emptied and then awaited as admob, so the value must come from the login
        // screen's settings request, not from an earlier test.
        AppTestSupport.waitFor("the ad settings", () -> "admob".equals(Admin.ad_type));
        login.findViewById(R.id.skip_txt).performClick();
        // Uptime just before main is created, the start of the 10 s delay checked below.
        long created = SystemClock.uptimeMillis();
        MainActivity main = (MainActivity) AppTestSupport.next(login);
        Field ad = MainActivity.class.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        // As in guestProfileGoesToLogin, the field gets an ad whose show does nothing.
        ad.set(main, new InterstitialAd() {
            @Override
            public void show(Activity activity) {
            }
        });
        // Main subscribes to the "all" topic, and its latest analytics event is select_content
        // with content type image.
        assertTrue(topics.contains("all"));
        Pair<String, Bundle> event = events.get(events.size() - 1);
        assertEquals(FirebaseAnalytics.Event.SELECT_CONTENT, event.first);
        assertEquals("image", event.second.getString(FirebaseAnalytics.Param.CONTENT_TYPE));

        // the request is posted 10 s after onCreate; the stand-in's "no fill" clears the field
        for (int i = 0; i < 40 && ad.get(main) != null; i++) {
            // At most 40 half-second steps, 20 s in all; the loop stops as soon as the field is
            // cleared.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // At least 10 s must have passed, so the field was not cleared before the delayed request.
        assertTrue(SystemClock.uptimeMillis() >= created + 10000);
        assertNull(ad.get(main));
    }

    @Test
    public void backFromLatestNewsReturnsToTabsThenHomeLeavesOnSecondPress() throws Exception {
        MainActivity main = guest();
        Field last = AppSyncBackPressed.class.getDeclaredField("lastPress");
        last.setAccessible(true);
        // AppSyncBackPressed keeps the last press time in a static field; zeroing it makes the
        // first press on home the first of two, whatever an earlier test did.
        last.setLong(null, 0);
        Admin.post_viewing_ = "false"; // its value in a fresh process (no post opened)
        click(main, R.id.trending_liner);
        // Two seconds of main-looper time let pending list work run before back is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Back from Latest News returns to the tabs and sets is_on_home without finishing.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewpager).getVisibility());
        assertTrue(MainActivity.is_on_home);

        main.onBackPressed();
        // On home, the first press only shows the toast and selects tab 0; the next press, right
        // after it, finishes the screen.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MainActivity.tabLayout.getSelectedTabPosition());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backFromAPostReturnsToItsList() {
        MainActivity main = guest();
        MainActivity.tabLayout.getTabAt(1).view.performClick();
        ViewPager pager = main.findViewById(R.id.viewpager);
        View list = ((ViewPagerAdapter) pager.getAdapter()).getItem(1).getView();
        AppTestSupport.waitFor("the posts", () -> row(list, "Jobs post 23") != null);
        // Tapping the row opens the post as an HtmlFragment in the container over the pager.
        row(list, "Jobs post 23").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(containerFragment(main) instanceof HtmlFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.container).getVisibility());

        // Back removes the post and shows the pager again on the Jobs tab it was opened from.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewpager).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.container).getVisibility());
        assertEquals(1, pager.getCurrentItem());
        assertFalse(containerFragment(main) instanceof HtmlFragment);
    }

    static MainActivity login() {
        // Logs in through AppTestSupport and waits for the tabs.
        return main(AppTestSupport.loggedIn());
    }

    static MainActivity guest() {
        // Skips login and returns the main screen once its tabs exist.
        Activity login = AppTestSupport.start();
        login.findViewById(R.id.skip_txt).performClick();
        return main(AppTestSupport.next(login));
    }

    static MainActivity main(Activity activity) {
        // tabLayout is static, so the wait reads no state of the given activity; callers must pass
        // the screen they just started.
        AppTestSupport.waitFor("the tabs", () -> MainActivity.tabLayout.getTabCount() == 10);
        return (MainActivity) activity;
    }

    private static int universityLabel(ViewPager pager, int position) {
        // Returns the visibility of the page's university label, failing if the page is not a
        // PostsFragment.
        Fragment page = ((ViewPagerAdapter) pager.getAdapter()).getItem(position);
        assertTrue(page instanceof PostsFragment);
        return page.getView().findViewById(R.id.select_university_txt).getVisibility();
    }

    /** Waits until the tab's page shows its posts, the given one first, with no wait row. */
    private static void awaitNewest(MainActivity main, int tab, String newest) {
        View page = HomeTest.page(main, tab);
        ViewGroup list = page.findViewById(R.id.recycler);
        // All three conditions must hold together, because a filled list alone could still show
        // the previous category's rows.
        AppTestSupport.waitFor(newest, () -> page.findViewById(R.id.please_wait_liner).getVisibility() == View.GONE
                && list.getChildCount() > 0 && HomeTest.texts(list, R.id.title_txt).get(0).equals(newest));
    }

    private static Fragment containerFragment(MainActivity main) {
        // The fragment in the shared container, or null if none has been added.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void assertBigList(MainActivity main, String optionId, String title, String row) {
        // Checks container mode: pager hidden, container shown with a PostsBigFragment, and the
        // static category id and title set; it then waits for the given row to appear.
        assertEquals(View.GONE, main.findViewById(R.id.viewpager).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.container).getVisibility());
        assertTrue(containerFragment(main) instanceof PostsBigFragment);
        assertEquals(optionId, Posts.option_id);
        assertEquals(title, Posts.cat_title);
        AppTestSupport.waitFor(row, () -> row(containerFragment(main).getView(), row) != null);
    }

    private static String viewed(Activity from) {
        // Consumes the next started intent, asserts it is a VIEW intent and returns its data URI.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /** The newest dialog on screen that holds the view. */
    static Dialog showing(int viewId) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog back, so the latest showing dialog that has the view wins;
        // null when none does.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(viewId) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    static Dialog waitForDialog(int viewId) {
        // Polls until such a dialog shows, then looks it up once more to return it.
        AppTestSupport.waitFor("the dialog", () -> showing(viewId) != null);
        return showing(viewId);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the tap lets posted fragment transactions run before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for a TextView whose text equals title; from that view it climbs the
     * parents to the one with id liner, the row that takes the click.
     */
    private static View row(View view, String title) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(title)) {
            while (view.getId() != R.id.liner) {
                view = (View) view.getParent();
            }
            return view;
        }
        // The loop condition also tests the type, so a leaf that is not a ViewGroup returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = row(((ViewGroup) view).getChildAt(i), title);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    private static Object field(Object owner, String name) throws Exception {
        // Only fields declared on the object's own class are found, not inherited ones.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
