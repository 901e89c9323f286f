// Stand-in for com.teamup.app_sync.AppSyncPaths: a file path in the app's external downloads folder.
package com.teamup.app_sync;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AppSyncPaths {

    public static String get_download_folder_path(Context context, String fileName) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        folder.mkdirs();
        return new File(folder, fileName).getAbsolutePath();
    }
}
