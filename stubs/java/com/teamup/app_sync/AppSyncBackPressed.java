// Stand-in for com.teamup.app_sync.AppSyncBackPressed: press back twice within 2 seconds to exit.
package com.teamup.app_sync;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

public class AppSyncBackPressed {

    static long lastPress;

    public static void enable(Activity activity) {
        long now = SystemClock.elapsedRealtime();
        if (lastPress != 0 && now - lastPress < 2000) {
            lastPress = 0;
            activity.finishAffinity();
        } else {
            lastPress = now;
            Toast.makeText(activity, "Press back again to exit", Toast.LENGTH_SHORT).show();
        }
    }
}
