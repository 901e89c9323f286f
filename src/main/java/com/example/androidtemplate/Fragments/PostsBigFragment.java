/*
 * Shows a paged, searchable list of posts for Posts.option_id, fed by the shared ModelPosts
 * loader. onCreateView finds the views and registers one observer on ModelPosts.response_data,
 * then wires the triggers. The triggers are the first load, swipe, the load-more button, search
 * and clear; each only sets page and search and calls ModelPosts.load. The observer reads page to
 * decide whether a batch replaces or extends the rows, so every trigger must set page before
 * calling load. It also sets static flags in Admin and MainActivity, one of them after a 1000 ms
 * delay that onDestroyView cancels.
 */
package com.example.androidtemplate.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.androidtemplate.Activities.MainActivity;
import com.example.androidtemplate.Activities.Posts;
import com.example.androidtemplate.Adapters.PostsBigAdapter;
import com.example.androidtemplate.Models.ModelPosts;
import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.R;
import com.example.androidtemplate.Reqs.PostsResponseItem;
import com.teamup.app_sync.AppSyncKeyboardSettings;
import com.teamup.app_sync.AppSyncTextUtils;

import java.util.ArrayList;

import androidx.lifecycle.viewmodel.CreationExtras;

import org.jetbrains.annotations.NotNull;

public class PostsBigFragment extends Fragment {
    View view;
    PostsBigAdapter adapter;
    ArrayList<PostsResponseItem> list;
    RecyclerView recycler;
    SwipeRefreshLayout swiper;
    Button load_more_btn;
    LinearLayoutCompat please_wait_liner;
    /**
     * Size of the latest non-null batch; only the value 20 brings back the load-more button.
     */
    int last_loaded = 0;
    /**
     * Index of the most recently requested page: load-more raises it by one, while swipe, search
     * and clear set it back to 0.
     */
    int page = 0;
    boolean loading = false;
    ProgressBar prog;
    EditText searchEdt;
    LinearLayoutCompat search_liner;
    ImageView cross_img, searchImg;
    /**
     * Trimmed query sent with every load; swipe and load-more resend it, so searching "java" then
     * tapping load more asks for page 1 of "java".
     */
    String search = "";

    Context context;
    Handler handler;
    /**
     * Static, so it stays set after this instance is gone; onResume sets it to true.
     */
    public static boolean big_fragment_opened = false;

    /**
     * Must run before the other handlers, which all read these fields; the ids come from the
     * post_fragment layout inflated in onCreateView.
     */
    private void handle_init_views() {
        please_wait_liner = view.findViewById(R.id.please_wait_liner);
        search_liner = view.findViewById(R.id.search_liner);
        recycler = view.findViewById(R.id.recycler);
        swiper = view.findViewById(R.id.swiper);
        load_more_btn = view.findViewById(R.id.load_more_btn);
        prog = view.findViewById(R.id.prog);
        searchEdt = view.findViewById(R.id.searchEdt);
        searchImg = view.findViewById(R.id.searchImg);
        cross_img = view.findViewById(R.id.cross_img);
    }

    private void handle_recycler_model() {
        list = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PostsBigAdapter(list);
        recycler.setAdapter(adapter);
        // The spinner shows until the observer receives the first non-null batch.
        swiper.setRefreshing(true);
        ModelPosts.load(page, Posts.option_id, search);

        // Bound to the view lifecycle, so a recreated view registers a fresh observer. Because
        // response_data is a shared static LiveData, the observer also receives whatever value it
        // already holds as soon as it becomes active.
        ModelPosts.response_data.observe(getViewLifecycleOwner(), new Observer<ArrayList<PostsResponseItem>>() {
            @Override
            public void onChanged(ArrayList<PostsResponseItem> model) {
                // A null value is ignored entirely, leaving the wait row, spinner and button as
                // they were.
                if (model != null) {

                    please_wait_liner.setVisibility(View.GONE);

                    // Page 0 replaces the rows and later pages append. For example, 20 posts then
                    // 7 posts gives 27 rows, and the button is hidden after the second batch.
                    if (page == 0) {
                        list.clear();
                    }


                    last_loaded = model.size();
                    prog.setVisibility(View.GONE);
                    loading = false;
                    list.addAll(model);
                    adapter.notifyDataSetChanged();


                    swiper.setRefreshing(false);

                    // a full page means more posts may follow
                    if (last_loaded == 20) {
                        // The button shows only after a batch of exactly 20 posts.
                        prog.setVisibility(View.GONE);
                        load_more_btn.setVisibility(View.VISIBLE);
                    } else {
                        load_more_btn.setVisibility(View.GONE);
                    }


                }

            }
        });


    }


