package com.valvilio.shopping.common;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;

/**
 * Account Authenticator Activity
 *
 */
public class AccountAuthenticatorActivity extends BaseActivity {
    public AccountAuthenticatorResponse accountAuthenticatorResponse = null;
    public Bundle accountAuthenticatorResult = null;

    @Override
    public void finish() {
        if (accountAuthenticatorResponse != null) {
            // send the result bundle back if set, otherwise send an error.
            if (accountAuthenticatorResult != null) {
                accountAuthenticatorResponse.onResult(accountAuthenticatorResult);
            } else {
                accountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            // Clearing the response makes a second finish() report nothing, so the caller gets
            // exactly one result or error.
            accountAuthenticatorResponse = null;
        }
        // Called last so the response is answered before the activity goes away.
        super.finish();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Missing when the activity was not started by AccountManager; finish() then sends no
        // response.
        accountAuthenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (accountAuthenticatorResponse != null) {
            // Tells the waiting caller that the request is still being handled.
            accountAuthenticatorResponse.onRequestContinued();
        }
    }

    /**
     * Sets the result that will be sent as the result of this authenticator's request.
     *
     * @param result the result
     */
    public final void setAccountAuthenticatorResult(Bundle result) {
        // Read only in finish(); a null result at that point is reported as a cancellation.
        accountAuthenticatorResult = result;
    }
}
