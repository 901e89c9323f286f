/*
 * Base fragment with a minute-difference helper and a step that either advances MainActivity's tab
 * bar or opens HtmlFragment. A private method meters interstitial ads with a count and a start
 * time kept in Admin.tinyDB. It resets the count once enough minutes have passed.
 */
package com.example.androidtemplate.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.example.androidtemplate.Activities.MainActivity;
import com.example.androidtemplate.Modules.Admin;
import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;

import androidx.lifecycle.viewmodel.CreationExtras;

import org.jetbrains.annotations.NotNull;

public class BaseFragment extends Fragment {


    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Returns whole minutes from start to end, treating a start of 0 or less as unset and
     * returning 0. Example: 150000 ms apart gives 2, since the division truncates.
     */
    public int timeCalculation(long start, long end) {
        if (start <= 0) {
            return 0;
        }
        long different = end - start;
        int mins = (int) (different / 1000 / 60);
        Log.e("minutes", mins + "");
        return mins;
    }

    /**
     * Returns true while the stored count is below FACEBOOK_INTR_TOTAL, stamping the time on the
     * first show and incrementing each time. At the limit it returns false and resets the count
     * only after more than FACEBOOK_INTR_DAY_ADS minutes, so the following call can return true
     * again.
     */
    private Boolean isShowFacebookInterstitial() {
        Boolean show = false;
        if (Admin.FACEBOOK_ADS_SHOW) {
            int totalInterstitialAds = Admin.tinyDB.getInt("pref_total_facebook_interstitial");
            if (totalInterstitialAds < Admin.FACEBOOK_INTR_TOTAL) {
                if (Admin.tinyDB.getInt("pref_total_facebook_interstitial") == 0) {
                    Admin.tinyDB.putLong("pref_time_facebook_interstitial", Calendar.getInstance().getTime().getTime());
                }
                Admin.tinyDB.putInt("pref_total_facebook_interstitial", Admin.tinyDB.getInt("pref_total_facebook_interstitial") + 1);
                show = true;
            } else {
                long pref_time_facebook_interstitial = Admin.tinyDB.getLong("pref_time_facebook_interstitial", 0L);
                int noOfMinutesAgo = timeCalculation(pref_time_facebook_interstitial, Calendar.getInstance().getTime().getTime());
                if (noOfMinutesAgo > Admin.FACEBOOK_INTR_DAY_ADS) {
                    Admin.tinyDB.putInt("pref_total_facebook_interstitial", 0);
                }
            }
        }
        return show;
    }

    public void facebookInterstitialAd(int tabPosition, boolean isTabs, Context context) {
        if (isTabs) {
            TabLayout tabLayout = MainActivity.tabLayout;
            // The tab after tabPosition is chosen, so a tabPosition of 0 selects tab 1.
            TabLayout.Tab tab = tabLayout.getTabAt(tabPosition+1);
            tabLayout.selectTab(tab);

        } else {
            Admin.loadFrag_add_back(new HtmlFragment(), Admin.fragmentManager);

        }
    }

}
