/*
 * Shows a list of posts that loads page by page, can be searched and can be refreshed by swiping.
 * Every load goes through ModelPosts.load(page, option_id, search). The single observer registered
 * in handle_recycler_model receives every result. When page is 0 it replaces the list, and
 * otherwise it appends. The page and search fields are shared by all the listeners, so a load-more
 * request keeps the current query. The static option_id and cat_title are read when this screen
 * builds its toolbar and starts loads, so callers set them before launching it.
 */
package com.example.androidtemplate.Activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.androidtemplate.Adapters.PostsAdapter;
import com.example.androidtemplate.Fragments.HtmlFragment;
import com.example.androidtemplate.Models.ModelPosts;
import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.R;
import com.example.androidtemplate.Reqs.PostsResponseItem;
import com.teamup.app_sync.AppSyncChangeNavigationColor;
import com.teamup.app_sync.AppSyncKeyboardSettings;
import com.teamup.app_sync.AppSyncTextUtils;

import java.util.ArrayList;

public class Posts extends AppCompatActivity
{

    RecyclerView recycler;
    SwipeRefreshLayout swiper;
    PostsAdapter adapter;
    EditText searchEdt;
    ImageView searchImg, cross_img;
    Context context;
    public static int position = 0;
    ArrayList<PostsResponseItem> list;
    public static boolean refresh_needed = false;
    /**
     * Holds the size of the most recent response, which decides whether the load-more button is
     * shown.
     */
    int last_loaded = 0;
    Button load_more_btn;
    ProgressBar prog;
    public static boolean manage = false;
    public static String id = "0";
    public static String selected_txt = "";
    /**
     * Sent as the second argument of every load, so all pages and searches are drawn from the same
     * option.
     */
    public static String option_id = "";
    /**
     * A zero-based page index. A value of 0 tells the observer to clear the list before adding the
     * response.
     */
    int page = 0;
    /**
     * Holds the trimmed query last submitted. Every load passes it, so load-more and swipe-refresh
     * continue the active search, and an empty value loads without a filter.
     */
    String search = "";
    public static String cat_title = "Bihar Help";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppSyncChangeNavigationColor.change(Posts.this);
        setContentView(R.layout.activity_posts);

        TextView title_head_txt = findViewById(R.id.title_head_txt);
        ImageView go_back_img = findViewById(R.id.go_back_img);
        // The toolbar title comes from the static cat_title as it stands when the screen is
        // created.
        Admin.HandleToolBar(Posts.this, cat_title, go_back_img, title_head_txt);

        context = this;