    private void handle_swiper() {
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Resetting page first makes the observer replace the rows instead of appending
                // the refreshed page 0.
                page = 0;
                ModelPosts.load(0, Posts.option_id, search);

            }
        });
    }

    private void Handle_pagination() {
        load_more_btn.setOnClickListener(view1 -> {
            // Hiding the button while the request is pending stops a second tap from requesting
            // another page before this one arrives.
            load_more_btn.setVisibility(View.GONE);
            prog.setVisibility(View.VISIBLE);
            page = page + 1;
            ModelPosts.load(page, Posts.option_id, search);
        });
    }

    private void Handle_search_bar() {
        // The whole search row starts hidden on this screen, although its listeners are still
        // wired below.
        search_liner.setVisibility(View.GONE);
        cross_img.setVisibility(View.GONE);

        searchImg.setOnClickListener(view1 -> {
            search = searchEdt.getText().toString().trim();
            // search is assigned before the check, so rejected input is still stored and later
            // swipes or load-more taps send it.
            if (AppSyncTextUtils.check_empty_and_null(search)) {
                page = 0;
                swiper.setRefreshing(true);
                ModelPosts.load(page, Posts.option_id, search);
            } else {
                searchEdt.setError("type something to search");
            }
        });

        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's Done key reuses the search icon's click path, then hides the
                // keyboard; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    searchImg.callOnClick();
                    AppSyncKeyboardSettings.hideKeyBoard(context);
                    return true;
                }
                return false;
            }
        });

        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String temp_search = searchEdt.getText().toString().trim();
                // The cross is visible only while the field holds text that the helper accepts.
                if (AppSyncTextUtils.check_empty_and_null(temp_search)) {
                    cross_img.setVisibility(View.VISIBLE);
                } else {
                    cross_img.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        cross_img.setOnClickListener(view1 -> {
            Handle_close_search();
        });
    }

    private void Handle_close_search() {
        page = 0;
        // Clearing the field fires the text watcher, which hides the cross. Reading the field back
        // leaves search as the empty string for this and later loads.
        searchEdt.setText("");
        search = searchEdt.getText().toString().trim();
        swiper.setRefreshing(true);
        ModelPosts.load(page, Posts.option_id, search);
    }


    public PostsBigFragment() {
    }

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // View models made by the default factory get an empty extras set, not this fragment's
        // arguments or saved state.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.post_fragment, container, false);
        context = getActivity();
        // Admin.post_viewing is cleared at once, while Admin.big_post_viewing turns "true" only
        // 1000 ms later, unless this view is gone by then.
        Admin.post_viewing = "false";

        // Built without a Looper, so it posts to the thread running onCreateView, which is the
        // main thread.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Admin.big_post_viewing = "true";
            }
        }, 1000);

        // Static and overwritten by each fragment that creates its view, so it holds the most
        // recent one's child manager.
        Admin.childFragmentManager = getChildFragmentManager();

        // Order matters: the views must exist before the observer and listeners use them, and the
        // first load starts inside handle_recycler_model.
        handle_init_views();
        handle_recycler_model();
        handle_swiper();
        Handle_pagination();
        Handle_search_bar();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null token removes every pending runnable on this handler, including the delayed
        // flag write.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.is_on_home = false;
        big_fragment_opened = true;
    }
}
