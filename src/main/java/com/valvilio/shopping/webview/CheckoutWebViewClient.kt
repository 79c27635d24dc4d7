/*
 * Handles back navigation and link interception for a checkout web view, using link types from the
 * error-code registry to tell checkout, payment, sign-in and cart pages apart. handleUrl and
 * shouldOverrideUrlLoading both classify the current page and a neighbouring page (the previous
 * history entry or the link about to load), then either defer to normal behaviour or jump to the
 * first history entry through goBackToStart. The special-flow helpers decide whether a plain
 * one-step back should be skipped. onPageStarted only reports an error when a signed-in user lands
 * on the web sign-in page.
 */
package com.valvilio.shopping.webview

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.bookmark2.AppConfig
import app.deeplink.ErrorCodeRegistry
import app.session.GuestCookieManager
import app.settings.FeatureFlags
import app.tracking.EventMetaCapture
import reporting.ErrorReporter
import java.net.URI
import java.net.URISyntaxException

class CheckoutWebViewClient(fragmentHashCode: Int) :
    BaseWebViewClient() {
    /**
     * Returns false only when there is no view; otherwise it always navigates and returns true.
     */
    override fun handleUrl(activity: FragmentActivity?, view: UrlTransformerWebView?): Boolean {
        if (view != null) {
            val currentUrl = view.url
            val currentChatBotKind = AppConfig.errorCodeRegistry().classify(currentUrl)
            val historyList = view.copyBackForwardList()
            // At the first history entry the index here is -1, so previousItem and previousUrl may
            // be null and previousChatBotKind is whatever classify returns for null.
            val previousItem = historyList.getItemAtIndex(historyList.currentIndex - 1)
            val previousUrl = previousItem?.url
            val previousChatBotKind = AppConfig.errorCodeRegistry().classify(previousUrl)

            // Unless payment has just completed, or the sign-in flow was entered from the cart,
            // simply go back one page
            if (currentChatBotKind != ErrorCodeRegistry.LinkType.CHECKOUT_COMPLETE
                || previousChatBotKind != ErrorCodeRegistry.LinkType.CHECKOUT_PAYMENT
            ) {
                val currentHistoryIndex = historyList.currentIndex
                // A special flow also sends the user to the start instead of back one page, like a
                // finished payment does.
                val isSpecialFlow = isSpecialFlow(currentUrl, previousChatBotKind, currentHistoryIndex)
                if (!isSpecialFlow) {
                    view.goBack()
                    return true
                }
            }
            // Reached when the current page is checkout-complete after a payment page, or when the
            // special flow matched.
            goBackToStart(view)
            return true
        }
        return false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        try {
            // The return inside this block leaves onPageStarted, so the catch is the only way to
            // reach the end of the method.
            url?.let { nonNullUrl ->
                val uri = URI(nonNullUrl)
                val host = uri.host
                val path = uri.path
                // The report is sent only for this exact host and path while the app considers the
                // user signed in; any other URL does nothing.
                if (host == "www.shop.example" && path == "/buy/login" && FeatureFlags.isSignedIn()) {
                    ErrorReporter.getInstance().recordException(
                        Exception(
                            "TIMA-1240 Sign in page will display sometimes when tapping the \"Proceed To Checkout\" button on cart even shoppers have already native sign in, deviceId = "
                                + EventMetaCapture.lastMetaValue + " "
                        )
                    )
                }
                return
            }
        } catch (ex: URISyntaxException) {
            Log.e(
                CheckoutWebViewClient::class.java.simpleName,
                "onPageStarted: URI syntax exception occurs with url = $url"
            )
        }

    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        view?.let { headlessWebView ->
            val urlToLoad = request?.url.toString()

            (headlessWebView.context as? BaseWebViewClient.PageLoadListener)?.onUrlLoading()

            val chatBotsApi = AppConfig.errorCodeRegistry()

            val urlToLoadChatBotKind = chatBotsApi.classify(urlToLoad)
            val currentChatBotKind = chatBotsApi.classify(headlessWebView.url)

            // Returning true cancels the cart load, so after checkout completes the user lands on
            // the first history entry instead.
            if (currentChatBotKind == ErrorCodeRegistry.LinkType.CHECKOUT_COMPLETE
                && urlToLoadChatBotKind == ErrorCodeRegistry.LinkType.CART
            ) {
                // Go back to the start page instead of the cart page once checkout has completed
                goBackToStart(headlessWebView as UrlTransformerWebView)
                return true
            }

            // return the value of the original shouldOverrideUrlLoading call to ensure
            // that all of the same logic is performed
            return super.shouldOverrideUrlLoading(view, request)
        }
        // Without a view there is nothing to override, so the WebView loads the URL itself.
        return false
    }

    private fun isSpecialFlow(
        currentUrl: String?,
        previousChatBotKind: ErrorCodeRegistry.LinkType?,
        currentHistoryIndex: Int
    ): Boolean {
        val isClickProceedToBuyWithoutSignInFromCartInNative =
            clickProceedToBuyWithoutSignInFromCartInNative(
                currentUrl,
                previousChatBotKind,
                currentHistoryIndex
            )
        return isClickProceedToBuyWithoutSignInFromCartInNative
    }

    private fun clickProceedToBuyWithoutSignInFromCartInNative(
        currentUrl: String?,
        previousChatBotKind: ErrorCodeRegistry.LinkType?,
        currentHistoryIndex: Int
    ): Boolean {
        val isSpecialFlowPath = if (currentUrl != null) {
            // Strip a trailing slash, but keep the root path as it is
            val path = Uri.parse(currentUrl).path?.let { if (it.length > 1) it.removeSuffix("/") else it }
            // For example "/cart/" is compared as "/cart", while "/" stays "/"; a URL with no path
            // never matches.
            path?.let { AppConfig.specialFlowPaths.contains(it) } ?: false
        } else {
            false
        }
        // All three must hold: the page is a special-flow path, the previous entry is the checkout
        // sign-in page, and at least two earlier history entries exist.
        return isSpecialFlowPath
            && previousChatBotKind == ErrorCodeRegistry.LinkType.CHECKOUT_SIGN_IN
            && currentHistoryIndex >= 2
    }

    companion object {
        private const val MIN_HISTORY_INDEX = 0

        // Returns to the first entry of the back/forward history
        @JvmStatic
        fun goBackToStart(webView: UrlTransformerWebView) {
            // The guest cookie is restored before navigating, so it is in place for the start
            // page.
            GuestCookieManager.restoreCookie(false)
            val historyList = webView.copyBackForwardList()
            // The offset is negative or zero; at index 3 it is -3, which moves to entry 0, and at
            // index 0 it is 0.
            val index = MIN_HISTORY_INDEX - historyList.currentIndex
            if (webView.canGoBackOrForward(index)) {
                webView.goBackOrForward(index)
            }
        }
    }
}
