package com.example.androidtemplate;

import static com.example.androidtemplate.AppTestSupport.loggedIn;
import static com.example.androidtemplate.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.example.androidtemplate.Activities.MainActivity;
import com.example.androidtemplate.Fragments.PostsBigFragment;
import com.example.androidtemplate.Models.ModelBanners;
import com.example.androidtemplate.Models.ModelBanners2;
import com.example.androidtemplate.Models.ModelCategories;
import com.example.androidtemplate.Models.ModelSponsorAds;
import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.Reqs.UniversityReq;
import com.teamup.app_sync.AppSyncCustomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import server.BackendServer;

/**
 * Robolectric tests of the home page and of what its taps lead to, each starting from a freshly
 * seeded backend and a logged-in MainActivity. Tests change seed rows through db.update, trigger a
 * pull to refresh and poll with waitFor until grids, carousels or tabs show the new state. The
 * helpers find pager pages by FragmentPagerAdapter's fragment tag, read row texts and turn taps
 * into the intents they start.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    BackendServer db;

    @Before
    public void setUp() {
        // Runs before every test: it stops screens left by the previous test and reloads the seed,
        // so each test's db.update starts from the same rows.
        db = AppTestSupport.backend();
    }

    @Test
    public void homeShowsCategoriesAndCarouselsOpensLinksAndRefreshes() {
        MainActivity main = loggedIn();
        View home = home(main);
        RecyclerView top = home.findViewById(R.id.recycler);
        assertEquals(Arrays.asList("Jobs", "Results", "University", "Admit Card", "Syllabus", "Scholarship"), texts(top, R.id.title_txt));
        assertEquals(Arrays.asList("Exams", "Schemes", "Education"), texts(home.findViewById(R.id.recycler_2), R.id.title_txt));
        // The first tile's image must come from the placeholder drawable resource, which is read
        // through the drawable's shadow.
        assertEquals(R.drawable.image_place_holder, shadowOf(((ImageView) top.getChildAt(0).findViewById(R.id.img)).getDrawable()).getCreatedFromResId());

        // The carousels and the referral code come after the grids, so all four are polled
        // together; each carousel shows two seed rows.
        waitFor("the carousels and the referral code", () -> slides(home, R.id.carousel).getAdapter().getItemCount() == 2
                && slides(home, R.id.carousel_ads).getAdapter().getItemCount() == 2
                && slides(home, R.id.carousel_ads_2).getAdapter().getItemCount() == 2 && Admin.tinyDB.getString("owned_referral").equals("1234"));
        assertEquals("https://example.com/banner-1", slideLink(home, R.id.carousel));
        assertEquals("https://example.com/sponsor-1", slideLink(home, R.id.carousel_ads));
        // The third carousel's first slide starts a share chooser instead of a link, and the
        // shared text carries the referral code stored in tinyDB.
        assertTrue(sharedText(clicked(slides(home, R.id.carousel_ads_2).getChildAt(0))).contains("Enter my referral code: 1234\n"));
        assertEquals(Arrays.asList("https://telegram.me/acmeguide", "https://www.instagram.com/acmeguide/", "https://www.facebook.com/acmeguide/",
                "https://www.youtube.com/c/acmeguide/videos"), IntStream.of(R.id.telegram_img, R.id.insta_img, R.id.facebook_img, R.id.yt_img)
                .mapToObj(id -> clicked(home.findViewById(id)).getDataString()).collect(Collectors.toList()));

        db.update("UPDATE banners SET link = 'https://example.com/new-banner' WHERE id = 1");
        db.update("UPDATE sponsor_ads SET link = 'https://example.com/new-sponsor' WHERE id = 1");
        db.update("UPDATE categories SET title = 'Jobs today' WHERE id = 1");
        // Counts are taken before the refresh, so the refresh and the later page rebuild can both
        // be checked against them.
        List<Integer> observers = observerCounts();
        SwipeRefreshLayout swiper = home.findViewById(R.id.swiper);
        refresh(swiper);
        // Six top tiles after a reload of nine categories show the reload replaced the old list
        // instead of adding to it.
        waitFor("the reloaded carousels and categories", () -> !swiper.isRefreshing() && top.getChildCount() == 6 && texts(top, R.id.title_txt).get(0).equals("Jobs today")
                && slideLink(home, R.id.carousel).endsWith("new-banner") && slideLink(home, R.id.carousel_ads).endsWith("new-sponsor"));
        assertEquals("a refresh adds no observer", observers, observerCounts());

        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(5, false); // the home page's view goes
        pager.setCurrentItem(0, false);
        // Waits for the rebuilt home view's grids before the counts are compared.
        home(main);
        assertEquals("a new view of the page adds no observer", observers, observerCounts());
    }

    @Test
    public void aRefreshWithFewerCategoriesFillsTheGridsItReaches() {
        View home = home(loggedIn());
        RecyclerView top = home.findViewById(R.id.recycler);
        RecyclerView bottom = home.findViewById(R.id.recycler_2);
        SwipeRefreshLayout swiper = home.findViewById(R.id.swiper);
        // The seed yields six tiles on top and three below; keeping ids 1 to 7 should leave six
        // and one, and keeping ids 1 to 4 leaves four and none.
        db.update("DELETE FROM categories WHERE id > 7");
        refresh(swiper);
        waitFor("six and one", () -> !swiper.isRefreshing() && top.getChildCount() == 6 && bottom.getChildCount() == 1);
        db.update("DELETE FROM categories WHERE id > 4");
        refresh(swiper);
        waitFor("four and none", () -> !swiper.isRefreshing() && top.getChildCount() == 4 && bottom.getChildCount() == 0);
    }

    @Test
    public void aCategoryWithNoTitleStillOpensItsTab() {
        // Changed before loggedIn, so the first load already carries the null title.
        db.update("UPDATE categories SET title = NULL WHERE id = 2");
        MainActivity main = loggedIn();
        tile(main, R.id.recycler, 1);
        assertEquals(2, MainActivity.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void categoryTilesSelectTheirTabsWhichShowDecodedTitles() {
        MainActivity main = loggedIn();
        // Tile positions map to tabs one place further on, since tab 0 is the home page: tile 1
        // selects tab 2.
        tile(main, R.id.recycler, 1);
        assertEquals(2, MainActivity.tabLayout.getSelectedTabPosition());
        RecyclerView results = page(main, 2).findViewById(R.id.recycler);
        waitFor("the Results posts", () -> results.getChildCount() == 3);
        // The expected titles are the decoded forms, and with these three posts load_more_btn
        // stays GONE.
        assertEquals(Arrays.asList("Results post 3", "100% pass in exam", "Result declared today"), texts(results, R.id.title_txt));
        assertEquals(View.GONE, page(main, 2).findViewById(R.id.load_more_btn).getVisibility());

        // home_liner brings the pager back to page 0; the bottom grid's first tile then selects
        // the tab titled Exams.
        main.findViewById(R.id.home_liner).performClick();
        home(main);
        tile(main, R.id.recycler_2, 0);
        assertEquals("Exams", MainActivity.tabLayout.getTabAt(MainActivity.tabLayout.getSelectedTabPosition()).getText());
    }

    @Test
    public void universityTileOpensTheUniversityDialog() {
        MainActivity main = loggedIn();
        tile(main, R.id.recycler, 2);
        assertEquals(Admin.university_list().stream().map(UniversityReq::getTitle).collect(Collectors.toList()), texts(dialogList(), R.id.title_txt));
        AppSyncCustomDialog.view2.findViewById(R.id.close_img).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tile(main, R.id.recycler, 2);
        // Row 1 is id "2002"; picking it must close the dialog and show PostsBigFragment in
        // R.id.container with that university's two posts, newest first.
        clicked(dialogList().getChildAt(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.container).getVisibility());
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof PostsBigFragment);
        RecyclerView posts = shown.getView().findViewById(R.id.recycler);
        waitFor("the university's posts", () -> posts.getChildCount() == 2);
        assertEquals(Arrays.asList("Magadh University notice 2", "Magadh University notice 1"), texts(posts, R.id.title_txt));
    }

    /** The home page once its category grids are filled. */
    static View home(MainActivity main) {
        // Page 0 exists once the pager creates it, and three tiles in its bottom grid mark the
        // seed's category load as done.
        waitFor("the home grids", () -> page(main, 0) != null && ((ViewGroup) page(main, 0).findViewById(R.id.recycler_2)).getChildCount() == 3);
        return page(main, 0);
    }

    /** Taps a tile of a home grid. */
    static void tile(MainActivity main, int grid, int position) {
        clicked(((ViewGroup) home(main).findViewById(grid)).getChildAt(position));
    }

    /** The view of the ViewPager's page for the given tab. */
    static View page(MainActivity main, int tab) {
        // FragmentPagerAdapter tags each page's fragment with "android:switcher:", the pager id
        // and the item id, which defaults to the position; this returns null until the page is
        // attached.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
        return f == null ? null : f.getView();
    }

    static List<String> texts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row must hold a TextView with that id, or findViewById returns null and getText
            // throws.
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Clicks the view; returns the intent that started, or null. */
    static Intent clicked(View view) {
        // Drains intents left by earlier actions, so the intent returned below is the one this
        // click started.
        while (shadowOf((Activity) view.getContext()).getNextStartedActivity() != null) {
        }
        view.performClick();
        // Idles the main looper so work the click posted has run before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((Activity) view.getContext()).getNextStartedActivity();
    }

    static String sharedText(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser wraps the real share intent in EXTRA_INTENT, so the text is read from that
        // inner intent.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** A pull to refresh: the spinner shows and the layout's listener runs. */
    static void refresh(SwipeRefreshLayout swiper) {
        try {
            // setRefreshing(true) alone never calls the listener, so the private mListener is
            // fetched by reflection and called directly, as a real swipe would.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swiper.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swiper)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static List<Integer> observerCounts() {
        return Arrays.asList(AppTestSupport.observers(ModelCategories.response_data), AppTestSupport.observers(ModelBanners.response_data),
                AppTestSupport.observers(ModelBanners2.response_data), AppTestSupport.observers(ModelSponsorAds.response_data));
    }

    private static RecyclerView slides(View home, int carousel) {
        // A carousel view holds its RecyclerView as child 0, and the slides are that list's
        // children.
        return (RecyclerView) ((ViewGroup) home.findViewById(carousel)).getChildAt(0);
    }

    private static String slideLink(View home, int carousel) {
        // Tapping the first slide starts an intent whose data string is the slide's link.
        return clicked(slides(home, carousel).getChildAt(0)).getDataString();
    }

    private static RecyclerView dialogList() {
        // The dialog's content is reached through the static AppSyncCustomDialog.view2, whose list
        // shows one row per university.
        return AppSyncCustomDialog.view2.findViewById(R.id.recycler);
    }
}
