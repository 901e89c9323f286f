// Stand-in for com.teamup.app_sync.AppSyncBottomSheetDialog: a layout shown in a material BottomSheetDialog.
package com.teamup.app_sync;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class AppSyncBottomSheetDialog {

    public static View view2;
    static BottomSheetDialog dialog;

    public static void showSquared(Context context, int layout, boolean cancelable) {
        view2 = LayoutInflater.from(context).inflate(layout, null);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view2);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void dismiss(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
