// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads): the ad service is not
// rebuilt here; a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
