// Stand-in for com.teamup.app_sync.AppSyncGoogleSignIn: picks a Google account with the platform account chooser.
package com.teamup.app_sync;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

public class AppSyncGoogleSignIn {

    public static void getAccounts(Activity activity, int requestCode) {
        Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, null, null, null, null);
        activity.startActivityForResult(intent, requestCode);
    }

    public static String getEmail(Intent data) {
        return data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
    }
}
