// Stand-in for com.teamup.app_sync.AppSyncBackkgroundTint: tints a view's background with a colour resource.
package com.teamup.app_sync;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

public class AppSyncBackkgroundTint {

    public static void setBackgroundTint(int color, View view, Context context) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(ContextCompat.getColor(context, color)));
    }
}
