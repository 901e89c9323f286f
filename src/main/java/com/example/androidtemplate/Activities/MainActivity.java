/*
 * Hosts the app's main screen: a tabbed pager of post fragments built from downloaded categories,
 * a bottom bar that swaps the pager for single fragments in a container, a navigation drawer, and
 * dialogs for referral codes and app updates. onCreate wires views first, then attaches LiveData
 * observers on shared model classes; each observer reacts when its model's load posts a result.
 * State is shared through static fields here and on Admin (flags such as is_on_home, post_viewing,
 * big_post_viewing and splash), which onBackPressed and onResume read to decide whether to return
 * to the home tab. A delayed interstitial ad is scheduled on ad_handler and cancelled in
 * onDestroy.
 */
package com.example.androidtemplate.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.appolica.flubber.Flubber;
import com.example.androidtemplate.Adapters.ViewPagerAdapter;
import com.example.androidtemplate.BuildConfig;
import com.example.androidtemplate.Fragments.HomeFragment;
import com.example.androidtemplate.Fragments.HtmlFragment;
import com.example.androidtemplate.Fragments.PostsBigFragment;
import com.example.androidtemplate.Fragments.PostsFragment;
import com.example.androidtemplate.Fragments.ProfileFragment;
import com.example.androidtemplate.Models.ModelAdDetails;
import com.example.androidtemplate.Models.ModelCategoriesHome;
import com.example.androidtemplate.Models.ModelLogin;
import com.example.androidtemplate.Models.ModelNotifications;
import com.example.androidtemplate.Models.ModelPosts;
import com.example.androidtemplate.Models.ModelReferralCheck;
import com.example.androidtemplate.Models.ModelSettings;
import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.Modules.ProgressPleasewait;
import com.example.androidtemplate.R;
import com.example.androidtemplate.Reqs.CategoriesResponseItem;
import com.example.androidtemplate.Reqs.LoginResponseItem;
import com.example.androidtemplate.Reqs.NotificationsResponseItem;
import com.example.androidtemplate.Reqs.SettingsResponseItem;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.teamup.app_sync.AppSyncBackPressed;
import com.teamup.app_sync.AppSyncChangeNavigationColor;
import com.teamup.app_sync.AppSyncChangelog;
import com.teamup.app_sync.AppSyncCustomDialog;
import com.teamup.app_sync.AppSyncOpenUrl;
import com.teamup.app_sync.AppSyncPleaseWait;
import com.teamup.app_sync.AppSyncTextUtils;
import com.teamup.app_sync.AppSyncToast;
import com.teamup.app_sync.Configs;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements the drawer's item listener and the changelog-closed callback, so the drawer and
 * AppSyncChangelog report back to this instance.
 */
public class MainActivity extends androidx.appcompat.app.AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, AppSyncChangelog.ChangelogClosed {

    /**
     * Set to this in onCreate before any Handle_ method runs; observers and click handlers use it
     * for toasts, dialogs and activity starts.
     */
    Context context;
    /**
     * Static, so it holds whatever the latest onCreate assigned and is reachable without an
     * instance; the back and resume paths use it to select tab 0.
     */
    public static TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    LinearLayout facebookAds;
    AppBarLayout appbar;
    RelativeLayout ad_View,badge_rel;
    ImageView notification_img;
    LinearLayoutCompat profile_liner, trending_liner, live_updates_liner, home_liner,bottom_nav;
    FrameLayout container;
     ImageView   go_back_img;
    /**
     * Text of the last tab whose selection loaded posts; written only by the tab listener, and
     * never for the Home tab.
     */
    public static String current_tab = "";
    /**
     * Category list in pager order minus the Home tab, so tab position p maps to index p - 1.
     */
    ArrayList<CategoriesResponseItem> cat_list;
    /**
     * When true, the next back press returns to the home tab instead of unwinding a fragment;
     * onBackPressed sets it true at the end of its other branch.
     */
    public static boolean is_on_home = false;
    public static boolean show_ad=false;
    FrameLayout mAd_View;
    InterstitialAd mInterstitialAd;
    // the delayed ad steps, dropped with the screen
    final Handler ad_handler = new Handler();
    private int retryAttempt;


