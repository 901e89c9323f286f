/*
 * Shows one input and a button; the tap stores the field's text, trimmed, through Admin.tinyDB and
 * then closes the screen, so whatever opened it sees the stored value when it returns.
 */
package com.example.androidtemplate.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.example.androidtemplate.Modules.Admin;
import com.example.androidtemplate.R;

/**
 * Asks a logged-in user for a mobile number and keeps it in the local store as "mobile".
 */
public class MobileAuth extends AppCompatActivity {

    EditText mobile_edt;
    Button submit_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_auth);
        mobile_edt = findViewById(R.id.mobile_edt);
        submit_btn = findViewById(R.id.submit_btn);
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Admin.tinyDB must already be set by intializeLocalRoom, or this line throws a
                // NullPointerException; an empty field stores "".
                Admin.tinyDB.putString("mobile", mobile_edt.getText().toString().trim());
                finish();
            }
        });
    }
}