        // Views must be bound first, because the later setup methods use recycler, swiper, prog
        // and the search widgets.
        handle_init_views();
        handle_recycler_model();
        handle_swiper();
        Handle_pagination();
        Handle_search_bar();
    }

    private void handle_init_views()
    {
        recycler = findViewById(R.id.recycler);
        swiper = findViewById(R.id.swiper);
        load_more_btn = findViewById(R.id.load_more_btn);
        prog = findViewById(R.id.prog);
        searchEdt = findViewById(R.id.searchEdt);
        searchImg = findViewById(R.id.searchImg);
        cross_img = findViewById(R.id.cross_img);
    }

    private void handle_recycler_model()
    {
        list = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(Posts.this));
        // The adapter is given this same list instance, so changing list and then calling
        // notifyDataSetChanged refreshes what is shown.
        adapter = new PostsAdapter(list)
        {
            @Override
            protected void postClick()
            {
                // Tapping a post passes a new HtmlFragment to Admin.loadFrag_add_back with
                // Admin.fragmentManager.
                Admin.loadFrag_add_back(new HtmlFragment(), Admin.fragmentManager);
            }
        };
        recycler.setAdapter(adapter);

        // The refresh spinner is shown before the first request and is cleared only by a non-null
        // response in the observer.
        swiper.setRefreshing(true);
        ModelPosts.load(page, option_id, search);
        ModelPosts.response_data.observe(this, new Observer<ArrayList<PostsResponseItem>>()
        {
            @Override
            public void onChanged(ArrayList<PostsResponseItem> responses)
            {
                // A null response is ignored completely, so the spinner and progress bar stay in
                // whatever state they were in.
                if (responses != null)
                {
                    // For example, after two taps on load more, page is 2 and a 20-item response
                    // makes the list grow from 40 to 60 items. A refresh, a search or a closed
                    // search resets page to 0 so the old rows are dropped.
                    if (page == 0)
                    {
                        list.clear();
                    }
                    last_loaded = responses.size();
                    prog.setVisibility(View.GONE);
                    loading = false;
                    list.addAll(responses);
                    adapter.notifyDataSetChanged();
                    swiper.setRefreshing(false);

                    refresh_needed = false;
                    // a full page means more posts may follow
                    if (last_loaded == 20)
                    {
                        // For example, a response of 20 shows the button, while a response of 13
                        // hides it, and pagination stays stopped until page returns to 0.
                        prog.setVisibility(View.GONE);
                        load_more_btn.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        load_more_btn.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    private void handle_swiper()
    {
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Resetting page makes the observer replace the list. The current search is kept,
                // so the refresh reloads the first page of that query.
                page = 0;
                ModelPosts.load(0, option_id, search);
            }
        });
    }

    boolean loading = false;

    private void Handle_pagination()
    {
        load_more_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The button is hidden before page is incremented, so a second tap can't request
                // another page until the response shows the button again.
                load_more_btn.setVisibility(View.GONE);
                prog.setVisibility(View.VISIBLE);
                // page is incremented before the load because the observer checks it to decide
                // between appending and replacing.
                page++;
                ModelPosts.load(page, option_id, search);
            }
        });
    }


    private void Handle_search_bar()
    {
        // The clear icon starts hidden. The text watcher below shows it once non-blank text is
        // typed.
        cross_img.setVisibility(View.GONE);
        searchImg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // search is overwritten even when the input turns out to be blank. In that case
                // nothing reloads, but a later refresh or load-more uses the empty query.
                search = searchEdt.getText().toString().trim();
                // A true result is taken to mean the text is non-empty, so only then is the first
                // page reloaded.
                if (AppSyncTextUtils.check_empty_and_null(search))
                {
                    page = 0;
                    swiper.setRefreshing(true);
                    ModelPosts.load(page, option_id, search);
                }
                else
                {
                    searchEdt.setError("type something to search");
                }
            }
        });

        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // The Done key reuses the search button's handler, then hides the keyboard.
                // Returning true consumes the action, and other actions are left to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    searchImg.callOnClick();
                    AppSyncKeyboardSettings.hideKeyBoard(context);
                    return true;
                }
                return false;
            }
        });

        searchEdt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The clear icon is visible exactly when the trimmed text is non-empty, so text
                // made only of spaces keeps it hidden.
                if (AppSyncTextUtils.check_empty_and_null(searchEdt.getText().toString().trim()))
                {
                    cross_img.setVisibility(View.VISIBLE);
                }
                else
                {
                    cross_img.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
        cross_img.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Handle_close_search();
            }
        });
    }

    private void Handle_close_search()
    {
        page = 0;
        searchEdt.setText("");
        // Reading the text back after clearing it leaves search empty, so the reload fetches the
        // unfiltered first page.
        search = searchEdt.getText().toString().trim();
        swiper.setRefreshing(true);
        ModelPosts.load(page, option_id, search);
    }

    @Override
    public void onBackPressed()
    {
        // The length is not trimmed, so even spaces make back clear the search instead of leaving
        // the screen.
        if (searchEdt.getText().length() > 0)
        {
            Handle_close_search();
        }
        else
        {
            super.onBackPressed();
            Admin.OverrideNow(Posts.this);
        }

    }
}
