/*
 * Holds process-wide static state that activities, fragments and tests read and write directly:
 * the backend root, the TinyDB store that intializeLocalRoom creates, screen and ad flags, and
 * LiveData channels. A static initializer relays every non-null answer of ModelQuery into
 * query_done and query_done2, so one makeItQuery call reaches both. The other methods are
 * stateless helpers that start activities, swap fragments in R.id.container and wire a toolbar.
 */
package com.example.androidtemplate.Modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.example.androidtemplate.BuildConfig;
import com.example.androidtemplate.Models.ModelQuery;
import com.example.androidtemplate.R;
import com.example.androidtemplate.Reqs.UniversityReq;

import java.util.ArrayList;

/**
 * The app's shared state and helpers: the backend's root URL, the local store, screen flags read
 * by the activities and fragments, ad settings, and small navigation helpers.
 */
public class Admin {

    // the backend's root URL; the PHP scripts and images/ live below it
    public static String BASE_URL = "https://biharhelp.example/";

    /**
     * Null until intializeLocalRoom runs, and every get or put through it before that throws.
     */
    public static TinyDB tinyDB;

    public static FragmentManager fragmentManager;
    public static FragmentManager childFragmentManager;

    // answers of make_it_query.php, for MainActivity and ProfileFragment
    public static MutableLiveData<String> query_done = new MutableLiveData<>();
    public static MutableLiveData<String> query_done2 = new MutableLiveData<>();
    public static MutableLiveData<Boolean> show_dashboard = new MutableLiveData<>();

    public static double points = 0;
    /**
     * Derived from the version code: version code 12 gives "changelog_12", so each build reads and
     * writes its own key.
     */
    public static String changelog = "changelog_" + BuildConfig.VERSION_CODE;

    public static String splash = "0";
    public static String splash_p = "0";
    public static String post = "0";
    public static String post_title = "";
    public static String post_viewing = "false";
    public static String post_viewing_ = "false";
    public static String big_post_viewing = "false";

    public static String banner = "";
    public static String ad_type = "";
    public static String banner_ad_id = "";
    public static String banner_ad_id_2 = "";
    public static String interstial_ad_id = "";
    public static String facebook_ad_placement_id = "";
    public static int current_counter_of_ad = 0;
    public static boolean FACEBOOK_ADS_SHOW = false;
    public static int FACEBOOK_INTR_TOTAL = 3;
    public static int FACEBOOK_INTR_DAY_ADS = 60;

    public static String privacy_policy = "We keep your email, name and points only to run your account and rewards. We do not sell your data.";
    public static String about_us_message = "Bihar Help brings jobs, results, university news and live updates from Bihar in one place.";

    /**
     * Prefix and suffix put around HTML fragments; the viewport meta sets the layout width to the
     * device width at scale 1.
     */
    public static String startOfHtml = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>";
    public static String endoOfHtml = "</body></html>";

    static {
        // observeForever has no lifecycle owner, so this relay lasts for the whole process and is
        // never removed. LiveData requires observeForever and setValue on the main thread, so
        // Admin must first be loaded there.
        ModelQuery.response_data.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String answer) {
                // Null answers are dropped, so this relay never passes null to query_done or
                // query_done2.
                if (answer != null) {
                    query_done.setValue(answer);
                    query_done2.setValue(answer);
                }
            }
        });
    }

    public static void intializeLocalRoom(Context context) {
        // Keeps the application context, not the one passed in, so this static field never keeps
        // an activity alive after it is destroyed.
        tinyDB = new TinyDB(context.getApplicationContext());
    }

    // the source line of the method that calls this
    public static int getLineNumber() {
        // Element 0 is Thread.getStackTrace and element 1 is this method, so element 2 is the
        // caller's frame.
        return Thread.currentThread().getStackTrace()[2].getLineNumber();
    }

    public static void Handle_activity_opener(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException; the fade replaces
     * the transition of the startActivity or finish that came just before.
     */
    public static void OverrideNow(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * No back-stack entry, so Back does not bring back the fragment that was replaced.
     */
    public static void loadFrag(Fragment fragment, FragmentManager manager) {
        manager.beginTransaction().replace(R.id.container, fragment).commit();
    }

    public static void loadFrag_add_back(Fragment fragment, FragmentManager manager) {
        // addToBackStack lets Back undo this replace and show the earlier fragment again.
        manager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    // sends the SQL to make_it_query.php; its answer, carrying the code, reaches query_done and query_done2
    public static void makeItQuery(String query, String code) {
        ModelQuery.load(query, code);
    }

    public static void HandleToolBar(final Activity activity, String title, ImageView go_back_img, TextView title_head_txt) {
        title_head_txt.setText(title);
        go_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    public static ArrayList<UniversityReq> university_list() {
        // Builds a new list on every call, always in the same order; dialog rows follow this
        // order, so row 1 is id "2002".
        ArrayList<UniversityReq> list = new ArrayList<>();
        list.add(new UniversityReq("2001", "Patna University"));
        list.add(new UniversityReq("2002", "Magadh University"));
        list.add(new UniversityReq("2003", "Aryabhatta Knowledge University"));
        list.add(new UniversityReq("2004", "Lalit Narayan Mithila University"));
        list.add(new UniversityReq("2005", "Babasaheb Bhimrao Ambedkar Bihar University"));
        return list;
    }
}
