/*
 * Runs the native sign-in screen: it prefills stored credentials, enables sign-in only while both
 * fields are filled, and hands the attempt to GMTokenManager with itself as the listener. A
 * success stores the credentials, starts the follow-up intent passed in the "intent" extra, and
 * returns the access token to the caller. A member who still lacks a global profile is sent to
 * registration, and the result is handled in onActivityResult, which may run a web login before
 * showing the success screen. The swipe layout serves only as a progress spinner, shown by
 * onRefresh and cleared by onRefreshComplete.
 */
package com.valvilio.shopping.memberservice.auth;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.applaunch.buildstrategy.BuildStrategy;
import com.valvilio.shopping.applaunch.buildstrategy.CurrentBuildStrategy;
import com.valvilio.shopping.cart.CartBadgeManager;
import com.valvilio.shopping.chat.FirebaseChatManager;
import com.valvilio.shopping.common.AccountAuthenticatorActivity;
import com.valvilio.shopping.common.GMErrorUtils;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.tracking.GATrackingService;
import com.valvilio.shopping.common.tracking.RATService;
import com.valvilio.shopping.common.tracking.TrackingHelper;
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;
import com.valvilio.shopping.home.HomeActivity;
import com.valvilio.shopping.home.listeners.SwipeRefreshCompleteListener;
import com.valvilio.shopping.memberservice.GMTokenManager;
import com.valvilio.shopping.memberservice.globalprofile.RegisterGlobalProfileActivity;
import com.valvilio.shopping.memberservice.register.RegisterSuccessfulActivity;
import com.valvilio.shopping.memberservice.register.RegisterUtil;
import com.valvilio.shopping.webview.CartWebViewActivity;
import com.valvilio.shopping.webview.WebViewActivity;

import jp.co.valvilio.api.globalmall.model.GMUserMemberGetResult;
import jp.co.valvilio.api.globalmall.model.TokenResult;
import jp.co.valvilio.api.globalmall.model.WebSession;

/**
 * Implements the login, refresh and refresh-complete callbacks itself, so the token manager and
 * the layout report straight back to this activity.
 */
