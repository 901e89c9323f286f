// Stand-in for com.teamup.app_sync.AppSyncSimpleTextShare: shares plain text through the chooser.
package com.teamup.app_sync;

import android.content.Context;
import android.content.Intent;

public class AppSyncSimpleTextShare {

    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
