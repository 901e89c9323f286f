// Stand-in for com.teamup.app_sync.AppSyncTextUtils: non-null / non-empty text checks.
package com.teamup.app_sync;

import android.content.Context;
import android.widget.Toast;

public class AppSyncTextUtils {

    public static boolean check_empty_and_null(String text) {
        return text != null && !text.trim().isEmpty();
    }

    public static boolean check_empty_and_null(String text, Context context, String message) {
        if (check_empty_and_null(text)) {
            return true;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        return false;
    }
}
