// Stand-in for com.google.android.gms.ads.nativead.NativeAdView (Google Mobile Ads): a container
// that records its headline view and native ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    private View headlineView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public void setNativeAd(NativeAd nativeAd) {
        // The ad is only stored here; the SDK's view also registers it for click and impression
        // tracking.
        this.nativeAd = nativeAd;
    }
}
