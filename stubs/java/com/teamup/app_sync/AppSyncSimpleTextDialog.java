// Stand-in for com.teamup.app_sync.AppSyncSimpleTextDialog: a message dialog with an OK button.
package com.teamup.app_sync;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class AppSyncSimpleTextDialog {

    public static void showTextDialog(Context context, String text) {
        new AlertDialog.Builder(context)
                .setMessage(text)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
