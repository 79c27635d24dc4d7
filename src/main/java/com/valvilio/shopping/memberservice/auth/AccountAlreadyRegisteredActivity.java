/*
 * Shows a short toast saying the profile is already registered, then closes at once without
 * setting any layout.
 */
package com.valvilio.shopping.memberservice.auth;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.valvilio.shopping.R;

/**
 * Activity that shows a toast stating the account is already registered.
 */
public class AccountAlreadyRegisteredActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toast uses the application context, so it still appears after finish() closes this
        // activity.
        Toast.makeText(getApplicationContext(),
                getString(R.string.global_profile_registered_toast),
                Toast.LENGTH_SHORT).show();
        finish();
    }
}
