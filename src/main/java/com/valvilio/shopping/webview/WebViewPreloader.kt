/*
 * Keeps one shared web view that is created once and loaded with the home URL ahead of time, so a
 * later screen can take it over already loaded. The first preload builds the view on a
 * MutableContextWrapper, whose base context can be swapped later, plus one ActionHandler client;
 * every later call reuses both, reapplies the settings and reloads. Registered listeners are
 * called straight after loadUrl is issued, before the page has finished loading.
 */
package com.valvilio.shopping.webview

import android.content.Context
import android.content.MutableContextWrapper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.bookmark2.ActivityDialogs
import com.valvilio.shopping.common.UrlConfig
import webview.urlloading.ActionHandler

/**
 * Utility for performing a single preload only.
 */
internal object WebViewPreloader {
    private const val TEXT_ZOOM_DEFAULT = 100
    val TAG: String = WebViewPreloader::class.java.simpleName
    val listeners = mutableListOf<PreloadListener>()
    private var preloadedWebView: UrlTransformerWebView? = null
    var contextWrapper: MutableContextWrapper? = null
        private set
    var preloadClient: ActionHandler? = null
        private set

    fun preload(context: Context) {
        val preloadUrl: String? = UrlConfig.homeUrl
        var webView = preloadedWebView
        if (webView == null) {
            // The wrapper keeps the context passed in on the first call; later calls with another
            // context do not replace it.
            contextWrapper = MutableContextWrapper(context)
            webView = UrlTransformerWebView(contextWrapper!!)
            webView.updatingUrl = ""
            webView.settings.textZoom = TEXT_ZOOM_DEFAULT
            preloadedWebView = webView
            preloadClient = ActionHandler(false)
        }
        webView?.apply {
            WebViewFragment.WebViewSettings.applySettings(this)
            preloadUrl?.let {
                Log.d(TAG, "start to do WebView preload....$it")
                preloadClient?.let { client ->
                    webViewClient = client
                    loadUrl(it)
                    // Listeners run on every successful preload call, not only the first.
                    listeners.forEach { listener -> listener.onPreloaded() }
                }
            } ?: run {
                // No URL or client to preload with
                ActivityDialogs.show(context, ActivityDialogs.ErrorPageType.DD)
            }
        }
    }

    fun getPreloadedWebView(activity: FragmentActivity?): UrlTransformerWebView? {
        // Preloading starts lazily only when an activity is supplied; otherwise this returns null
        // until preload has run.
        if (preloadedWebView == null && activity != null) {
            preload(activity)
        }
        return preloadedWebView
    }

    interface PreloadListener {
        fun onPreloaded()
    }
}
