/*
 * Signs a user in by email and password or by a Google account, then opens MainActivity as the
 * only activity left. Handle_signin checks the fields, asks ModelLogin for rows matching the
 * email, and compares the typed password with the first row's password inside a LiveData observer.
 * Google sign-in starts an account picker with request code 658, and onActivityResult handles only
 * that code. A successful login stores "email" and "login" in Admin.tinyDB; "skipped" and
 * "privacy_first_time" flags are kept there as well.
 */
package com.example.androidtemplate.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;

import com.example.androidtemplate.Models.ModelLogin;
import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.Modules.ProgressPleasewait;
import com.example.androidtemplate.R;
import com.example.androidtemplate.Reqs.LoginResponseItem;
import com.teamup.app_sync.AppSyncChangeNavigationColor;
import com.teamup.app_sync.AppSyncDialog;
import com.teamup.app_sync.AppSyncGoogleSignIn;
import com.teamup.app_sync.AppSyncOpenUrl;
import com.teamup.app_sync.AppSyncRandomNumber;
import com.teamup.app_sync.AppSyncTextUtils;
import com.teamup.app_sync.AppSyncToast;

import java.util.ArrayList;

public class LoginActivity extends AppCompatActivity {
    Context context;
    Button login_btn;
    LinearLayoutCompat signup_txt;
    LinearLayoutCompat google_img;
    TextView policy_txt;
    TextView skip_txt;
    EditText email_edt,password_edt;

    @Override


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSyncChangeNavigationColor.change(LoginActivity.this);
        setContentView(R.layout.activity_login);
        context=this;
        Handle_init_views();
        Handle_clickers();
        Handle_privacy_policy();
        // Written on every creation of this screen, before any sign-in happens.
        Admin.splash_p="1";
    }


    private void Handle_clickers() {
        skip_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the skip so the flag survives restarts; the activity finishes before
                // MainActivity opens.
                Admin.tinyDB.putBoolean("skipped",true);
                finish();
                Admin.Handle_activity_opener(context,MainActivity.class);
            }
        });

        google_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 658 must match the check in onActivityResult, or the chosen account is ignored.
                AppSyncGoogleSignIn.getAccounts(LoginActivity.this, 658);
            }
        });

        signup_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Admin.Handle_activity_opener(context,Signup.class);
            }
        });

        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handle_signin();
            }
        });


        policy_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSyncOpenUrl.openUrl(context,"https://site.example/app-privacy-policy.html");
            }
        });

    }



    private void Handle_init_views() {
        skip_txt=findViewById(R.id.skip_txt);
        signup_txt=findViewById(R.id.signup_txt);
        google_img=findViewById(R.id.google_img);
        policy_txt=findViewById(R.id.policy_txt);
        login_btn=findViewById(R.id.login_btn);
        email_edt=findViewById(R.id.email_edt);
        password_edt=findViewById(R.id.password_edt);
    }

    private void Handle_privacy_policy() {
        // The flag is set before the dialog shows, so the policy appears only on the first launch,
        // even if the dialog is dismissed without agreeing.
        if(!Admin.tinyDB.getBoolean("privacy_first_time")){
            Admin.tinyDB.putBoolean("privacy_first_time",true);
            AppSyncDialog.showDialog(context,"Privacy Policy",Admin.privacy_policy,"I Agree");
        }
    }

    private void Handle_signin() {
        String email=email_edt.getText().toString();
        String password=password_edt.getText().toString();

        // All three checks must pass before a load is requested: email non-empty, email containing
        // "@", and password non-empty; check_empty_and_null is given a message to show when its
        // check fails.
        if(AppSyncTextUtils.check_empty_and_null(email,context,"Enter email")){
            if(email.contains("@")){
                if(AppSyncTextUtils.check_empty_and_null(password,context,"Enter password")){
                    ProgressPleasewait.show(context,"signin",true);
                    ModelLogin.load(email);
                }
            }
        }
        // Clearing the value and dropping earlier observers means each tap leaves a single
        // observer, so an old result cannot sign in with stale field values.
        ModelLogin.response_data.setValue(null);
        ModelLogin.response_data.removeObservers(LoginActivity.this);

        // email and password are captured from this tap, so edits made after tapping do not change
        // the comparison.
        ModelLogin.response_data.observe(LoginActivity.this, new Observer<ArrayList<LoginResponseItem>>() {
            @Override
            public void onChanged(ArrayList<LoginResponseItem> data) {
                // A null value is the cleared state and is ignored, so the progress dialog stays
                // until a real list arrives.
                if(data!=null){
                    ProgressPleasewait.stop(context);
                    if(data.size()>0){
                        // Only the first matching row is checked; any further rows for the same
                        // email are ignored.
                        String old_pass=data.get(0).getPassword();

                        Log.wtf("Hulk-"+this.getClass().getName()+"-"+ Admin.getLineNumber(),"pass : ****");
                        if(password.equals(old_pass)){


                            Admin.tinyDB.putString("email",email);
                            Admin.tinyDB.putBoolean("login",true);
                            // finishAffinity clears this activity and everything below it, so back
                            // from MainActivity does not return to login.
                            finishAffinity();
                            Admin.Handle_activity_opener(context,MainActivity.class);
                        }else{
                            password_edt.setError("Wrong password");
                            password_edt.setText("");
                        }




                    }else{
                        // An empty list means no row matched the email; both fields are cleared.
                        AppSyncToast.showToast(context,"no such user exit");
                        Handle_clear();
                    }

                }
            }
        });
    }

    private void Handle_clear() {
        email_edt.setText("");
        password_edt.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 658) {
            // a result with no account name signs nobody in
            if (data != null && AppSyncGoogleSignIn.getEmail(data) != null) {


                String email = AppSyncGoogleSignIn.getEmail(data);
                Admin.tinyDB.putString("email",email);
                // The application context is used for the toast because this activity finishes a
                // few lines later.
                AppSyncToast.showToast(getApplicationContext(), email);
                // quotes doubled so the address cannot break out of the SQL literal
                String safe_email = email == null ? null : email.replace("'", "''");
                // Each Google sign-in inserts a row carrying a random value from
                // generateRandomNumber(4) as its referral; the call is made before the login flag
                // is stored.
                Admin.makeItQuery("insert into admin_logins(`email`, `refferal`) values ('"+safe_email+"', '"+ AppSyncRandomNumber.generateRandomNumber(4)+"')","in");


                Admin.tinyDB.putBoolean("login",true);
                finishAffinity();
                Admin.Handle_activity_opener(context,MainActivity.class);
            }
        }

    }
}