    /**
     * Clears every stored value, including the login flag, closes this activity and all below it
     * in the task, then restarts from the splash screen.
     */
    private void Handlde_logout() {
        Admin.tinyDB.clear();
        finishAffinity();
        startActivity(new Intent(context, SplashscreenActivity.class));
        com.example.androidtemplate.Modules.Admin.OverrideNow(context);
    }

    private void HandleDrawerLayout() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list makes the drawer draw menu icons in their own colors instead of one
        // tint.
        navigationView.setItemIconTintList(null);
    }

    /**
     * Fills the pager once categories arrive. Resetting the LiveData to null drops any earlier
     * result that observe would otherwise replay to this new observer at once; the observer
     * ignores null, so only a fresh non-null list builds tabs.
     */
    private void Handle_ModelCategories() {
        cat_list = new ArrayList<>();
        ModelCategoriesHome.load();
        ModelCategoriesHome.response_data.setValue(null);
        ModelCategoriesHome.response_data.observe(MainActivity.this, new Observer<ArrayList<CategoriesResponseItem>>() {
            @Override
            public void onChanged(ArrayList<CategoriesResponseItem> categories) {
                if (categories != null) {
                    AppSyncPleaseWait.stopDialog(context);
                    // cat_list is cleared and refilled so the tab listener's index lookup matches
                    // the list that built the tabs.
                    cat_list.clear();
                    cat_list.addAll(categories);
                    // Tabs are added on every non-null delivery, an empty list included; only then
                    // does the size check decide whether to warn.
                    Handle_adding_tabs(categories);
                    if (categories.size() > 0) {

                    } else
                        AppSyncToast.showToast(context, "Failed to load data");
                }
            }
        });
    }

    /**
     * Adds a fixed Home tab and then one PostsFragment per category, passing VISIBLE only for the
     * category titled University (case ignored) and GONE for the rest.
     */
    private void Handle_adding_tabs(final ArrayList<CategoriesResponseItem> categories) {
        try {
            viewPagerAdapter.add(new HomeFragment(), "Home");
            // Reads exactly the first nine categories. If the list is shorter, get throws at the
            // first missing index, the catch below ends the loop, and the tabs already added stay;
            // with 4 categories the pager ends with Home plus 4 tabs.
            for (int i = 0; i < 9; i++) {
                if ("University".equalsIgnoreCase(categories.get(i).getTitle()))
                    viewPagerAdapter.add(new PostsFragment(View.VISIBLE), categories.get(i).getTitle());
                else
                    viewPagerAdapter.add(new PostsFragment(View.GONE), categories.get(i).getTitle());
                // Notifying inside the loop refreshes the pager after each added page, so tabs
                // created before a thrown exception are still shown.
                viewPagerAdapter.notifyDataSetChanged();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Spins the given bottom-bar item a full turn while flashing it over 900 ms; waitForHeight
     * defers the start until the view has been measured.
     */
    private void Handle_anim_for_bottom(LinearLayoutCompat view) {
        ViewAnimator
                .animate(view)
                .waitForHeight()
                .rotation(360)
                .flash()
                .duration(900)
                .start();
    }

    private void Handle_animation() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Keeps the notification badge hidden until notifications load, then shows it only when the
     * newest message differs from the stored notif_title.
     */
    private void Handle_badge() {
        badge_rel.setVisibility(View.GONE);
        ModelNotifications.load();
        ModelNotifications.response_data.observe(MainActivity.this, new Observer<ArrayList<NotificationsResponseItem>>() {
            @Override
            public void onChanged(ArrayList<NotificationsResponseItem> items) {
                if (items != null && items.size() > 0) {
                    // items.get(0) is treated as the newest notification; an equal stored title
                    // means it was already seen, so the badge stays hidden.
                    if (Admin.tinyDB.getString("notif_title").equalsIgnoreCase(items.get(0).getMessage())) {
                        badge_rel.setVisibility(View.GONE);
                    } else
                        badge_rel.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Bottom-bar handlers: Home switches back to the pager, while Profile, Live Updates and
     * Trending hide the pager and load a fragment into the container.
     */
    private void Handle_clickers() {

        notification_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Admin.Handle_activity_opener(context, Notifications.class);
            }
        });

        profile_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the stored login flag, this screen is finished and the login screen
                // opened instead of showing the profile.
                if (Admin.tinyDB.getBoolean("login")) {
                    Handle_anim_for_bottom(profile_liner);
                    Handle_hide_home();
                    Admin.loadFrag(new ProfileFragment(), getSupportFragmentManager());
                }else {
                    finish();
                    Admin.Handle_activity_opener(context, LoginActivity.class);
                }
            }
        });

        home_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Handle_anim_for_bottom(home_liner);
                Handle_show_home();
                tabLayout.selectTab(tabLayout.getTabAt(0));
            }
        });

        live_updates_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Handle_anim_for_bottom(live_updates_liner);
                Handle_hide_home();
                // Posts.option_id and Posts.cat_title are set before the fragment is created, so
                // the new PostsBigFragment can read which category to show.
                Posts.option_id = "12293";
                Posts.cat_title = "Live Updates";
                Admin.loadFrag(new PostsBigFragment(), getSupportFragmentManager());
            }
        });

        trending_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Handle_anim_for_bottom(trending_liner);
                Handle_hide_home();
                // Same flow as Live Updates with a different category id and title; both tabs
                // share the one PostsBigFragment type.
                Posts.option_id = "325";
                Posts.cat_title = "Latest News";
                Admin.loadFrag(new PostsBigFragment(), getSupportFragmentManager());
            }
        });

    }

    /**
     * Reads the device's advertising id on a background thread, because the Play services lookup
     * blocks and must not run on the main thread. A null Info leaves adId null; the listed
     * failures are caught and nothing is logged.
     */
    private void Handle_facebook_ads() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    String adId = null;
                    if (adInfo != null) {
                        adId = adInfo.getId();
                    }
                    Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "adId: " + adId);
                } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException ignored) {
                    // Advertising id is not available; nothing to log.
                }
            }
        });
    }

    private void Handle_firebase_messaging() {
        FirebaseMessaging.getInstance().subscribeToTopic("all");
        Log.d("Hello", "Handle_firebase_messaging: "+FirebaseMessaging.getInstance().subscribeToTopic("all"));
    }

    /**
     * Logs one select-content analytics event carrying the stored user id and email as item id and
     * name.
     */
    private void Handle_google_analytics() {

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, Admin.tinyDB.getString("userid"));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, Admin.tinyDB.getString("email"));
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

    }

    /**
     * Pager mode and container mode are kept mutually exclusive: this shows the container and
     * hides the app bar and pager, Handle_show_home does the reverse.
     */
    private void Handle_hide_home() {
        appbar.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Puts a HomeFragment into the container at start, even though the pager is the visible part
     * until something calls Handle_hide_home.
     */
    private void Handle_home_frag() {
        Admin.loadFrag(new HomeFragment(), getSupportFragmentManager());
    }

    /**
     * Must run before Handle_clickers, Handle_view_pager and the observers, which use these fields
     * without null checks.
     */
    private void Handle_init_views() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);
        badge_rel = findViewById(R.id.badge_rel);
        notification_img = findViewById(R.id.notification_img);
        bottom_nav = findViewById(R.id.bottom_nav);
        appbar = findViewById(R.id.appbar);
        container = findViewById(R.id.container);
        profile_liner = findViewById(R.id.profile_liner);
        trending_liner = findViewById(R.id.trending_liner);
        live_updates_liner = findViewById(R.id.live_updates_liner);
        home_liner = findViewById(R.id.home_liner);
    }

    /**
     * Loads remote settings and treats the first item's value as the latest version code. Example:
     * running build 5 and value "7" gives 5 < 7, so the update dialog opens showing V.5 and V.7;
     * equal or lower values show nothing.
     */
    private void Handle_load_settings_model() {
        ModelSettings.response_data.setValue(null);
        ModelSettings.load();
        ModelSettings.response_data.observe(MainActivity.this, new Observer<ArrayList<SettingsResponseItem>>() {
            @Override
            public void onChanged(ArrayList<SettingsResponseItem> settingsResponseItems) {
                if (settingsResponseItems != null && settingsResponseItems.size() > 0) {
                    String update_code = settingsResponseItems.get(0).getValue();

                    if (BuildConfig.VERSION_CODE < Integer.parseInt(settingsResponseItems.get(0).getValue())) {
                        Handle_update_dialog(update_code);
                    }


                }
            }
        });
    }

    private void Handle_mobile_number() {
        Log.wtf("Hulk-" + getClass().getName() + "-" + com.example.androidtemplate.Modules.Admin.getLineNumber(), "Admin.tinyDB.getString(\"mobile\"): " + Admin.tinyDB.getString("mobile"));
        Log.wtf("Hulk-" + getClass().getName() + "-" + com.example.androidtemplate.Modules.Admin.getLineNumber(), "Admin.tinyDB.getString(\"userid\"): " + Admin.tinyDB.getString("userid"));
        if (Admin.tinyDB.getBoolean("login") && AppSyncTextUtils.check_empty_and_null(Admin.tinyDB.getString("userid")) && !AppSyncTextUtils.check_empty_and_null(Admin.tinyDB.getString("mobile"))) {

            Admin.Handle_activity_opener(context, MobileAuth.class);
        }
    }

    private void Handle_model_ad_details() {
        ModelAdDetails.load();

    }

    /**
     * Listens for the result tag of queries sent through Admin.makeItQuery. Any non-empty tag
     * stops the wait indicator; a tag containing "referral" also confirms the referral and closes
     * the referral dialog.
     */
    private void Handle_query_done() {
        com.example.androidtemplate.Modules.Admin.query_done.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (AppSyncTextUtils.check_empty_and_null(s)) {
                    ProgressPleasewait.stop(context);
                    if (s.contains("referral")) {
                        AppSyncToast.showToast(context, "Referral is successfully added");
                        AppSyncCustomDialog.stopPleaseWaitDialog(context);
                    }
                    // Resetting the shared value keeps a later observer from receiving this same
                    // tag again as a new result.
                    com.example.androidtemplate.Modules.Admin.query_done.setValue("");
                }
            }
        });
    }

    /**
     * Refreshes the logged-in user's record by stored email and caches id, name, own referral code
     * and profile image path locally, plus points in Admin.points.
     */
    private void Handle_referral_checking() {
        ModelLogin.response_data.setValue(null);
        if(com.example.androidtemplate.Modules.Admin.tinyDB != null) {
            ModelLogin.load(com.example.androidtemplate.Modules.Admin.tinyDB.getString("email"));
            ModelLogin.response_data.observe(MainActivity.this, new Observer<ArrayList<LoginResponseItem>>() {
                @Override
                public void onChanged(ArrayList<LoginResponseItem> items) {
                    if (items != null && items.size() > 0) {
                        // parseDouble runs on the server's points text; it is the only numeric
                        // conversion in this handler.
                        Admin.points = Double.parseDouble(items.get(0).getPoints());
                        Admin.tinyDB.putString("userid", items.get(0).getId());
                        Admin.tinyDB.putString("name", items.get(0).getName());
                        Admin.tinyDB.putString("owned_referral", items.get(0).getRefferal());
                        // Stored as the full image address: Admin.BASE_URL, then images/, then the
                        // file name from the record.
                        Admin.tinyDB.putString("profile_img", Admin.BASE_URL + "images/" + items.get(0).getImg_url());
                        // The referral dialog opens only when the user has not yet entered a
                        // referral and has not dismissed the dialog before; referral_closed is set
                        // by its close button.
                        if (!AppSyncTextUtils.check_empty_and_null(items.get(0).getReferral_added())) {
                            if (!Admin.tinyDB.getBoolean("referral_closed"))
                                Handle_show_referral_dialog();
                        }
                    }
                }
            });
        }
    }

    /**
     * Lets other screens switch this activity between pager and container by posting true or false
     * to Admin.show_dashboard.
     */
    private void Handle_show_dashboard() {
        Admin.show_dashboard.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    Handle_show_home();
                }
                else
                    Handle_hide_home();
            }
        });
    }

    private void Handle_show_home() {
        viewPager.setVisibility(View.VISIBLE);
        appbar.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
    }

    /**
     * Shows the refer-and-earn dialog. Submitting first asks ModelReferralCheck whether the code
     * exists; only a non-empty answer sends the update query, whose completion is reported back
     * through Admin.query_done.
     */
    private void Handle_show_referral_dialog() {
        AppSyncCustomDialog.showDialog(context, R.layout.refer_and_earn, R.color.BlackTransparent, true);
        View view = AppSyncCustomDialog.view2;
        ProgressBar prog = view.findViewById(R.id.prog);
        LinearLayoutCompat liner = view.findViewById(R.id.liner);
        Flubber.with()
                .animation(Flubber.AnimationPreset.ALPHA) // Fade animation
                .repeatCount(0)                              // No repeat
                .delay(0)                                 // Start right away
                .duration(500)                              // Last for 500 milliseconds
                .createFor(liner)                             // Apply it to the view
                .start();
        EditText refer_edt = view.findViewById(R.id.refer_edt);
        Button submit_btn = view.findViewById(R.id.submit_btn);
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String refer = refer_edt.getText().toString();
                if (AppSyncTextUtils.check_empty_and_null(refer, context, "Please enter referral")) {
                    // The user's own code is rejected, compared ignoring case with owned_referral
                    // stored by Handle_referral_checking.
                    if (!refer.equalsIgnoreCase(com.example.androidtemplate.Modules.Admin.tinyDB.getString("owned_referral"))) {
                        AppSyncPleaseWait.showDialog(context, "loading");
                        ModelReferralCheck.load(refer);
                    } else {
                        AppSyncToast.showToast(context, "Cannot add your own referral");
                    }
                }
            }
        });

        ImageView close_img = view.findViewById(R.id.close_img);
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remembering the dismissal stops Handle_referral_checking from opening this
                // dialog on later starts.
                com.example.androidtemplate.Modules.Admin.tinyDB.putBoolean("referral_closed", true);
                AppSyncCustomDialog.stopPleaseWaitDialog(context);
            }
        });

        // Cleared before observing so a result from an earlier check is not replayed and taken as
        // an answer to this dialog.
        ModelReferralCheck.response_data.setValue(null);
        ModelReferralCheck.response_data.observe(MainActivity.this, new Observer<ArrayList<LoginResponseItem>>() {
            @Override
            public void onChanged(ArrayList<LoginResponseItem> items) {
                if (items != null) {
                    AppSyncPleaseWait.stopDialog(context);

                    if (items.size() > 0) {
                        // Swapping the button for a progress bar blocks a second submit while the
                        // update query runs.
                        prog.setVisibility(View.VISIBLE);
                        submit_btn.setVisibility(View.GONE);
                        // Escape the user's text before it goes into the SQL string literal
                        String referral = refer_edt.getText().toString().replace("\\", "\\\\").replace("'", "''");
                        // Credits 10 points to the account the check returned and writes the
                        // entered code into its referral_added column; the "referral" tag is what
                        // Handle_query_done matches to confirm.
                        com.example.androidtemplate.Modules.Admin.makeItQuery("update admin_logins set referral_added = '" + referral + "',points = points + 10 where id = " + items.get(0).getId() + " ", "referral");
                    } else {
                        AppSyncToast.showToast(context, "No such referral code");
                    }

                }

            }
        });

    }

    /**
     * Shows the current build and the advertised version side by side. Both buttons close the
     * whole task via finishAffinity; only the update button also opens the store page.
     */
    private void Handle_update_dialog(String update_code) {
        AppSyncCustomDialog.showDialog(context, R.layout.dialog_update_app, R.color.BlackTransparent, true);
        View view = AppSyncCustomDialog.view2;


        LinearLayoutCompat liner = view.findViewById(R.id.liner);
        Flubber.with()
                .animation(Flubber.AnimationPreset.ALPHA) // Fade animation
                .repeatCount(0)                              // No repeat
                .delay(0)                                 // Start right away
                .duration(500)                              // Last for 500 milliseconds
                .createFor(liner)                             // Apply it to the view
                .start();

        TextView new_version_txt = view.findViewById(R.id.new_version_txt);
        TextView current_version_txt = view.findViewById(R.id.current_version_txt);

        current_version_txt.setText("V." + BuildConfig.VERSION_CODE);
        new_version_txt.setText("V." + update_code);

        Button update_btn = view.findViewById(R.id.update_btn);

        ImageView close_img = view.findViewById(R.id.close_img);

        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSyncCustomDialog.stopPleaseWaitDialog(context);
                finishAffinity();
            }
        });

        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSyncCustomDialog.stopPleaseWaitDialog(context);
                finishAffinity();
                // The store address comes from the Configs value google_play_url with the package
                // text appended.
                AppSyncOpenUrl.openUrlViaIntent(context, Configs.getValue(context, "google_play_url") + "mt.bihar.help");
            }
        });
    }

    /**
     * Binds the tabs to a fresh pager adapter; pages are added later by Handle_adding_tabs. Must
     * run before Handle_ModelCategories, whose observer adds to viewPagerAdapter.
     */
    private void Handle_view_pager() {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {

                    // Tab p reads category p - 1 because tab 0 is Home. Example: tab 3 loads posts
                    // for cat_list index 2. Home gives index -1, which throws; the catch skips the
                    // post load, current_tab and setCurrentItem for that tab.
                    Posts.option_id = cat_list.get(tab.getPosition() - 1).getOption_id();
                    // Loads page 0 of the selected category's posts with an empty third argument.
                    ModelPosts.load(0, Posts.option_id, "");
                    current_tab = tab.getText().toString();
                    viewPager.setCurrentItem(tab.getPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void handle_chagelog() {
        if (Admin.tinyDB.getBoolean(Admin.changelog))
            new AppSyncChangelog().init(MainActivity.this, true).setDescription("\n\nApp is been updated.\n\nAlways keep updating app.\n\nThank You!!");
    }

    @Override
    public void changelog_dialog_closed() {
        Admin.tinyDB.putBoolean(Admin.changelog, true);
    }

    //------------------------------------------------------------------------------------------------
//------------------------------------------------------------------------------------------------

    @Override
    public void onBackPressed() {

        // Second stage of back handling: after any sub-screen has been unwound, a further back
        // returns to the pager on the Home tab.
        if (is_on_home) {
            AppSyncBackPressed.enable(this);
            Handle_anim_for_bottom(home_liner);
            Handle_show_home();
            tabLayout.selectTab(tabLayout.getTabAt(0));
        } else {
            try {

                // Only one of the two viewer flags is cleared per press; closing an HTML view also
                // advances Admin.current_counter_of_ad by one.
                if (PostsBigFragment.big_fragment_opened) {
                    PostsBigFragment.big_fragment_opened = false;
                }else if (HtmlFragment.html_viewing){
                    HtmlFragment.html_viewing = false;
                    Admin.current_counter_of_ad = Admin.current_counter_of_ad+1;
                }
                if (Admin.post_viewing.equals("true")) {
                    Handle_show_home();
                }if (Admin.big_post_viewing.equals("true")) {
                    Handle_anim_for_bottom(home_liner);
                    Handle_show_home();
                    tabLayout.selectTab(tabLayout.getTabAt(0));
                    Admin.big_post_viewing = "false";
                }

                // Only here does the default back behaviour run, letting the system pop the
                // fragment back stack or finish the activity.
                if (Admin.post_viewing_.equals("true")) {
                    super.onBackPressed();
                    Admin.post_viewing_= "false";
                }

                // Set after every non-home back press, so the following press takes the first
                // branch.
                is_on_home = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    //------------------------------------------------------------------------------------------------
//------------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSyncChangeNavigationColor.change(this);
        setContentView(R.layout.activity_main);
        appbar = findViewById(R.id.appbar);

        // One second after creation Admin.splash becomes "1", so only resumes inside that first
        // second take the splash == "0" reset in onResume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Admin.splash ="1";
            }
        },1000);
        ad_View = findViewById(R.id.ad_View);
        facebookAds = findViewById(R.id.banner_container);
        go_back_img = findViewById(R.id.go_back_img);
        mAd_View = findViewById(R.id.adView);

        // Admin.post is set to 0 before going back and re-read afterwards, so the button reappears
        // only if the back handling set it to post.
        go_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            Admin.post ="0";
            onBackPressed();
           go_back_img.setVisibility(View.GONE);
                if (Admin.post.equals("0")){
                    go_back_img.setVisibility(View.GONE);
                }if (Admin.post.equals("post"))
                    go_back_img.setVisibility(View.VISIBLE);
            }

        });

