// Stand-in for com.teamup.app_sync.AppSyncPleaseWait: a progress dialog with a text.
package com.teamup.app_sync;

import android.app.ProgressDialog;
import android.content.Context;

public class AppSyncPleaseWait {

    static ProgressDialog dialog;

    public static void showDialog(Context context, String text) {
        showDialog(context, text, false);
    }

    public static void showDialog(Context context, String text, boolean cancelable) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(text);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void stopDialog(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
