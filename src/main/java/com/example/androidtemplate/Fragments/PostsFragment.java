/*
 * Shows the same paged, searchable post list as the larger screen and sends post taps through
 * BaseFragment's interstitial helper. It also has an optional university picker row, whose
 * visibility the caller passes to the constructor. The constructor stores that value in the
 * arguments bundle, and onCreateView reads it back from there. Every trigger sets page and search
 * and calls ModelPosts.load; the single observer on the shared ModelPosts.response_data replaces
 * the rows on page 0 and appends on later pages. Becoming the visible tab sets page to 0 and shows
 * the wait row again.
 */
package com.example.androidtemplate.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.androidtemplate.Activities.MainActivity;
import com.example.androidtemplate.Activities.Posts;
import com.example.androidtemplate.Adapters.CategoriesAdapter;
import com.example.androidtemplate.Adapters.PostsAdapter;
import com.example.androidtemplate.Models.ModelPosts;
import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.R;
import com.example.androidtemplate.Reqs.PostsResponseItem;
import com.google.android.gms.ads.AdView;
import com.teamup.app_sync.AppSyncKeyboardSettings;
import com.teamup.app_sync.AppSyncTextUtils;

import java.util.ArrayList;

import androidx.lifecycle.viewmodel.CreationExtras;

import org.jetbrains.annotations.NotNull;

public class PostsFragment extends BaseFragment {
    View view;
    PostsAdapter adapter;
    ArrayList<PostsResponseItem> list;
    RecyclerView recycler;
    SwipeRefreshLayout swiper;
    Button load_more_btn;
    LinearLayoutCompat please_wait_liner;
    int last_loaded = 0;
    int page = 0;
    boolean loading = false;
    ProgressBar prog;
    EditText searchEdt;
    ImageView cross_img, searchImg;
    String search = "";

    Context context;
    /**
     * Static flag set on each resume, separate from the string Admin.post_viewing set when the
     * list is built.
     */
    public static boolean post_viewing = false;
    /**
     * A View visibility constant passed straight to setVisibility on the picker row.
     */
    int select_university_visibility;
    TextView select_university_txt;

    AdView mAdView;

    public PostsFragment() {
        // The system re-creates a restored fragment with this; its arguments keep the visibility.
    }

    /**
     * The value goes into the arguments bundle as well as the field, because onCreateView reads it
     * only from the bundle.
     */
    public PostsFragment(int select_university_visibility) {
        this.select_university_visibility = select_university_visibility;
        Bundle arguments = new Bundle();
        arguments.putInt("select_university_visibility", select_university_visibility);
        setArguments(arguments);
    }

    private void handle_init_views() {
        select_university_txt = view.findViewById(R.id.select_university_txt);
        please_wait_liner = view.findViewById(R.id.please_wait_liner);
        recycler = view.findViewById(R.id.recycler);
        swiper = view.findViewById(R.id.swiper);
        load_more_btn = view.findViewById(R.id.load_more_btn);
        prog = view.findViewById(R.id.prog);
        searchEdt = view.findViewById(R.id.searchEdt);
        searchImg = view.findViewById(R.id.searchImg);
        cross_img = view.findViewById(R.id.cross_img);
    }

