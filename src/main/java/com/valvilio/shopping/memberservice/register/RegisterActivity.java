/*
 * Hosts the registration screen: hides the action bar, inflates a single fragment container and
 * makes sure exactly one RegisterFragment sits in it under a fixed tag. A register page view is
 * reported each time the activity starts.
 */
package com.valvilio.shopping.memberservice.register;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;

/**
 * Registration screen that hosts RegisterFragment initially.
 */
public class RegisterActivity extends BaseActivity {
    private final static String REGISTER_FRAGMENT_TAG = "Register";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_fragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // After recreation the fragment manager restores the earlier fragment, so looking it up by
        // tag avoids adding a second copy on top of it.
        Fragment registerFragment = fragmentManager.findFragmentByTag(REGISTER_FRAGMENT_TAG);

        if (registerFragment == null) {
            fragmentTransaction.add(R.id.fragmentContainer,
                    new RegisterFragment(), REGISTER_FRAGMENT_TAG);
        } else {
            fragmentTransaction.show(registerFragment);
        }

        fragmentTransaction.commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen from the background is reported again.
        App.get().getTracker().trackRegisterPage();
    }
}
