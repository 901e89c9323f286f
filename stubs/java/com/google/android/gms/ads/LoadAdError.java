// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads): the error code and
// message of an ad that failed to load.
package com.google.android.gms.ads;

public class LoadAdError {

    /**
     * There is no getCode or getMessage here, unlike in the SDK's class.
     */
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
