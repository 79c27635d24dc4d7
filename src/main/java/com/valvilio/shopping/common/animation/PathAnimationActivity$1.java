/*
 * Handles login outcomes on behalf of PathAnimationActivity. Success or a lost network sends the
 * user home. A server error with the network up clears the session and restarts into HomeActivity.
 * A request for extra registration data opens either a native profile form or a web view. Most
 * branches check activity.loginPending first, so a pending login suppresses navigation but not
 * error tracking.
 */
package com.valvilio.shopping.common.animation;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.IntentCompat;

import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.network.URLManager;
import com.valvilio.shopping.common.tracking.NonFatalErrorTracker;
import com.valvilio.shopping.home.HomeActivity;
import com.valvilio.shopping.memberservice.AuthenticationServiceLocator;
import com.valvilio.shopping.memberservice.AuthenticationSessionFacade;
import com.valvilio.shopping.memberservice.GMTokenManager;
import com.valvilio.shopping.memberservice.globalprofile.RegisterGlobalProfileActivity;
import com.valvilio.shopping.webview.WebViewActivity;

import jp.co.valvilio.api.globalmall.model.GMUserMemberGetResult;
import jp.co.valvilio.api.globalmall.model.TokenResult;

/**
 * GMLoginListener to perform actions on user login success, failure,
 * cancellation or additional info requirement.
 */

class PathAnimationActivity$1 implements GMTokenManager.GMLoginListener {

    /**
     * Both navigation and the loginPending flag are read from this activity.
     */
    final PathAnimationActivity activity;

    PathAnimationActivity$1(PathAnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoginSuccess(TokenResult tokenResult) {
        // While a login is still pending, success does nothing here and navigation is left to the
        // activity.
        if (!activity.loginPending) {
            GMUtils.launchHome(activity);
        }
    }

    @Override
    public final void onLoginError(GMServerError error) {

        // With no network, the user is sent home and the activity finishes even if loginPending is
        // set, so offline errors are never retried here.
        if (!GMUtils.isNetworkAvailable(activity)) {
            GMUtils.launchHome(activity);
            activity.finish();
        } else {

            if (!activity.loginPending) {
                AuthenticationSessionFacade sessionFacade =
                        AuthenticationServiceLocator.INSTANCE
                                .getSessionFacade(MallConfigManager.INSTANCE.getMallConfig());
                // The session is cleared before the restart so HomeActivity starts without the
                // failed login state.
                sessionFacade.clearSession();
                Intent intentToHome = new Intent(activity, HomeActivity.class);
                // The standard Android flags NEW_TASK with CLEAR_TASK make HomeActivity the root
                // of a fresh task without a transition animation.
                IntentCompat.b(intentToHome.getComponent()).addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NO_ANIMATION |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                sessionFacade.restart(activity, intentToHome);
                activity.finish();
            }

            NonFatalErrorTracker.Ticket ticket = NonFatalErrorTracker.Ticket.MIA5851;
            activity.getApplicationContext();
            // Tracking runs whenever the network is available, including when loginPending skipped
            // the restart above. The report records the status code, error type and description.
            NonFatalErrorTracker.trackError(ticket, "", "errorCode = " + error.getStatusCode() + ", type = " + error.getErrorType() + ", description = " + error.getErrorDescription());

        }

    }

    @Override
    public final void onLoginCancelled(String message) {
    }

    @Override
    public final void onAdditionalInfoRequired(String token, String userName, String password,
                                               GMUserMemberGetResult response,
                                               GMTokenManager.GMLoginListener.AdditionalInfoRegistrationType type) {
        // Both branches start the next screen for a result; request codes 3 and 4 tell the two
        // flows apart when results return.
        if (type == GMTokenManager.GMLoginListener.AdditionalInfoRegistrationType.NATIVE) {
            Intent intent = new Intent(activity, RegisterGlobalProfileActivity.class);
            intent.putExtra("token", token);
            intent.putExtra("user_name", userName);
            intent.putExtra("password", password);
            intent.putExtra("user_profile_object", response.getProfile());
            // The same value 3 goes in as an extra and as the request code, so the two must be
            // changed together.
            intent.putExtra("request_code", 3);
            activity.startActivityForResult(intent, 3);
        } else {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", URLManager.getAdditionalInfoUrl());
            // Uri.encode keeps a '&' or '=' in the credentials from breaking the form fields; for
            // example, a password a&b is sent as a%26b.
            intent.putExtra("post_data", "service_id=i148&u=" + Uri.encode(userName) + "&p=" + Uri.encode(password));
            activity.startActivityForResult(intent, 4);
        }
    }
}
