/*
 * Creates an account either from the form or from a Google account picked through
 * AppSyncGoogleSignIn. Both paths insert a row into admin_logins through Admin.makeItQuery. They
 * then save the "login" flag and the email in Admin.tinyDB, clear the task with finishAffinity and
 * open MainActivity. The Google path starts with request code 658, and its result comes back in
 * onActivityResult.
 */
package com.example.androidtemplate.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.R;
import com.teamup.app_sync.AppSyncChangeNavigationColor;
import com.teamup.app_sync.AppSyncGoogleSignIn;
import com.teamup.app_sync.AppSyncRandomNumber;
import com.teamup.app_sync.AppSyncSimpleTextDialog;
import com.teamup.app_sync.AppSyncTextUtils;
import com.teamup.app_sync.AppSyncToast;

public class Signup extends AppCompatActivity
{

    Context context;
    EditText name_edt, email_edt, password_edt;
    LinearLayoutCompat google_img;
    Button signup_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppSyncChangeNavigationColor.change(Signup.this);
        setContentView(R.layout.activity_signup);
        context = this;

        Handle_init_views();
        Handle_clickers();
    }

    private void Handle_clickers()
    {
        google_img.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // This request code must match the case in onActivityResult, otherwise the picked
                // account is ignored.
                AppSyncGoogleSignIn.getAccounts(Signup.this, 658);
            }
        });

        signup_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Handle_signup();
            }
        });
    }

    private void Handle_init_views()
    {
        name_edt = findViewById(R.id.name_edt);
        google_img = findViewById(R.id.google_img);
        signup_btn = findViewById(R.id.signup_btn);
        email_edt = findViewById(R.id.email_edt);
        password_edt = findViewById(R.id.password_edt);
    }

    // escapes a value for use inside a single-quoted SQL literal
    private static String escape_sql(String value)
    {
        if (value == null)
        {
            return null;
        }
        // Backslashes are doubled and single quotes are doubled, so a\'b becomes a\\''b inside the
        // quoted literal.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    private void Handle_signup()
    {
        String email = email_edt.getText().toString();
        String passwrod = password_edt.getText().toString();
        String name = name_edt.getText().toString();
        // Any failure of this condition lands in the else branch. That includes an empty field as
        // well as text without "@", so both cases show the dialog and the field error.
        if (AppSyncTextUtils.check_empty_and_null(email, context, "Enter email") && email.contains("@"))
        {
            // Password and then name are checked only after the email passes, so the first failing
            // field stops the signup.
            if (AppSyncTextUtils.check_empty_and_null(passwrod, context, "Enter password"))
            {
                if (AppSyncTextUtils.check_empty_and_null(name, context, "Enter Name"))
                {
                    // Each field is escaped before concatenation. The referral value is the result
                    // of generateRandomNumber(4).
                    Admin.makeItQuery("insert into admin_logins(`email`, `password`, `name`, `refferal`) values ('" + escape_sql(email) + "', '" + escape_sql(passwrod) + "', '" + escape_sql(name) + "', '" + AppSyncRandomNumber.generateRandomNumber(4) + "')", "in");
                    // These values are written before the task is cleared. SplashscreenActivity
                    // later reads "login" to skip the login screen.
                    Admin.tinyDB.putBoolean("login", true);
                    Admin.tinyDB.putString("email", email);
                    Admin.tinyDB.putString("name", name);
                    // finishAffinity removes this screen and the ones beneath it, so back from
                    // MainActivity doesn't return here.
                    finishAffinity();
                    Admin.Handle_activity_opener(context, MainActivity.class);
                }
            }
        }
        else
        {
            AppSyncSimpleTextDialog.showTextDialog(context, "Email seems wrong..!!");
            email_edt.setError("Valid email needed");
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            case 658:

                // a result with no account name signs nobody in
                if (data != null && AppSyncGoogleSignIn.getEmail(data) != null)
                {
                    String email = AppSyncGoogleSignIn.getEmail(data);
                    Admin.tinyDB.putString("email", email);
                    AppSyncToast.showToast(getApplicationContext(), email);
                    // This path stores only email and referral. Unlike the form path, no name is
                    // saved in tinyDB.
                    Admin.makeItQuery("insert into admin_logins(`email`, `refferal`) values ('" + escape_sql(email) + "', '" + AppSyncRandomNumber.generateRandomNumber(4) + "')", "in");
                    Admin.tinyDB.putBoolean("login", true);
                    finishAffinity();
                    Admin.Handle_activity_opener(context, MainActivity.class);
                }
                break;
        }
    }
}
