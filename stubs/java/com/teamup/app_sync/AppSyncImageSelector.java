// Stand-in for com.teamup.app_sync.AppSyncImageSelector: copies a picked image into the cache folder.
package com.teamup.app_sync;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AppSyncImageSelector {

    public static File getFile(Context context, Intent data) {
        Uri uri = data.getData();
        String name = uri.getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = "image";
        }
        name = new File(name).getName();
        if (!name.matches("(?i).*\\.(jpe?g|png|gif|webp|bmp|heic)$")) {
            name = name + ".jpg";
        }
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
