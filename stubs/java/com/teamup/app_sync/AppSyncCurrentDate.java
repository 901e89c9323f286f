// Stand-in for com.teamup.app_sync.AppSyncCurrentDate: today's date as yyyy-MM-dd.
package com.teamup.app_sync;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppSyncCurrentDate {

    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
