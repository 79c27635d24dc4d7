/*
 * Decides what happens to a URL the WebView is about to load, returning whether the load was
 * handled here. First, if the URL or the WebView's pending updatingUrl is an ADJUST_REDIRECT link,
 * the kind of its redirect target is recorded on the client. Next, URLs are routed by scheme:
 * store links, mailto and tel go to intents; intent and android-app URIs are parsed, narrowed and
 * launched; one payment scheme and ELECTRONIC_INVOICE links open external activities. All
 * remaining URLs are routed by their ErrorCodeRegistry kind to a login callback, the WebView, an
 * external browser or ActivityLauncher.
 */
package webview.urlloading

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import app.cart.CartBadge
import com.valvilio.shopping.R
import com.valvilio.shopping.webview.BaseWebViewClient
import com.valvilio.shopping.webview.UrlTransformerWebView
import com.valvilio.shopping.webview.WebViewActivity
import com.valvilio.shopping.webview.WebViewFragment
import app.bookmark2.AppConfig
import app.deeplink.ActivityLauncher
import app.deeplink.ErrorCodeRegistry
import environment.BuildEnvironments
import environment.StagingEnvironment
import reporting.ErrorReporter
import java.net.URISyntaxException

/**
 * The constructor's webView is read only in the REBATES branch; every other step uses the WebView
 * passed to invoke.
 */
internal class UrlOverrideHandler(private val webView: WebView?, private val webViewClient: BaseWebViewClient, private val url: String) : Function2<WebView, String, Boolean> {