public class AuthenticatorActivity extends AccountAuthenticatorActivity implements GMTokenManager.GMLoginListener,
        RakutenSwipeRefreshLayout.OnRefreshListener, SwipeRefreshCompleteListener {
    // UI references.
    @BindView(R.id.userName)
    public EditText mUserNameView;
    @BindView(R.id.password)
    public EditText mPasswordView;
    @BindView(R.id.sign_in_button)
    public Button mSignInButton;
    @BindView(R.id.terms)
    public TextView mTermsView;
    @BindView(R.id.lost_password)
    public TextView mLostPassword;
    @BindView(R.id.refresh_authentication)
    public RakutenSwipeRefreshLayout mRefreshLayout;
    /**
     * True from performSignIn until onLoginFailure resets it; it keeps the sign-in button disabled
     * while an attempt is running.
     */
    public boolean signingIn;
    /**
     * The last values read from the form; onLoginSuccess saves these copies, not the live field
     * text.
     */
    public String userName;
    public String password;

    /**
     * Create a span which allows a link in a textview to do something
     *
     * @param textToDisplay      the text to display
     * @param contentDescription the part of the text that becomes the link
     * @param url                the URL to launch
     * @param listener           a listener
     * @param view               the Text View
     * @return a SpannableString which allows a link in a textview to do something
     */
    public final SpannableString createLinkedText(final String textToDisplay,
                                             final String contentDescription, final String url, final View.OnClickListener listener,
                                             TextView view) {
        // The link text must occur in textToDisplay. For example, text "Accept Terms" with link
        // "Terms" spans characters 7 to 12. If the link text is missing, indexOf gives -1 and
        // setSpan rejects the range.
        SpannableString ss = new SpannableString(textToDisplay);
        UrlClickSpan clickableSpan1 = new UrlClickSpan(view, url, listener);

        ss.setSpan(clickableSpan1, textToDisplay.indexOf(contentDescription),
                textToDisplay.indexOf(contentDescription)
                        + contentDescription.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps never reach the ClickableSpan.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        return ss;
    }

    private void openTermsPage(final String termsPageUrl, View view) {
        Intent serviceTermsIntent = new Intent(AuthenticatorActivity.this, WebViewActivity.class);
        // The terms URL is opened with tracking parameters for the Terms page added.
        String terms = TrackingHelper.INSTANCE
                .addTrackingParams(termsPageUrl, TrackingHelper.PageID.Terms, false);
        serviceTermsIntent.putExtra("URL", terms);
        startActivity(serviceTermsIntent);
    }

    /**
     * Enables the sign-in button only when both fields are filled and no sign-in is running.
     */
    public void updateSignInButton(final String username,
                                   final String password, final boolean signingIn) {
        mSignInButton.setEnabled(
                !TextUtils.isEmpty(username)
                        && !TextUtils.isEmpty(password)
                        && !signingIn);
    }

    @OnTextChanged(
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED,
            value = {R.id.userName, R.id.password}
    )
    public void afterTextChanged(Editable editable) {
        // Runs for edits to either field and refreshes both cached values. The user name is kept
        // untrimmed here, but performSignIn trims it.
        userName = mUserNameView.getText().toString();
        password = mPasswordView.getText().toString();
        boolean enabled = userName.isEmpty() || password.isEmpty() ? false : true;
        mSignInButton.setEnabled(enabled);
    }

    @Override
    public void onAdditionalInfoRequired(String userName, String userEmail, String password, GMUserMemberGetResult response,
                                         AdditionalInfoRegistrationType
                                                 additionalInfoRegistrationType) {
        // Profile registration is launched with request code 3, and the outcome comes back to
        // onActivityResult.
        RATService.INSTANCE
                .trackSignInResult(RATService.SignInResultType.SIGN_IN_INFO_NEED);
        Intent intent = new Intent(AuthenticatorActivity.this, RegisterGlobalProfileActivity.class);
        intent.putExtra("token", userName);
        intent.putExtra("password", password);
        intent.putExtra("user_profile_object", response.getProfile());
        startActivityForResult(intent, 3);
    }

    @Override
    public void onLoginSuccess(TokenResult token) {
        RATService.INSTANCE.trackSignInResult(RATService.SignInResultType.SIGN_IN_SUCCESS);
        BuildStrategy buildStrategy = CurrentBuildStrategy.INSTANCE.getStrategy();
        // Saved so that onCreate can prefill the same credentials on the next visit.
        buildStrategy.setStoredUserName(userName);
        buildStrategy.setStoredPassword(password);
        String newToken = token.getAccessToken();
        // Runs before finish() so that the follow-up screen opens on top of whatever this activity
        // returns to.
        launchPostLoginIntent(newToken);

        Intent resultIntent = getIntent();
        // The caller's original extras become the account authenticator result, and the result
        // intent also carries the new token.
        setAccountAuthenticatorResult(resultIntent.getExtras());
        resultIntent.putExtra("token", newToken);
        setResult(RESULT_OK, resultIntent);
        finish();
        // Drops the cart badge count and fetches it again, and flags the cart web view to reload,
        // so cart state matches the new member.
        CartBadgeManager.INSTANCE.invalidate();
        CartBadgeManager.INSTANCE.refresh();
        CartWebViewActivity.needReload = true;
        // Stops the spinner that performSignIn started.
        onRefreshComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the global profile registration started in onAdditionalInfoRequired
        if (requestCode == 3) {
            // Result code 1 (Activity.RESULT_FIRST_USER) logs out, reports RESULT_OK and closes.
            // Any other non-OK code logs out but returns early, so this screen stays open for
            // another attempt.
            if (resultCode != RESULT_OK) {
                if (resultCode != 1) {
                    GMTokenManager.INSTANCE.logout();
                    return;
                } else {
                    GMTokenManager.INSTANCE.logout();
                    setResult(RESULT_OK);
                }
                finish();
                return;
            }
            GMTokenManager authTokenManager = GMTokenManager.INSTANCE;
            // After a successful registration the member counts as having a global profile. A web
            // login is started only when no web session exists, and the success screen below opens
            // without waiting for it.
            authTokenManager.setIsGlobalProfile(true);

            if (authTokenManager.isWebNotLoggedIn()) {
                authTokenManager.performWebLogin(new GMTokenManager.GMWebLoginListener() {
                    @Override
                    public void onWebLoginSuccess(WebSession webSession) {
                        // A null session is handled as a failure, with a synthetic 404 "No cookie"
                        // error.
                        if (webSession != null) {
                            webSession.applyCookies(AuthenticatorActivity.this, App.get().getCookieManager());
                            FirebaseChatManager.INSTANCE.signIn();
                            GATrackingService.INSTANCE.setUserId();
                            BaseSplitActionBarActivity.setNeedRefreshHome(true);
                        } else {
                            onWebLoginFailure(new GMServerError("No cookie", "No cookie", 404));
                        }
                    }

                    @Override
                    public void onWebLoginFailure(GMServerError uberError) {
                        FirebaseCrashlytics.getInstance().recordException(new Exception(uberError.getErrorMessage()));
                        GMTokenManager.INSTANCE.logout();

                        // If the callback arrives after the finish() at the end of
                        // onActivityResult, only the crash report and the logout take place.
                        if (AuthenticatorActivity.this.isFinishing()) {
                            return;
                        }

                        onLoginFailure(uberError, GMTokenManager.GMLoginListener.LoginType.WEB);
                    }
                });
            }

            // Reads the profile details that the registration screen put in its result intent;
            // data is expected to be present when the result code is RESULT_OK.
            String userName = data.getStringExtra("user_name");
            String nickName = data.getStringExtra("nick_name");
            String email = data.getStringExtra("user_email");
            String gender = data.getStringExtra("user_gender");
            String dob = data.getStringExtra("user_dob");

            // Passes the original follow-up intent on, so the success screen can continue to the
            // screen the user was heading to.
            Intent intentFromGMSMain = (Intent) getIntent().getParcelableExtra("intent");
            Intent intent = new Intent(AuthenticatorActivity.this, RegisterSuccessfulActivity.class);
            intent.putExtra("user_name", userName);
            intent.putExtra("nick_name", nickName);
            intent.putExtra("user_email", email);
            intent.putExtra("user_dob", dob);
            intent.putExtra("user_gender", gender);
            intent.putExtra("intent", intentFromGMSMain);
            startActivity(intent);
        }
        // Reached for every request code except the early-return branches above, so any other
        // result also closes this screen.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK, the same as the cancel button.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @OnClick(R.id.cancel_button)
    public void onClickCancel(View view) {
        GMUtils.hideKeyboard(this, view);
        setResult(RESULT_OK);

        finish();
    }

    @OnClick(R.id.lost_password)
    public void onClickPassword(View view) {
        GATrackingService.INSTANCE.setTrackEvent("popup_forget_password");
        MallConfigManager mallConfigManager = MallConfigManager.INSTANCE;
        // The forgot-password page comes from the current mall configuration and is opened in the
        // in-app web view with tracking parameters.
        String url = mallConfigManager.getMallConfig().getForgotPasswordUrl();
        Intent intent = new Intent(AuthenticatorActivity.this, WebViewActivity.class);
        String lostPasswordUrl = TrackingHelper.INSTANCE
                .addTrackingParams(url, TrackingHelper.PageID.ForgotPassword, false);
        intent.putExtra("URL", lostPasswordUrl);

        startActivity(intent);
    }

    /**
     * Go to register page if register immediately button is clicked.
     */
    @OnClick(R.id.register_button)
    public void onClickRegister(View view) {
        GATrackingService.INSTANCE.setTrackEvent("popup_register");
        // Opens the new-member registration page through RegisterUtil.
        RegisterUtil.instance.openNewMemberPage(this);
    }

    /**
     * Attempts to sign in with the credentials from the login form.
     */
    @OnClick(R.id.sign_in_button)
    public void onClickSignIn(View view) {
        GATrackingService.INSTANCE.setTrackEvent("popup_login");
        performSignIn();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticator);

        // Set up the login form.
        ButterKnife.bind(this);
        // Pull-to-refresh is disabled; the layout only shows the spinner from onRefresh, offset
        // from 0 to 200 pixels.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setProgressViewOffset(false, 0, 200);
        BuildStrategy buildStrategy = CurrentBuildStrategy.INSTANCE.getStrategy();

        userName = buildStrategy.getStoredUserName();
        // ButterKnife has already attached the text watcher, so these setText calls run
        // afterTextChanged, which sets the cached fields and the button state.
        mUserNameView.setText(userName);
        password = buildStrategy.getStoredPassword();
        mPasswordView.setText(password);

        mPasswordView.setTypeface(Typeface.DEFAULT);
        // Masks the prefilled and typed password.
        mPasswordView.setTransformationMethod(new PasswordTransformationMethod());
        if (TextUtils.isEmpty(userName) && TextUtils.isEmpty(password)) {
            mSignInButton.setEnabled(false);
        }
        // The empty anchor only styles the text as a link; taps go to onClickPassword through the
        // view's click binding.
        mLostPassword.setText(Html.fromHtml("<a href=\"\">" + getString(R.string.forget_password) + "</a>"));
        //Link terms & condition

        final String termsAndCondition = getString(R.string.login_accept_terms_and_condition);
        final String termsAndConditionStringUrl = getString(R.string.g_terms_and_condition_stringurl);
        MallConfigManager mallConfigManager = MallConfigManager.INSTANCE;
        final String termsPageUrl = mallConfigManager.getMallConfig().getLocalizedTermsAndConditionsUrl().getValue();
        // The link text is inserted into the sentence here, and createLinkedText then finds it
        // again by indexOf to place the span.
        String tcPageText = String.format(termsAndCondition, termsAndConditionStringUrl);
        SpannableString spannable = createLinkedText(tcPageText, termsAndConditionStringUrl, termsPageUrl,
                view -> openTermsPage(termsPageUrl, view), mTermsView);
        mTermsView.setText(spannable);
    }

    @Override
    public void onRefresh() {
        // Only shows the spinner; no data is reloaded.
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        RATService.trackPageView(RATService.PageGroup.MEMBER_SERVICE, "sign-in");
        GATrackingService.INSTANCE.trackScreen(this, "login");
    }

    @Override
    public void onLoginFailure(GMServerError error, LoginType loginType) {
        RATService.INSTANCE.trackSignInResult(RATService.SignInResultType.SIGN_IN_FAIL);
        // Resetting the flag before the isFinishing check means a retry is allowed even if no
        // dialog is shown.
        signingIn = false;

        if (!isFinishing()) {
            // Errors the server marks as displayable get a dialog with the login header. Other
            // errors are sent to Crashlytics and shown as the generic error for native or web
            // logins, or as the error's own dialog for any other login type.
            if (error.isDisplayableError()) {
                error.showErrorDialog(
                        this,
                        getSupportFragmentManager(),
                        getString(R.string.login_error_header), null);
            } else {
                FirebaseCrashlytics.getInstance().recordException(new Exception(error.getErrorMessage()));
                if (loginType == LoginType.NATIVE) {
                    GMErrorUtils.showGenericError(this, GMErrorUtils.GenericErrorType.FF_1);
                } else if (loginType == LoginType.WEB) {
                    GMErrorUtils.showGenericError(this, GMErrorUtils.GenericErrorType.FF_2);
                } else {
                    error.createErrorDialog(this).show();
                }
            }

            // Re-enables the button only when both cached values are non-empty.
            updateSignInButton(userName, password, signingIn);
        }
        // Runs even when the activity is finishing, so the spinner never stays on.
        onRefreshComplete();
    }

    @Override
    public void onRefreshComplete() {
        mRefreshLayout.setRefreshing(false);
    }


    /**
     * Shows the spinner and hides the keyboard, then reads the fields, trimming the user name but
     * keeping the password as typed.
     */
    public void performSignIn() {
        onRefresh();
        View currentFocus = getCurrentFocus();
        GMUtils.hideKeyboard(this, currentFocus);
        // Store values at the time of the login attempt.
        userName = mUserNameView.getText().toString().trim();
        password = mPasswordView.getText().toString();

        // Set before the request so that the button stays disabled until onLoginFailure, and
        // onLoginSuccess closes the screen.
        signingIn = true;
        updateSignInButton(userName, password, true);

        // The caller's extras go along with the credentials, and this activity receives the
        // success, failure or additional-info callback.
        GMTokenManager.INSTANCE.performLoginRequest(getIntent().getExtras(), userName, password, this);
    }

    /**
     * Starts the intent passed in the "intent" extra and does nothing when there is none.
     */
    public final void launchPostLoginIntent(final String token) {
        Intent intent = (Intent) getIntent().getParcelableExtra("intent");
        if (intent == null) {
            return;
        }

        ComponentName compt = intent.getComponent();
        // A target of HomeActivity is replaced by GMUtils.openHome instead of starting the passed
        // intent.
        if (compt != null && TextUtils.equals(compt.getClassName(), HomeActivity.class.getName())) {
            GMUtils.openHome(this);
        } else {
            ComponentName target = intent.resolveActivity(getPackageManager());
            // The intent is started only when it resolves to an activity in this app's own
            // package; otherwise the method returns without starting anything.
            if (target == null || !TextUtils.equals(target.getPackageName(), getPackageName())) {
                return;
            }
            // Pins the component that was just resolved and clears every URI permission-grant flag
            // before the intent is started.
            intent.setComponent(target);
            intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            // Extras are unpacked with this app's class loader, and the new access token is added
            // for the target screen.
            intent.setExtrasClassLoader(getClassLoader());
            intent.putExtra("token", token);
            startActivity(intent);
        }
    }

    /**
     * A clickable span that passes taps to a listener and takes its colour from the host TextView.
     */
    public class UrlClickSpan extends ClickableSpan {
        public View.OnClickListener clickListener;
        public String url;
        public TextView textView;

        public UrlClickSpan(TextView textView, String tcUrl,
                            View.OnClickListener listener) {
            this.textView = textView;
            this.url = tcUrl;
            this.clickListener = listener;
        }

        @Override
        public void onClick(@NonNull View v) {
            // Forwards the tap to the listener given in the constructor.
            clickListener.onClick(v);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Uses the TextView's default link colour in place of the colour the base span
            // applies.
            ds.setColor(textView.getLinkTextColors().getDefaultColor());
        }
    }
}