//====BANNER AD===//
        if (Admin.banner.equals("admob")){
        }

//==INTERSTITIAL AD==
        if (Admin.ad_type.equals("admob")) {
            // Starts loading an interstitial ten seconds after creation when the configured ad
            // type is admob; both this step and the later show step are posted on ad_handler so
            // onDestroy can drop them.
            ad_handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(MainActivity.this,Admin.interstial_ad_id, adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    // A load that finishes after the activity started finishing is
                                    // ignored, so no dialog is shown on a closing screen.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    mInterstitialAd = interstitialAd;
                                    final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
                                    progressDialog.setMessage("Loading Ad...");
                                    progressDialog.show();
                                    // The ad is shown three seconds after the Loading Ad dialog
                                    // appears, and the dialog is dismissed right after show.
                                    ad_handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mInterstitialAd != null) {
                                                mInterstitialAd.show(MainActivity.this);
                                                progressDialog.dismiss();
                                            } else {
                                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                                            }
                                        }
                                    }, 3000);
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    // A failed load leaves mInterstitialAd null; no show step is
                                    // scheduled in that case.
                                    mInterstitialAd = null;
                                }
                            });
                }
            }, 10000);
        }

        if (Admin.banner.equals("facebook")){
        }
        if (Admin.ad_type.equals("facebook")){
        }
        if (Admin.banner.equals("applovin")){
        }
        if (Admin.ad_type.equals("applovin")){
        }

        // context must be set before the Handle_ calls below, whose observers and click handlers
        // use it.
        context = this;
        // Shares this activity's fragment manager through Admin so code outside this class can
        // reach it.
        com.example.androidtemplate.Modules.Admin.fragmentManager = getSupportFragmentManager();
        Handle_init_views();
        Handle_home_frag();
        Handle_clickers();
        Handle_view_pager();
        // Categories are requested after the pager exists, because building tabs writes into
        // viewPagerAdapter.
        Handle_ModelCategories();
        Handle_referral_checking();
        Handle_query_done();
        Handle_animation();
        Handle_firebase_messaging();
        Handle_badge();
        Handle_load_settings_model();
        HandleDrawerLayout();
        Handle_show_dashboard();
        Handle_model_ad_details();
        Handle_google_analytics();
        Handle_facebook_ads();
    }
    //------------------------------------------------------------------------------------------------