    override operator fun invoke(webView: WebView, loadUrl: String): Boolean {
        val context: Context =
            BaseWebViewClient.getActivityContext(webView)
        val logTag: String = webViewClient.logTag

        val chatBotKind: ErrorCodeRegistry.LinkType = ErrorCodeRegistry.classify(loadUrl)
        val uri = Uri.parse(loadUrl)

        // Starts empty, so the client is updated only if a redirect parameter is actually found.
        var redirectUrl: String? = ""
        if (ErrorCodeRegistry.LinkType.ADJUST_REDIRECT == chatBotKind) {
            redirectUrl = uri.getQueryParameter("redirect")
        } else if (webView is UrlTransformerWebView
            && webView.updatingUrl.isNotEmpty()
        ) {
            // When the load itself is not a redirect, an in-progress updatingUrl is checked
            // instead. For example, an updatingUrl classified as ADJUST_REDIRECT with ?redirect=X
            // yields X.
            val updatingUri = Uri.parse(webView.updatingUrl)
            if (ErrorCodeRegistry.LinkType.ADJUST_REDIRECT == ErrorCodeRegistry
                    .classify(webView.updatingUrl)
            ) {
                redirectUrl = updatingUri.getQueryParameter("redirect")
            }
        }
        if (!TextUtils.isEmpty(redirectUrl)) {
            // Only a target whose kind is enabled updates the client. Null or empty targets and
            // disabled kinds leave it unchanged.
            val errorCategory: ErrorCodeRegistry.LinkType = ErrorCodeRegistry.classify(redirectUrl)
            if (errorCategory.enabled) {
                webViewClient.errorCategory = errorCategory
                webViewClient.sslErrorAllowed = true
            }
        }
        // Store links are passed to openAppOrFallback, and its result becomes this method's
        // result.
        if ("market" == uri.scheme || loadUrl.contains("https://play.google.com/store/apps/")) {
            return webViewClient.openAppOrFallback(context, uri, webView)
        } else if (loadUrl.startsWith("mailto:")) {
            // ACTION_SENDTO with a mailto URI opens a mail composer; the ACTION_DIAL below only
            // opens the dialer with the number filled in.
            webViewClient.launchIntent(context, uri, Intent.ACTION_SENDTO)
            return true
        } else if (loadUrl.startsWith("tel:")) {
            webViewClient.launchIntent(context, uri, Intent.ACTION_DIAL)
            return true
        } else if ("intent" != uri.scheme && "android-app" != uri.scheme) {
            // Inside this branch only these two cases return early; any other scheme falls through
            // to the kind-based routing further down.
            if ("upwrp" == uri.scheme && "uppayservice" == uri.authority) {
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                    )
                } catch (e: Exception) {
                    Log.d(logTag, "shouldOverrideUrlLoading: ignore upwrp scheme for china union pay since no app installed")
                    ErrorReporter.getInstance().report(Exception("No union pay app installed"))
                }
                // The URL is reported as handled even when no app accepted it, so the upwrp URI
                // never reaches the kind-based routing.
                return true
            } else if (chatBotKind == ErrorCodeRegistry.LinkType.ELECTRONIC_INVOICE) {
                // ELECTRONIC_INVOICE links are handed to whichever app handles ACTION_VIEW for the
                // URI.
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        uri
                    )
                )
                return true
            }
        } else {
            try {
                // The parse flag follows the scheme: intent: URIs use URI_INTENT_SCHEME, and
                // android-app: URIs use URI_ANDROID_APP_SCHEME.
                val intent = Intent.parseUri(url, if ("intent" == uri.scheme) Intent.URI_INTENT_SCHEME else Intent.URI_ANDROID_APP_SCHEME)
                if (intent != null) {
                    // Before launch, the intent is narrowed: the BROWSABLE category is added, the
                    // explicit component and selector are cleared, and all four URI-grant flags
                    // are masked off. As a result, only activities accepting browsable links can
                    // be reached, and no URI permissions are passed along.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                    val packageManager: PackageManager =
                        context.packageManager
                    // MATCH_DEFAULT_ONLY limits the match to activities declaring
                    // CATEGORY_DEFAULT, which are the ones startActivity can reach with an
                    // implicit intent; null means no such activity exists.
                    val resolveInfo: ResolveInfo? = packageManager.resolveActivity(
                        intent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                    if (resolveInfo == null) {
                        // For this one package, a non-cancellable dialog is shown, and its OK
                        // button opens the store listing. Without a WebView context, no dialog
                        // appears, but the load still counts as handled.
                        if ("jp.naver.line.android" == intent.`package`) {
                            val webViewContext: Context? = webView.context
                            if (webViewContext != null) {
                                AlertDialog.Builder(webViewContext)
                                    .setTitle(R.string.rfs_ec_line_not_install)
                                    .setMessage(R.string.rfs_ec_line_install_confirmation)
                                    .setCancelable(false)
                                    .setPositiveButton(
                                        R.string.ok,
                                        LineAppInstallListener(webViewClient, webViewContext)
                                    )
                                    .show()
                            }
                        } else {
                            val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                            if (fallbackUrl != null) {
                                val fallbackUri = Uri.parse(fallbackUrl)
                                Log.d(logTag, "load with browser_fallback_url=$fallbackUrl")
                                return if ("market" == fallbackUri.scheme ||
                                    fallbackUrl.contains("https://play.google.com/store/apps/")
                                ) {
                                    webViewClient.openAppOrFallback(context, fallbackUri, webView)
                                } else if ("http".equals(fallbackUri.scheme, ignoreCase = true) ||
                                    "https".equals(fallbackUri.scheme, ignoreCase = true)
                                ) {
                                    webView.loadUrl(fallbackUrl)
                                    true
                                } else {
                                    true
                                }
                            }
                        }
                    } else {
                        context.startActivity(intent)
                    }
                    // Reached after a launch, after the dialog, or when there is no fallback
                    // extra; the load is consumed in all three cases.
                    return true
                }
            } catch (e: URISyntaxException) {
                // A malformed URI is only logged. Like a null parsed intent, it falls through to
                // the kind-based routing below.
                Log.e(logTag, "can't retrieve intent from url", e)
            }
        }
        // An OMNI_LOGIN load from a /login page on AppConfig.omniLoginHost is passed to the
        // activity when it implements UrlCallback, and false is returned. In every other case
        // routing continues.
        if (ErrorCodeRegistry.LinkType.OMNI_LOGIN === chatBotKind) {
            val originalUrl = webView.originalUrl
            if (!(originalUrl == null || originalUrl.length == 0)) {
                val originalUri = Uri.parse(webView.originalUrl)
                if (originalUri.host == AppConfig.omniLoginHost) {
                    val path = originalUri.path
                    if (path != null && path.startsWith("/login")) {
                        val omniLoginListener = context as? BaseWebViewClient.UrlCallback
                        if (omniLoginListener != null) {
                            omniLoginListener.onUrlReceived(uri.toString())
                            return false
                        }
                    }
                }
            }
        }
        if (ErrorCodeRegistry.LinkType.MALL_MEMBER_LOGIN === chatBotKind) {
            // A pending LoginRedirectTarget receives MALL_MEMBER_LOGIN URLs through its outer's
            // onLoginRedirect; without one, the URL loads directly.
            val loginTarget: BaseWebViewClient.LoginRedirectTarget? = webViewClient.pendingState
            if (loginTarget != null) {
                loginTarget.outer.onLoginRedirect(uri.toString())
            } else {
                webView.loadUrl(uri.toString())
            }
        } else {
            if (ErrorCodeRegistry.LinkType.CHECKOUT_COMPLETE === chatBotKind) {
                // Finishing checkout refreshes the cart badge, then the completion URL is routed
                // like any other.
                CartBadge.refresh()
            }
            // Keeps the URL in the WebView when three conditions hold. The kind must be CART with
            // status=r, or be listed in webViewKinds. Navigation must not be blocked, though
            // ADJUST_REDIRECT bypasses blockNavigation. The kind must not be in excludedKinds. For
            // example, a CART URL with ?status=r stays in the WebView while blockNavigation is
            // false, but without status it goes to ActivityLauncher unless CART is in
            // webViewKinds.
            if ((ErrorCodeRegistry.LinkType.CART === chatBotKind && uri.getQueryParameter("status") == "r" || ErrorCodeRegistry.webViewKinds.contains(chatBotKind)) && (!webViewClient.blockNavigation || ErrorCodeRegistry.LinkType.ADJUST_REDIRECT === chatBotKind) && !ErrorCodeRegistry.excludedKinds.contains(chatBotKind)) {
                // A CHECKOUT_PAYMENT URL whose fragment equals the client's checkoutSource returns
                // false without being loaded here.
                if (ErrorCodeRegistry.LinkType.CHECKOUT_PAYMENT === chatBotKind && uri.fragment == webViewClient.checkoutSource) {
                    return false
                }
                val originalUrl = webView.originalUrl
                if (originalUrl != null) {
                    val originalUri = Uri.parse(originalUrl)
                    // When the current page is a password-reset page on the auth host (the staging
                    // host in the staging environment) and the target is /member/delegate, the
                    // WebViewActivity is closed instead of loading the target. Any other context
                    // falls through.
                    if (originalUri.host == if (BuildEnvironments.current() == StagingEnvironment) "staging.auth.example" else "auth.example") {
                        val path = originalUri.path
                        if (path != null && path.startsWith("/sso/reset/password")) {
                            val loadPath = uri.path
                            if (loadPath != null && loadPath.startsWith("/member/delegate")) {
                                val activity: WebViewActivity? = context as? WebViewActivity
                                if (activity != null) {
                                    activity.finish()
                                    return true
                                }
                            }
                        }
                    }
                }
                // REBATES links open externally using the constructor's WebView context. If that
                // WebView or its context is missing, nothing opens, yet true is still returned.
                if (ErrorCodeRegistry.LinkType.REBATES === chatBotKind) {
                    if (this.webView != null) {
                        val webViewContext: Context? = this.webView.context
                        if (webViewContext != null) {
                            BaseWebViewClient.openExternalLink(webViewContext, uri)
                        }
                    }
                } else {
                    // interceptAuthUrl gets the first chance at the URL; only when it declines is
                    // the URL loaded into this WebView.
                    if (webViewClient.interceptAuthUrl(webView, uri)) {
                        return true
                    }
                    webView.loadUrl(uri.toString())
                }
            } else {
                // Any URL not kept in the WebView is launched natively by ActivityLauncher for its
                // kind, then logged along with the blockNavigation state.
                ActivityLauncher.launch2(context, chatBotKind, url)
                Log.v(logTag, "(" + chatBotKind + ":" + webViewClient.blockNavigation + ") native handles: " + uri)
            }
        }
        // Every path reaching this point reports the load as handled.
        return true
    }
}
