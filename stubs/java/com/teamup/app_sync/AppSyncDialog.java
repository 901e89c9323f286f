// Stand-in for com.teamup.app_sync.AppSyncDialog: a title / message dialog with one button.
package com.teamup.app_sync;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class AppSyncDialog {

    public static void showDialog(Context context, String title, String message, String buttonText) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
