// Stand-in for com.teamup.app_sync.AppSyncChangelog: a changelog dialog that tells the activity when it is closed.
package com.teamup.app_sync;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class AppSyncChangelog {

    public interface ChangelogClosed {
        void changelog_dialog_closed();
    }

    Activity activity;
    boolean cancelable;

    public AppSyncChangelog init(Activity activity, boolean cancelable) {
        this.activity = activity;
        this.cancelable = cancelable;
        return this;
    }

    public void setDescription(String description) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Changelog")
                .setMessage(description)
                .setCancelable(cancelable)
                .setPositiveButton("OK", (d, which) -> d.dismiss())
                .create();
        dialog.setOnDismissListener(d -> {
            if (activity instanceof ChangelogClosed) {
                ((ChangelogClosed) activity).changelog_dialog_closed();
            }
        });
        dialog.show();
    }
}
