/*
 * Account screen that shows a greeting with the user's name and their point balance, once the
 * session is logged in and a token came with the intent. onStart either starts loading or hands
 * off to login and closes. loadUserInfo sends a name request and a point request on the shared
 * Volley queue and keeps both in fields. Name results go to an inner listener, while point results
 * go to the activity's own onResponse. The swipe spinner is stopped through isLoadFinished, which
 * checks a flag on both stored requests. refreshUserInfo clears both texts and reloads.
 */
package com.valvilio.shopping.memberservice;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigFactory;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.ui.widget.customswipelayout.CustomSwipeRefreshLayout;
import com.valvilio.shopping.common.viewconfigurator.MarketplaceViewConfigurator;

import java.math.BigDecimal;

import jp.co.valvilio.api.globalmall.io.GMGetNameRequest;
import jp.co.valvilio.api.globalmall.io.GMGetPointRequest;
import jp.co.valvilio.api.globalmall.model.GMCurrency;
import jp.co.valvilio.api.globalmall.model.GMGetNameResult;
import jp.co.valvilio.api.globalmall.model.GMGetPointResult;

@Deprecated
public class UserInfoActivity extends BaseSplitActionBarActivity implements CustomSwipeRefreshLayout.OnRefreshListener {
    private static final String tag = UserInfoActivity.class.getSimpleName();
    String token;
    TextView userNameView;
    TextView userPointsView;
    CustomSwipeRefreshLayout swipeLayout;

    /**
     * Keeps the latest requests so that onStop and isLoadFinished can reach them; each load
     * replaces them.
     */
    private Request<?> nameRequest = null;
    private Request<?> pointRequest = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        setTitle(R.string.account);

        // swipeLayout must already be non-null here, so view binding has to be complete once
        // setContentView returns.
        swipeLayout.setOnRefreshListener(this);

        // A missing "token" extra leaves token null, and onStart then goes to login instead of
        // loading.
        token = getIntent().getStringExtra("token");
    }

    public void signOutBtnClicked(View view) {
        GMTokenManager.INSTANCE.logout();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (nameRequest != null) {
            // Sets flag d on the stored request; if no load has started, nothing is touched.
            nameRequest.d = true;
        }
        if (pointRequest != null) {
            pointRequest.d = true;
        }
    }

    private void loadUserInfo() {
        GMGetNameRequest nameRequest = new GMGetNameRequest.Builder(token).build(
                new Response.Listener<GMGetNameResult>() {
                    @Override
                    public final void onResponse(GMGetNameResult response) {
                        // userNameView is null after unbind has cleared it, so a late response is
                        // then dropped.
                        if (userNameView != null) {
                            // Success here does not set the flag that isLoadFinished reads, so the
                            // spinner stops here only if both stored requests already carry it.
                            if (isLoadFinished()) {
                                UserInfoActivity.this.swipeLayout.setRefreshing(false);
                            }
                            MarketplaceViewConfigurator viewConfigurator
                                    = MallConfigFactory.createViewConfigurator(MallConfigManager.INSTANCE.getMallConfig());
                            String userName = String.format(
                                    getString(R.string.hello_welcome),
                                    viewConfigurator.formatResultName(response));
                            userNameView.setText(userName);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public final void onErrorResponse(VolleyError error) {
                        // Sets the flag on the field, not the local, and does so before
                        // isLoadFinished so that this request counts.
                        UserInfoActivity.this.nameRequest.e = true;
                        if (isLoadFinished()) {
                            GMServerError mError = GMServerError.fromVolleyError(error);
                            // Authentication failures go to onAuthenticationError. Other errors
                            // show a dialog, which the point request's error path does not do.
                            if (mError.isAuthenticationError()) {
                                onAuthenticationError();
                            } else {
                                mError.showErrorDialog(UserInfoActivity.this, getSupportFragmentManager());
                            }
                            UserInfoActivity.this.swipeLayout.setRefreshing(false);
                        }
                    }
                }
        );
        App.get().getQueue().add(nameRequest);
        this.nameRequest = nameRequest;
        String mallId = MallConfigManager.INSTANCE.getMallConfig().getMallId();
        GMGetPointRequest pointRequest
                = new GMGetPointRequest.Builder(token, mallId).build(this, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                UserInfoActivity.this.pointRequest.e = true;
                if (isLoadFinished()) {
                    if (GMServerError.fromVolleyError(error).isAuthenticationError()) {
                        onAuthenticationError();
                    }
                    UserInfoActivity.this.swipeLayout.setRefreshing(false);
                }
            }
        });
        App.get().getQueue().add(pointRequest);
        this.pointRequest = pointRequest;
    }

    /**
     * Synchronized on the activity. It is true only when both requests exist and both have e set;
     * if only the name request has failed, it stays false.
     */
    public final synchronized boolean isLoadFinished() {
        return nameRequest != null && nameRequest.e && pointRequest != null && pointRequest.e;
    }

    @Override
    public void onStart() {
        super.onStart();

        // check authentication status
        AuthenticationSessionFacade sessionFacade = AuthenticationServiceLocator.getSessionFacade(MallConfigManager.INSTANCE.getMallConfig());
        // Needs both a logged-in session and a non-null token. Otherwise login is started with
        // this screen's intent and the screen closes.
        if (sessionFacade.isLoggedIn() && this.token != null) {
            App.get().getTracker().trackUserInfo();
            loadUserInfo();
        } else {
            sessionFacade.startLogin(this, getIntent());
            finish();
            // Passing 0 for both animations closes the screen without a transition.
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Shows the points when the point request succeeds.
     */
    @Override
    public final void onResponse(final Object result) {
        super.onResponse(result);
        // Only point results update the view; any other result is left to the superclass call
        // above.
        if (result instanceof GMGetPointResult) {
            if (isLoadFinished()) {
                swipeLayout.setRefreshing(false);
            }
            String temp = getString(R.string.you_have) + " ";
            String pointsString = getString(R.string.points);

            BigDecimal points = ((GMGetPointResult) result).getPoints();
            GMCurrency currency = MallConfigManager.INSTANCE.getMallConfig().getCurrency();
            // Starts from the mall's currency and switches to the currency for the mall's language
            // when GMUtils says to.
            if (GMUtils.useLanguageCurrency(MallConfigManager.INSTANCE.getMallConfig())) {
                String usLanguage = GMUtils.getLanguage(MallConfigManager.INSTANCE.getMallConfig());
                currency = MallConfigManager.INSTANCE.getMallConfig().getCurrency(usLanguage);
            }
            // The trailing space separates the amount from the points label.
            String formattedPoints = GMUtils.formatPrice(points.doubleValue(), currency) + " ";

            ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.red_google));

            Spannable content = new SpannableStringBuilder(temp + formattedPoints + pointsString);
            // The span runs from the end of the prefix to the end of the text. With a 9-character
            // prefix it covers index 9 to the end, so the amount and the points label are colored
            // and the prefix is not.
            content.setSpan(fcs, temp.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            userPointsView.setText(content);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Has only a default case, so every item goes to the superclass.
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public String getCustomTitle() {
        return getString(R.string.account);
    }

    @Override
    public final void refreshUserInfo() {
        // Clears the old values so they are not shown while the reload is in flight.
        userNameView.setText("");
        userPointsView.setText("");
        loadUserInfo();
    }
}