//------------------------------------------------------------------------------------------------
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each branch handles one drawer entry; whichever runs, the drawer is closed afterwards
        // and true marks the item as handled.
        int id = item.getItemId();

        if (id == R.id.nav_logout) {

            Handlde_logout();
        } else if (id == R.id.nav_website) {
            AppSyncOpenUrl.openUrl(context, "https://news-site.example/");
        } else if (id == R.id.nav_privacy) {
            AppSyncOpenUrl.openUrl(context, "https://news-site.example/app-privacy-policy.html");
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);

        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    //------------------------------------------------------------------------------------------------
//------------------------------------------------------------------------------------------------

    @Override
    protected void onResume() {
        super.onResume();
        // Both checks can run on the same resume; each returns to the pager on the Home tab with
        // the bottom-bar spin.
        if (Admin.splash.equals("0")){
            Handle_anim_for_bottom(home_liner);
            Handle_show_home();
            tabLayout.selectTab(tabLayout.getTabAt(0));

        }if (Admin.splash_p.equals("1")){
            Handle_anim_for_bottom(home_liner);
            Handle_show_home();
            tabLayout.selectTab(tabLayout.getTabAt(0));

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable on ad_handler, both the ten-second load and
        // the three-second show step, before the activity is torn down.
        ad_handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
