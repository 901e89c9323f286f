// Stand-in for com.teamup.app_sync.AppSyncOpenUrl: opens a url with ACTION_VIEW.
package com.teamup.app_sync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppSyncOpenUrl {

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openUrlViaIntent(Context context, String url) {
        openUrl(context, url);
    }
}
