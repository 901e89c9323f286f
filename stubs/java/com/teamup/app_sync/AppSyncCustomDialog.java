// Stand-in for com.teamup.app_sync.AppSyncCustomDialog: a custom layout shown in an AlertDialog.
package com.teamup.app_sync;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class AppSyncCustomDialog {

    public static View view2;
    static AlertDialog dialog;

    public static void showDialog(Context context, int layout, int color, boolean cancelable) {
        view2 = LayoutInflater.from(context).inflate(layout, null);
        dialog = new AlertDialog.Builder(context)
                .setView(view2)
                .setCancelable(cancelable)
                .create();
        dialog.getWindow().setBackgroundDrawableResource(color);
        dialog.show();
    }

    public static void stopPleaseWaitDialog(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
