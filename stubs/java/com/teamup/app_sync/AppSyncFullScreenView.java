// Stand-in for com.teamup.app_sync.AppSyncFullScreenView: hides the system bars.
package com.teamup.app_sync;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class AppSyncFullScreenView {

    public static void FullScreencall(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
