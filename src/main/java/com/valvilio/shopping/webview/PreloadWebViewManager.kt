/*
 * Keeps one process-wide WebView that can be created and loaded before a screen needs it.
 * preloadUrl builds the view once, inside a MutableContextWrapper, with a
 * DeeplinkableWebViewClient created with false; later calls reuse the view and only load another
 * URL. A screen takes the view with getPreloadedWebView and points the wrapper at its own activity
 * with attachContext. Registered listeners hear onPreloaded each time a load is issued.
 */
package com.valvilio.shopping.webview

import android.content.Context
import android.content.MutableContextWrapper
import android.util.Log

import androidx.compose.runtime.internal.StabilityInferred

import com.valvilio.shopping.common.GMErrorUtils
import com.valvilio.shopping.common.UrlConfig

@StabilityInferred(parameters = 0)
object PreloadWebViewManager {
    private var webView: UrlTransformerWebView? = null
    private var contextWrapper: MutableContextWrapper? = null
    var webViewClient: BaseWebViewClient? = null
        private set
    private val TAG = PreloadWebViewManager::class.java.simpleName

    private val listeners = mutableListOf<PreloadListener>()

    fun preload(context: Context) {
        preloadUrl(context, UrlConfig.homeUrl)
    }

    fun preloadUrl(context: Context, url: String?) {
        if (webView == null) {
            // Wrapping the first context lets attachContext swap the base context later without
            // recreating the view.
            contextWrapper = MutableContextWrapper(context).also {
                webView = UrlTransformerWebView(it)
            }
            webViewClient = DeeplinkableWebViewClient(false)
        }

        webView?.apply {
            // Settings are reapplied on every call, not only when the view is created.
            WebViewFragment.WebViewSettings.applySettings(this)
            val doExecuteLoadUrl = url?.let {
                Log.d(TAG, "start to do WebView preload....$it")
                // Qualified with the object name because inside apply a bare webViewClient would
                // resolve to the WebView's own property.
                PreloadWebViewManager.webViewClient?.let { client ->
                    this.webViewClient = client
                    loadUrl(it)
                    // Listeners run right after loadUrl is issued, not when the page finishes
                    // loading.
                    listeners.forEach { it.onPreloaded() }
                    // Makes the block non-null, so doExecuteLoadUrl is null only when url or the
                    // stored client is null, and that case shows a generic error.
                    Unit
                }
            }
            if (doExecuteLoadUrl == null) {
                GMErrorUtils.showGenericError(context, GMErrorUtils.GenericErrorType.DD)
            }
        }
    }

    fun getPreloadedWebView(context: Context?): UrlTransformerWebView? {
        if (webView == null && context != null) {
            // With no view yet and a null context this returns null; otherwise the home URL is
            // preloaded first.
            preload(context)
        }
        return webView
    }

    fun registerPreloadListener(listener: PreloadListener) {
        Log.d(
            TAG,
            "registerPreloadCreatedListener() called with: stickyButtonsListener = [$listener]"
        )
        // A listener added twice is notified twice, and each remove call drops only one entry.
        listeners.add(listener)
    }

    /**
     * Attach WebView with the correct Activity Context
     *
     * @param context new Activity Context
     * @return true if a preloaded WebView context wrapper exists and was updated.
     */
    fun attachContext(context: Context): Boolean {
        // Before any preload there is no wrapper, so this returns false and nothing changes.
        contextWrapper?.let {
            it.setBaseContext(context)
            return true
        }
        return false
    }

    fun unregisterPreloadListener(listener: PreloadListener) {
        Log.d(
            TAG,
            "unregisterPreloadCreatedListener() called with: stickyButtonsListener = [$listener]"
        )
        listeners.remove(listener)
    }

    interface PreloadListener {
        fun onPreloaded()
    }
}
