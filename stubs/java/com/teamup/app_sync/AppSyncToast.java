// Stand-in for com.teamup.app_sync.AppSyncToast: shows a short Toast.
package com.teamup.app_sync;

import android.content.Context;
import android.widget.Toast;

public class AppSyncToast {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
