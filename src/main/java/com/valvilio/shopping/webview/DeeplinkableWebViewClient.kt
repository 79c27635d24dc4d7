package com.valvilio.shopping.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.WebBackForwardList
import android.webkit.WebView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity

import com.valvilio.shopping.common.UrlConfig
import com.valvilio.shopping.home.mobilewebhome.URLTypeMatcher

@StabilityInferred(parameters = 0)
open class DeeplinkableWebViewClient @JvmOverloads constructor(
    //  When shouldOpenNewActivity is true means that we should open a new activity to handle native URL
    shouldOpenNewActivity: Boolean = true
) : BaseWebViewClient() {

    /**
     * Starts true in init so the first history update is kept. Each update consumes the flag.
     */
    var userClicked: Boolean

    /** The native page a link was handed to; reaching it in the web view finishes the screen. */
    var hasNativeUrlType = false
    var nativeUrlType: URLTypeMatcher.URLType? = null

    fun destroyWebView(webView: WebView?) {
        if (webView != null) {
            webView.clearHistory()
            webView.onPause()
            webView.removeAllViews()
            webView.destroyDrawingCache()
            webView.destroy()
        }
    }

    /**
     * Cart history means at least two entries, the current title equal to the first entry's title
     * ignoring case, and a current URL containing the cart path.
     */
    fun isCartHistory(history: WebBackForwardList): Boolean {
        // history should hold at least the first page and the cart page (sp-cart/cartInfo.xhtml)
        if (history.size >= 2) {
            val currentItem = history.currentItem
            val firstItem = history.getItemAtIndex(0)
            if (currentItem?.title.equals(firstItem.title, ignoreCase = true)) {
                return (currentItem?.url?.contains("sp-cart/cartInfo.xhtml") == true)
            }
        }
        return false
    }

    override fun doUpdateVisitedHistory(
        view: WebView,
        url: String,
        isReload: Boolean
    ) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // Any history update not preceded by setting userClicked wipes the back stack, so only
        // flagged navigations stay in history.
        if (!userClicked) {
            view.clearHistory()
        } else {
            userClicked = false
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Close the activity once the pending native page has been reached
        super.onPageFinished(view, url)
        val urlType = UrlConfig.urlTypeMatcher.match(url)
        // The flags are cleared before destroying, so reaching the pending native page finishes
        // the activity only once.
        if (hasNativeUrlType && urlType == nativeUrlType) {
            hasNativeUrlType = false
            nativeUrlType = null
            // The WebView is torn down before its activity finishes.
            destroyWebView(view)
            if (view != null) {
                val context = getActivityContext(view)
                if (context is Activity) {
                    context.finish()
                }
            }
        }
    }

    override fun handleUrl(activity: FragmentActivity?, webView: UrlTransformerWebView?): Boolean {
        // Go to the previous page
        if (webView == null) {
            return false
        }
        val historyList = webView.copyBackForwardList()
        val previousItem = historyList.getItemAtIndex(historyList.currentIndex - 1)
        if (previousItem == null) {
            // Nothing to go back to, so the screen closes.
            activity?.finish()
            return false
        }
        val url = previousItem.url
        val nativeUrlType = UrlConfig.urlTypeMatcher.match(url)
        // Throws a NullPointerException if the previous entry has no URL.
        url!! // logic expects the url not to be null
        // Going back onto a native page or the cart root finishes the activity and returns false,
        // instead of navigating the WebView.
        if (url.isNotEmpty() && (
            nativeUrlType.isNative() ||
                nativeUrlType == URLTypeMatcher.URLType.CART && isCartHistory(historyList)
            )
        ) {
            activity?.finish()
            return false
        }
        webView.goBack()
        return true
    }

    override fun launchIntent(context: Context, uri: Uri, action: String) {
        context.startActivity(Intent(action, uri))
        Log.v(TAG, "native handles: $uri")
    }

    companion object {
        val TAG = DeeplinkableWebViewClient::class.java.simpleName
    }

    init {
        // Assigns the inherited property from the constructor argument.
        this.blockNavigation = shouldOpenNewActivity
        userClicked = true
    }
}
