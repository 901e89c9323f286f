// Stand-in for com.teamup.app_sync.AppSyncChangeNavigationColor: sets the navigation bar colour.
package com.teamup.app_sync;

import android.app.Activity;
import android.graphics.Color;

public class AppSyncChangeNavigationColor {

    public static void change(Activity activity) {
        activity.getWindow().setNavigationBarColor(Color.BLACK);
    }
}
