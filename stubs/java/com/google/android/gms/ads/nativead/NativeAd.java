// Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads): the native ad
// assets the app reads; no ad is ever loaded.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.List;

/**
 * The SDK's NativeAd also offers body, icon and call-to-action assets.
 */
public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getStore();

    public abstract List<Image> getImages();

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }
}
