/*
 * Shows and hides a single full-screen please-wait dialog held in static fields. show inflates the
 * layout, creates and displays the dialog, then sets its message. stop dismisses whichever dialog
 * was shown last.
 */
package com.example.androidtemplate.Modules;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.androidtemplate.R;

public class ProgressPleasewait {

    /**
     * Only the most recent dialog is kept. Calling show twice without stop leaves the first dialog
     * on screen with no reference left to dismiss it.
     */
    public static androidx.appcompat.app.AlertDialog dialog;
    static View dialogView;

    public static void show(Context context, String text, boolean cancelable) {

        showDialog(context, R.layout.dialog_please_wait, R.color.Transparent, cancelable);
        // dialogView is assigned inside showDialog, so this lookup must come after that call.
        TextView textView = dialogView.findViewById(R.id.txt);
        // Concatenating with an empty string turns a null text into the word null instead of
        // throwing.
        textView.setText("" + text);
    }

    static void showDialog(Context context, int layout, int color, boolean cancelable) {

        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.myFullscreenAlertDialogStyle);
        dialogView = LayoutInflater.from(context).inflate(layout, null);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(cancelable);
        dialog = alertDialog.create();

        try {
            dialog.getWindow().setBackgroundDrawableResource(R.color.BlackTransparent);
        }
        catch (Exception e){
            Toast.makeText(context, "Wrong background color", Toast.LENGTH_SHORT).show();
        }

        dialog.show();

    }

    public static void stop(Context context) {
        Dialog current = dialog;
        if (current != null && current.isShowing()) {
            stopPleaseWaitDialog(context);
        }
    }

    static void stopPleaseWaitDialog(Context context) {
        Dialog current = dialog;
        if (current != null && current.isShowing()) {
            dialog.dismiss();
        }
    }
}