    private void handle_recycler_model() {
        // The recycler and button stay hidden until the first non-null batch; the observer reveals
        // the recycler.
        recycler.setVisibility(View.GONE);
        load_more_btn.setVisibility(View.GONE);
        Admin.post_viewing = "true";
        list = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PostsAdapter(list) {
            @Override
            protected void postClick() {
                // A post tap in the adapter goes through the interstitial helper inherited
                // from BaseFragment.
                facebookInterstitialAd(0, false, context);
            }
        };
        recycler.setAdapter(adapter);
        swiper.setRefreshing(true);
        ModelPosts.load(page, Posts.option_id, search);

        // The load is requested first; then the shared LiveData is set to null and the rows
        // emptied. The observer registered below therefore starts with null, which only hides the
        // button, instead of a batch another screen left behind.
        ModelPosts.response_data.setValue(null);
        list.clear();
        adapter.notifyDataSetChanged();

        ModelPosts.response_data.observe(getViewLifecycleOwner(), new Observer<ArrayList<PostsResponseItem>>() {
            @Override
            public void onChanged(ArrayList<PostsResponseItem> model) {
                if (model != null) {

                    please_wait_liner.setVisibility(View.GONE);
                    recycler.setVisibility(View.VISIBLE);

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
                        prog.setVisibility(View.GONE);
                        // Unlike the larger screen, a non-null batch of another size leaves the
                        // button as it was. Example: 20 posts show the button, a tap hides it, and
                        // 7 more arrive, so it stays hidden with 27 rows.
                        load_more_btn.setVisibility(View.VISIBLE);
                    }


                } else {


                    // A null value, including the reset above, only hides the load-more button.
                    load_more_btn.setVisibility(View.GONE);
                }

            }
        });


    }


    private void handle_swiper() {
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // page returns to 0 so the refreshed first page replaces the rows.
                page = 0;
                ModelPosts.load(0, Posts.option_id, search);

            }
        });
    }

    private void Handle_pagination() {
        load_more_btn.setOnClickListener(view1 -> {
            // The button disappears until a further full batch of 20 arrives.
            load_more_btn.setVisibility(View.GONE);
            prog.setVisibility(View.VISIBLE);
            page = page + 1;
            ModelPosts.load(page, Posts.option_id, search);
        });
    }

    private void Handle_search_bar() {
        cross_img.setVisibility(View.GONE);

        searchImg.setOnClickListener(view1 -> {
            search = searchEdt.getText().toString().trim();
            // search is stored even when rejected, so a later swipe or load-more tap sends the
            // rejected text.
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
                // Only the cross's visibility tracks typing; no load happens until the search icon
                // or the Done key is used.
                String temp_search = searchEdt.getText().toString().trim();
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
        // This clears the field, which hides the cross through the watcher. Reading the field back
        // sets search to the empty string.
        searchEdt.setText("");
        search = searchEdt.getText().toString().trim();
        swiper.setRefreshing(true);
        ModelPosts.load(page, Posts.option_id, search);
    }


    private void Handle_select_university_if_university_tab() {
        // Must run after handle_init_views, which finds select_university_txt.
        select_university_txt.setVisibility(select_university_visibility);
        // Logs MainActivity.current_tab at wtf level, with a tag built from the class name and an
        // Admin helper value.
        Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "MainActivity.current_tab : " + MainActivity.current_tab);
        select_university_txt.setOnClickListener(view1 -> {
            // The tap opens the university dialog through a static method on CategoriesAdapter.
            CategoriesAdapter.Handle_show_univerisity_dialog(context);
        });
    }

    private void Handle_admob_banner_ad() {
    }

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // View models made by the default factory get an empty extras set.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.post_fragment, container, false);
        context = getActivity();
        // Read from the arguments instead of the field, so a re-created instance still gets the
        // value; requireArguments throws IllegalStateException when no bundle was set.
        select_university_visibility = requireArguments().getInt("select_university_visibility");
        // Static and overwritten by each fragment that creates its view.
        Admin.childFragmentManager = getChildFragmentManager();

        handle_init_views();
        Handle_select_university_if_university_tab();
        handle_recycler_model();
        handle_swiper();
        Handle_pagination();
        Handle_search_bar();
        Handle_admob_banner_ad();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.is_on_home = false;
        // Set on every resume, so it is true whenever this screen is the one most recently
        // resumed.
        post_viewing = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The selected tab's own page-0 answer replaces its rows.
            page = 0;
            // This hint can arrive before onCreateView, while the views are still null, so only
            // the page reset happens then.
            if (please_wait_liner != null) {
                please_wait_liner.setVisibility(View.VISIBLE);
            }
        }
    }
}
