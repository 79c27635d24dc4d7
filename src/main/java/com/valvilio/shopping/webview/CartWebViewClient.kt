/*
 * Drives the cart WebView: it resets the cart to its newest state after an order completes or
 * after coming back from checkout sign-in, and otherwise steps back through history. Each
 * intercepted navigation is first reported to the hosting context if it implements
 * OnPageUpdateListener. The request is then checked against the URL type of the page being left.
 * Back handling compares the current history entry with the one just before it. A page start on
 * the sign-in path while the app reports a logged-in user is recorded to Crashlytics as a
 * non-fatal exception carrying the device id.
 */
package com.valvilio.shopping.webview

import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.shopping.common.GMUtilsK
import com.valvilio.shopping.common.UrlConfig
import com.valvilio.shopping.common.tracking.NonFatalTracker
import com.valvilio.shopping.guest.GuestCookieManager
import com.valvilio.shopping.home.mobilewebhome.URLTypeMatcher
import com.valvilio.shopping.memberservice.LoginService

import java.net.URI
import java.net.URISyntaxException

@StabilityInferred(parameters = 1)
class CartWebViewClient : BaseWebViewClient() {

    @VisibleForTesting
    fun resetCartWebView(webView: WebView) {
        // The guest cookie is restored before history is cleared, so the cart that loads next uses
        // that session; the web view passed in must be a UrlTransformerWebView for the cast to
        // succeed.
        GuestCookieManager.restoreGuestCookie(false)
        GMUtilsK.clearHistory(webView as UrlTransformerWebView)
    }

    fun isCheckoutProcessUrl(url: String?): Boolean {
        // True only when url equals one of the configured checkout process URLs exactly, so a URL
        // with an extra query string gives false.
        return UrlConfig.getCheckoutProcessUrls().firstOrNull { it == url } != null
    }

    fun isCheckoutCompleteTransition(
        currentUrlType: URLTypeMatcher.URLType?,
        previousUrlType: URLTypeMatcher.URLType?
    ): Boolean {
        // Matches only the step from payment to completion, not any other way of arriving at the
        // completion page.
        return currentUrlType == URLTypeMatcher.URLType.CHECKOUT_COMPLETE &&
            previousUrlType == URLTypeMatcher.URLType.CHECKOUT_PAYMENT
    }

    fun isCheckoutSignInReturn(
        currentUrl: String?,
        previousUrlType: URLTypeMatcher.URLType?,
        currentIndex: Int
    ): Boolean {
        // currentIndex >= 2 requires at least two entries behind the current one, e.g. cart,
        // sign-in, then checkout at index 2.
        return isCheckoutProcessUrl(currentUrl) &&
            previousUrlType == URLTypeMatcher.URLType.CHECKOUT_SIGN_IN &&
            currentIndex >= 2
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (url != null) {
            try {
                val uri = URI(url)
                val host = uri.host
                val path = uri.path
                // Only the sign-in path on the shop host counts, and only while the native login
                // state says the user is signed in.
                if (host == "www.shopping.example" && path == "/buy/login" &&
                    LoginService.isLoggedIn()
                ) {
                    val deviceId = NonFatalTracker.getDeviceId()
                    FirebaseCrashlytics.getInstance().recordException(
                        java.lang.Exception(
                            "TIMA-1240 Sign in page will display sometimes when tapping the \"Proceed To Checkout\" button on cart " +
                                "even shoppers have already native sign in, deviceId = $deviceId "
                        )
                    )
                }
            } catch (ex: URISyntaxException) {
                // A URL that cannot be parsed is only logged, and page loading goes on as usual.
                logger.v(
                    TAG,
                    "onPageStarted: URI syntax exception occurs with url = $url"
                )
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (view == null) return false

        val url = request?.url.toString()
        // java style for casting and safe check for nullity
        val listener: OnPageUpdateListener? =
            if (view.context is OnPageUpdateListener) view.context as OnPageUpdateListener else null
        // Every intercepted navigation is reported, including one that the check below cancels.
        listener?.onPageUpdate(view, url)

        val urlTypeMatcher = UrlConfig.getUrlTypeMatcher()
        val overrideUrlType = urlTypeMatcher.match(url)

        // Leaving the completion page for the cart resets the cart instead, and returning true
        // stops the web view from loading the requested URL.
        if (urlTypeMatcher.match(view.url) == URLTypeMatcher.URLType.CHECKOUT_COMPLETE &&
            overrideUrlType == URLTypeMatcher.URLType.CART
        ) {
            resetCartWebView(view as UrlTransformerWebView)
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldHandleInActivity(activity: Activity?, webView: UrlTransformerWebView?): Boolean {
        if (webView == null) return false

        // Go to previous page
        val currentUrl = webView.getUrl()
        val currentUrlType = UrlConfig.getUrlTypeMatcher().match(currentUrl)
        val backForwardList = webView.copyBackForwardList()
        // The entry one step behind the current one; its URL type decides whether to reset or go
        // back.
        val previousItemUrl = backForwardList.getItemAtIndex(backForwardList.currentIndex - 1)?.url
        val previousUrlType = UrlConfig.getUrlTypeMatcher().match(previousItemUrl)

        currentUrlType!!
        previousUrlType!!

        // Reset to newest cart after order completion
        if (isCheckoutCompleteTransition(currentUrlType, previousUrlType) ||
            isCheckoutSignInReturn(currentUrl, previousUrlType, backForwardList.currentIndex)
        ) {
            resetCartWebView(webView)
        } else {
            webView.goBack()
        }

        // Returns true in both branches, so once a web view exists the activity does not handle
        // the back press itself.
        return true
    }

    companion object {
        /**
         * Computed from the class name on each access.
         */
        private val TAG: String
            get() = CartWebViewClient::class.java.simpleName
    }
}
