/*
 * Shows a web login page and watches each finished page load: once the session facade reports a
 * logged-in user and the loaded address contains the account page address, it forwards to the
 * intent stored in the "intent" extra and closes itself. onCreate sets the login address as the
 * "url" extra before the superclass setup runs. getDestinationType classifies that same "intent"
 * extra by its target class, and for web view targets by their url, so callers can tell where the
 * login should lead.
 */
package com.valvilio.shopping.memberservice.auth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.valvilio.shopping.appsettings.MoreActivity;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.network.URLManager;
import com.valvilio.shopping.home.HomeActivity;
import com.valvilio.shopping.memberservice.AuthenticationServiceLocator;
import com.valvilio.shopping.memberservice.AuthenticationSessionFacade;
import com.valvilio.shopping.webview.WebViewActivity;

import jp.co.valvilio.api.globalmall.model.GMMallConfig;

/**
 * Activity for logging in through the web login page.
 * Will redirect to intent passed in by using the extra.
 */
public class USAAuthenticatorActivity extends WebViewActivity {

    private final String TAG = USAAuthenticatorActivity.class.getSimpleName();
    private final String loginUrl = "https://secure.shop.example/AC/MobileLoginAccount.aspx?i-id=app";
    private final String accountUrl = "http://m.shop.example/account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Overwrites any "url" extra the caller supplied, because putExtra replaces the value
        // under an existing key; it must come before super.onCreate.
        getIntent().putExtra("url", loginUrl);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onPageFinished(final WebView webview, final String url, final Bitmap favicon) {
        super.onPageFinished(webview, url, favicon);

        // The mall config and its session facade are looked up again on every finished page, so a
        // session that became logged in during this page load is seen.
        GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();
        AuthenticationSessionFacade authSessionFacade = AuthenticationServiceLocator.getSessionFacade(mallConfig);

        // If activity is destroyed or in the middle of destroying due to finish();
        if (isFinishing()) {
            return;
        }

        // Redirect to intended activity since user is already logged in
        if (authSessionFacade.isLoggedIn() && url.contains(accountUrl)) {
            // May be null when the caller passed no target; the activity then just finishes.
            Intent intent = (Intent) getIntent().getParcelableExtra("intent");

            if (intent != null) {
                // Redirect to Home after login
                if (intent.getComponent() != null
                        && TextUtils.equals(intent.getComponent().getClassName(), HomeActivity.class.getName())) {
                    GMUtils.goToHome((Context) this);
                } else {
                    AuthenticationServiceLocator locator = AuthenticationServiceLocator.INSTANCE;
                    GMMallConfig mallConfig1 = MallConfigManager.INSTANCE.getMallConfig();
                    // Every other target is launched through the session facade for the current
                    // mall config.
                    locator.getSessionFacade(mallConfig1).launchIntent(this, intent);
                }
            }

            // Runs whenever the logged-in and account-page condition holds, with or without a
            // stored intent.
            super.finish();
        }
    }

    /**
     * Returns the destination given in the intent extra
     * @return MORE, CART or UNDEFINED
     */
    public DestinationType getDestinationType () {
        // Result is UNDEFINED when the extra is missing, has no component or has an empty class
        // name. A WebViewActivity target becomes CART only when its "url" extra contains the
        // cart-direct address; without a url it stays UNDEFINED.
        Intent intent = (Intent) getIntent().getParcelableExtra("intent");
        DestinationType type = DestinationType.UNDEFINED;
        String className = null;

        if (intent != null
                && intent.getComponent() != null
                && !TextUtils.isEmpty(intent.getComponent().getClassName())) {
            className = intent.getComponent().getClassName();

            if (TextUtils.equals(className, MoreActivity.class.getName())) {
                type = DestinationType.MORE;
            } else if (TextUtils.equals(className, WebViewActivity.class.getName())) {
                String url = intent.getStringExtra("url");
                if (!TextUtils.isEmpty(url)
                        && url.contains(URLManager.buildUrl(URLManager.URLType.CART_DIRECT))) {
                    type = DestinationType.CART;
                }
            }
        }

        return type;
    }

    public enum DestinationType {
        MORE,
        CART,
        UNDEFINED
    }
}
