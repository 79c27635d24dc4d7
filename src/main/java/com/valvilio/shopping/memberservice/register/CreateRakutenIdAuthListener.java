/*
 * Receives the outcome of the token login that follows account creation. On success it first, if
 * requested, builds a newsletter subscription from the registration details and queues it, then
 * hands those details back to the activity as an OK result, closes it and dismisses the progress
 * dialog. On failure it dismisses the dialog, shows the server error when the activity is still
 * alive and records a non-fatal error. The same object is the Volley listener for the newsletter
 * request, and those callbacks are empty, so the subscription's outcome never affects this flow.
 */
package com.valvilio.shopping.memberservice.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvilio.shopping.App;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.network.apidomain.RAEDomainManager;
import com.valvilio.shopping.common.tracking.NonFatalErrorTracker;
import com.valvilio.shopping.memberservice.GMTokenManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.valvilio.api.globalmall.io.GMNewsletterSubscribeRequest;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMPerson;
import jp.co.valvilio.api.globalmall.model.GMUserMemberGetResult;
import jp.co.valvilio.api.globalmall.model.TokenResult;

/**
 * Login listener used with the token manager after attempting to create account.
 */
public class CreateRakutenIdAuthListener implements Response.ErrorListener, Response.Listener<Object>,
        GMTokenManager.GMLoginListener {
    private final String TAG = CreateRakutenIdAuthListener.class.getSimpleName();

    private final BaseActivity activity;
    private final ProgressDialog dialog;

    private final String userName;
    private final String nickName;
    private final String email;
    private final String gender;
    /**
     * Expected as dd/MM/yyyy text; returned unchanged in the result intent.
     */
    private String dateOfBirth;
    private boolean subscribeNewsletter;

    public CreateRakutenIdAuthListener(ProgressDialog dialog, BaseActivity activity, String userName, String nickName,
                                       String email, String gender, String dateOfBirth, boolean subscribeNewsletter) {
        this.dialog = dialog;
        this.activity = activity;

        this.userName = userName;
        this.email = email;
        this.gender = gender;
        this.dateOfBirth = dateOfBirth;
        this.nickName = nickName;
        this.subscribeNewsletter = subscribeNewsletter;
    }

    /**
     * Receives errors from the newsletter request built below; they are ignored.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Do nothing
    }

    @Override
    public final void onResponse(Object o) {
        // Do nothing
    }

    @Override
    public final void onLoginSuccess(TokenResult result) {
        // Subscribe to newsletter
        if (subscribeNewsletter) {
            String birthDate = null;

            // Converts the entered day-first date to ISO form, e.g. "07/03/1990" becomes
            // "1990-03-07"; both formats use UTC so the day cannot shift between time zones.
            SimpleDateFormat originFormat = new SimpleDateFormat("dd/MM/yyyy");
            originFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat requiredFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            requiredFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            // Null or empty input leaves birthDate null, and a parse failure only prints the stack
            // trace, so the subscription is still sent without a birth date.
            if (!TextUtils.isEmpty(dateOfBirth)) {
                try {
                    Date date = originFormat.parse(dateOfBirth);
                    birthDate = requiredFormat.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            timestampFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Opt-in time is the current moment in UTC, formatted like "yyyy-MM-dd HH:mm:ss".
            String optinTimestamp = timestampFormat.format(new Date());
            String gend = null;

            if (!TextUtils.isEmpty(gender)) {
                // "Female" in any letter case maps to "F" and any other non-empty value to "M"; an
                // empty gender stays null.
                gend = gender.equalsIgnoreCase("Female") ? "F" : "M";
            }

            GMPerson gmPerson = new GMPerson(userName, email, gend, birthDate, optinTimestamp);
            GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();

            // Mall id and the newsletter merchant and shop ids all come from the current mall
            // config; this listener is passed as both the success and the error callback.
            GMNewsletterSubscribeRequest gmRequest = new GMNewsletterSubscribeRequest.Builder(mallConfig.getMallId(),
                    mallConfig.getSubscribeNewsLetterMerchantId(), mallConfig.getSubscribeNewsLetterShopId(),
                    gmPerson).build(this, this);
            // The authorization value must be set before the request is queued.
            changeHostUrlForGMNewsletterSubscribeRequest(gmRequest);
            // Queued asynchronously; the activity is closed below without waiting for the
            // subscription to finish.
            App.get().getQueue().add(gmRequest);
        }

        // Close and return the entered details
        if (activity != null && !activity.isFinishing()) {
            Intent intent = activity.getIntent();
            intent.putExtra("user_name", userName);
            intent.putExtra("nick_name", nickName);
            intent.putExtra("user_email", email);
            intent.putExtra("user_gender", gender);
            intent.putExtra("user_dob", dateOfBirth);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Sets the domain resolved from the request url on the request.
     * @param request
     */
    private void changeHostUrlForGMNewsletterSubscribeRequest(GMNewsletterSubscribeRequest request) {
        // The resolved value is stored in the request's authorization field; the request url
        // itself is left unchanged.
        RAEDomainManager domainManager = App.get().getRAEDomainManager();
        Uri uri = Uri.parse(request.getUrl());
        String authorization = domainManager.resolveDatacenterDomain(uri);
        request.authorization = authorization;
    }

    @Override
    public final void onLoginFailure(GMServerError gmError) {
        dialog.dismiss();

        // The error dialog needs a live activity, but the failure is tracked below in every case.
        if (activity != null && !activity.isFinishing()) {
            gmError.showErrorDialog(activity,
                    activity.getSupportFragmentManager());
        }
        dialog.getContext();
        // The message joins status code, error type and description, e.g. "errorCode = 400, type =
        // x, description = y".
        NonFatalErrorTracker.trackError(NonFatalErrorTracker.Ticket.MIA5851, "",
                "errorCode = " + gmError.getStatusCode()
                        + ", type = " + gmError.getErrorType()
                        + ", description = " + gmError.getErrorDescription());
    }

    @Override
    public final void onLoginCanceled(String token) {
        // Ignore
    }

    @Override
    public final void onAdditionalInfoRequired(String accessToken, String refreshToken,
                                         String expiresIn, GMUserMemberGetResult user,
                                         AdditionalInfoRegistrationType additionalInfoRegistrationType) {
    }
}
