/*
 * Handles the reply to the account-creation request. On error it dismisses the progress dialog
 * and, while the activity is alive, maps two known "wrong_parameter" descriptions onto field
 * errors for the user ID and date of birth, showing a general error dialog for anything else. On
 * success it waits delayMillis and then logs in through GMTokenManager with the entered user ID
 * and password, passing CreateRakutenIdAuthListener to carry the flow on.
 */
package com.valvilio.shopping.memberservice.register;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.memberservice.GMTokenManager;

/**
 * Listener for when an account ID is created.
 * It will then use the GM Token manager to obtain access token.
 */
public class CreateRakutenIdListener implements Response.ErrorListener, Response.Listener<Object> {
    private final BaseActivity activity;
    private final ProgressDialog dialog;
    private final EditText userIdField;
    private final CreateRakutenIdAuthListener authListener;
    private final String password;
    /**
     * Delay in milliseconds before the token login starts.
     */
    private final long delayMillis = 1000;
    private final EditText dobField;

    public CreateRakutenIdListener(ProgressDialog dialog, BaseActivity activity,
                                   CreateRakutenIdAuthListener authListener, EditText userIdField,
                                   EditText dobField, String password) {
        this.dialog = dialog;
        this.activity = activity;
        this.userIdField = userIdField;
        this.authListener = authListener;
        this.password = password;
        this.dobField = dobField;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        dialog.dismiss();

        if (activity != null && !activity.isFinishing()) {
            GMServerError gmError = GMServerError.fromVolleyError(volleyError);
            // Both checks need the "wrong_parameter" type and compare descriptions
            // case-insensitively by substring, e.g. "Email is Already Registered" sets emailFound;
            // the email case is checked first.
            boolean emailFound = TextUtils.equals(gmError.getErrorType(), "wrong_parameter")
                    && gmError.getErrorDescription().toLowerCase().contains(("already registered").toLowerCase());
            boolean invalidDob = TextUtils.equals(gmError.getErrorType(), "wrong_parameter")
                    && gmError.getErrorDescription().toLowerCase().contains(("Parameter <pr_dob> contains invalid characters.").toLowerCase());

            // Each field case returns early, so no error dialog is shown on top of the field
            // error.
            if (emailFound) {
                userIdField.setError(activity.getString(R.string.rid_exists));
                userIdField.requestFocus();
                return;
            }

            if (invalidDob) {
                dobField.setError(activity.getString(R.string.invalid_dob));
                dobField.requestFocus();
                return;
            }

            gmError.showErrorDialog(activity,
                    activity.getSupportFragmentManager());
        }
    }

    @Override
    public final void onResponse(Object o) {
        // Wait 1 second before requesting the token.
        if (activity != null && !activity.isFinishing()) {
            // The no-argument Handler posts to the calling thread's looper; the user ID is read
            // from the field when the runnable runs, after the delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    // Account and auth type keys tell the token manager which login type to
                    // perform.
                    bundle.putString("ACCOUNT_TYPE", "com.valvilio.shopping");
                    bundle.putString("AUTH_TYPE", "global_login_token");
                    GMTokenManager.INSTANCE.login(bundle,
                            userIdField.getText().toString(), password, authListener);
                }
            }, delayMillis);
        }
    }
}
