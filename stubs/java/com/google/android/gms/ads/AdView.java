// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads): an empty banner view; no ad
// is ever shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here, whereas the SDK's AdView is a ViewGroup that loads ads.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
