/*
 * Plays the splash video bundled as R.raw.app_splash and routes the user when it ends. A user with
 * "login" set goes to MainActivity. A user without "login" goes to LoginActivity unless "skipped"
 * is set, in which case they also go to MainActivity. While the video plays, the activity resets
 * three Admin fields and starts ModelAdDetails.load. It also scans launch extras for a
 * notification open, builds a short dynamic link whose results are stored in tinyDB, and reads any
 * incoming dynamic link. onRestart applies the same routing at once, without the video.
 */
package com.example.androidtemplate.Activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.example.androidtemplate.Models.ModelAdDetails;
import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.teamup.app_sync.AppSyncChangeNavigationColor;
import com.teamup.app_sync.AppSyncFullScreenView;

public class SplashscreenActivity extends AppCompatActivity
{
    VideoView video_view;
    String path_video = "app\\src\\main\\assets\\app_splash.MOV";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppSyncFullScreenView.FullScreencall(SplashscreenActivity.this);
        AppSyncChangeNavigationColor.change(SplashscreenActivity.this);
        setContentView(R.layout.activity_splashscreen);


        Admin.intializeLocalRoom(SplashscreenActivity.this);

        video_view = findViewById(R.id.video_view);

        Admin.post = "0";
        Admin.splash = "0";
        Admin.splash_p = "0";

        // The video is addressed through the android.resource scheme using the package name and
        // the raw resource id.
        String videoURL = "android.resource://" + getPackageName() + "/" + R.raw.app_splash;
        video_view.setVideoURI(Uri.parse(videoURL));
        video_view.start();

        // Any exception thrown by the ad-details load is caught, so the splash continues.
        try
        {
            ModelAdDetails.load();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            // Bundle.getString returns null for non-string extras. If collapse_key has a null
            // value, equalsIgnoreCase throws, and the outer catch ends the scan.
            if (getIntent().getExtras() != null)
            {
                for (String key : getIntent().getExtras().keySet())
                {
                    String value = getIntent().getExtras().getString(key);

                    if (key.equalsIgnoreCase("collapse_key"))
                    {
                        // A matching value marks Notifications as opened directly, opens it and
                        // finishes every activity in the task, skipping the normal routing.
                        if (value.equalsIgnoreCase("mt.bihar.help"))
                        {
                            Notifications.direct_opened = true;
                            Admin.Handle_activity_opener(SplashscreenActivity.this, Notifications.class);
                            finishAffinity();
                        }
                    }
                    else if (key.equalsIgnoreCase("link"))
                    {
                        // A link extra is only logged and is not acted on.
                        Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "value: " + value);
                    }
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer)
            {
                // finish only marks the splash for closing, so the startActivity calls below still
                // run.
                finish();
                // With login set, the user goes to MainActivity. Without it, the user sees
                // LoginActivity unless "skipped" is set, in which case they also go to
                // MainActivity.
                if (Admin.tinyDB.getBoolean("login"))
                {
                    startActivity(new Intent(SplashscreenActivity.this, MainActivity.class));
                }
                else if (!Admin.tinyDB.getBoolean("skipped"))
                {
                    startActivity(new Intent(SplashscreenActivity.this, LoginActivity.class));
                }
                else
                {
                    startActivity(new Intent(SplashscreenActivity.this, MainActivity.class));
                }
                Admin.OverrideNow(SplashscreenActivity.this);
            }
        });

        Handle_dynamic_link();
        Handle_read_dynamic_link();
    }

    private void Handle_dynamic_link()
    {
        // Requests a short link for the store listing under the configured prefix. On success, the
        // short link and the preview link are stored in tinyDB as "shortLink" and "flowchartLink".
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse("https://play.google.com/store/apps/details?id=mt.bihar.help"))
                .setDomainUriPrefix("https://links.example/")
                .buildShortDynamicLink()
                .addOnCompleteListener(SplashscreenActivity.this, new OnCompleteListener<ShortDynamicLink>()
                {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task)
                    {
                        // Task.getResult throws when the task failed, so the log is wrapped. The
                        // real use below is guarded by isSuccessful.
                        try
                        {
                            Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "Result : " + task.getResult());
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        if (task.isSuccessful())
                        {
                            Uri shortLink = task.getResult().getShortLink();
                            Uri flowchartLink = task.getResult().getPreviewLink();
                            Admin.tinyDB.putString("shortLink", shortLink.toString());
                            Admin.tinyDB.putString("flowchartLink", flowchartLink.toString());

                            Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "shortLink: " + shortLink);
                            Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "flowchartLink: " + flowchartLink);
                        }
                        else
                        {
                            Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "Error in firebase dynamic link : " + task.getException());
                        }
                    }
                });
    }

    private void Handle_read_dynamic_link()
    {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(SplashscreenActivity.this, new OnSuccessListener<PendingDynamicLinkData>()
                {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData)
                    {
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null)
                        {
                            deepLink = pendingDynamicLinkData.getLink();
                        }

                        // getBooleanQueryParameter returns false when the parameter is missing or
                        // equals "false" or "0", so those referrer values are skipped.
                        if (deepLink != null && deepLink.getBooleanQueryParameter("invitedby", false))
                        {
                            String referrerUid = deepLink.getQueryParameter("invitedby");
                            // The referrer is only logged and is not stored.
                            Log.wtf("Hulk-" + getClass().getName() + "-" + Admin.getLineNumber(), "referrerUid: " + referrerUid);
                        }
                    }
                });
    }


    @Override
    protected void onRestart()
    {
        // When the user comes back to this screen, it finishes and routes right away instead of
        // replaying the video. The branch order differs from the completion listener, but it gives
        // the same destination for every combination of "login" and "skipped".
        super.onRestart();
        finish();
        Intent intent;
        if (Admin.tinyDB.getBoolean("login"))
        {
            intent = (new Intent(SplashscreenActivity.this, MainActivity.class));
        }
        else if (Admin.tinyDB.getBoolean("skipped"))
        {
            intent = (new Intent(SplashscreenActivity.this, MainActivity.class));
        }
        else
        {
            intent = (new Intent(SplashscreenActivity.this, LoginActivity.class));
        }
        startActivity(intent);
        Admin.OverrideNow(SplashscreenActivity.this);
    }
}
