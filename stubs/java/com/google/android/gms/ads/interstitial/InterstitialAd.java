// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (Google Mobile Ads): there
// is no ad service, so every load reports "No fill." on the main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        // Fails every time and ignores the ad unit id and request, whereas the SDK loads from the
        // network.
        new Handler(Looper.getMainLooper()).post(
                () -> loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill.")));
    }

    public abstract void show(Activity activity);
}
