/*
 * Runs one shared scenario, pageRefreshAndSearch, on the three screens that list the 23 seeded
 * Jobs posts: a category tab page, the Latest News container fragment and the Posts activity
 * started directly. Each test prepares its screen and passes the root view. The scenario then
 * checks the first page of 20, load more, refresh and, where the screen has one, the search bar.
 */
package com.example.androidtemplate;

import static com.example.androidtemplate.AppTestSupport.loggedIn;
import static com.example.androidtemplate.AppTestSupport.waitFor;
import static com.example.androidtemplate.HomeTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.androidtemplate.Activities.MainActivity;
import com.example.androidtemplate.Activities.Posts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PostListTest {

    /**
     * Used to move the Jobs posts into another category before the list loads.
     */
    BackendServer db;

    @Before
    public void setUp() {
        db = AppTestSupport.backend();
    }

    @Test
    public void categoryTabPagesSearchesAndRefreshes() {
        MainActivity main = loggedIn();
        tile(main, R.id.recycler, 0);
        // Page 1 of the pager is the Jobs category.
        pageRefreshAndSearch(page(main, 1), true);
    }

    @Test
    public void bottomBarListPagesAndRefreshes() {
        MainActivity main = loggedIn();
        // The posts of 325 are removed first, then the Jobs posts (101) move into it, so Latest
        // News lists exactly the 23 posts the scenario expects.
        db.update("DELETE FROM term_relationships WHERE term_taxonomy_id = 325");
        db.update("UPDATE term_relationships SET term_taxonomy_id = 325 WHERE term_taxonomy_id = 101");
        main.findViewById(R.id.trending_liner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // PostsBigFragment hides its search bar, so only paging and refresh are there.
        pageRefreshAndSearch(main.getSupportFragmentManager().findFragmentById(R.id.container).getView(), false);
    }

    @Test
    public void postsActivityLaunchedDirectlyPagesSearchesAndRefreshes() {
        // Nothing in the app starts the Posts activity, so it is launched as the manifest declares it.
        Posts.option_id = "101";
        // Posts reads its category from these static fields, so they are set before launch.
        Posts.cat_title = "Jobs";
        Activity posts = AppTestSupport.open(new Intent(RuntimeEnvironment.getApplication(), Posts.class));
        assertEquals("Jobs", ((TextView) posts.findViewById(R.id.title_head_txt)).getText().toString());
        // The decor view is the root, since the activity's layout is the screen.
        pageRefreshAndSearch(posts.getWindow().getDecorView(), true);
    }

    /** Drives the Jobs posts on the list screen in root: first page, load more, refresh and, if it has one, the search bar. */
    private static void pageRefreshAndSearch(View root, boolean searchBar) {
        RecyclerView list = root.findViewById(R.id.recycler);
        View more = root.findViewById(R.id.load_more_btn);
        // The first page holds 20 posts, newest first, with load more shown because more remain.
        await(list, 20);
        assertEquals("Jobs post 23", texts(list, R.id.title_txt).get(0));
        assertEquals(View.VISIBLE, more.getVisibility());
        AppTestSupport.settled(); // a tab's neighbour page loads page 0 too
        more.performClick();
        await(list, 23);
        // After 23 there is nothing more to load, so the button hides.
        assertEquals(View.GONE, more.getVisibility());
        refresh(root.findViewById(R.id.swiper));
        // Refresh drops the loaded pages and returns to the first 20.
        await(list, 20);
        if (!searchBar) {
            return;
        }
        EditText search = root.findViewById(R.id.searchEdt);
        // The search ignores letter case: "POST 2" matches Jobs post 2, 20, 21, 22 and 23, five
        // rows.
        search.setText("POST 2");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(list, 5);
        // The cross clears the text and restores the unfiltered first page.
        root.findViewById(R.id.cross_img).performClick();
        await(list, 20);
        assertEquals("", search.getText().toString());
        // A blank query of only a space is rejected with a field error.
        search.setText(" ");
        root.findViewById(R.id.searchImg).performClick();
        assertEquals("type something to search", search.getError().toString());
    }

    private static void await(RecyclerView list, int rows) {
        waitFor(rows + " posts", () -> list.getAdapter().getItemCount() == rows);
    }
}
