// Stand-in for com.teamup.app_sync.Configs: reads a config value from the app's string resources.
package com.teamup.app_sync;

import android.content.Context;

public class Configs {

    public static String getValue(Context context, String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
