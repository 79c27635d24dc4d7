/*
 * Shows the home page in a web view that this fragment builds itself, in place of the one inflated
 * from the layout. onCreateView lets the base class inflate the layout, then swaps in a
 * factory-created web view and hands it to the host activity's scroll view. getWebView returns
 * that view once it exists. reload clears the view and its cache and reloads the configured home
 * URL.
 */
package com.valvilio.shopping.home.mobilewebhome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.valvilio.shopping.common.AppConfig
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout.ScrollViewHost
import com.valvilio.shopping.webview.BaseWebViewClient
import com.valvilio.shopping.webview.BaseWebViewFragment
import com.valvilio.shopping.webview.ContentWebViewClient
import com.valvilio.shopping.webview.UrlTransformerWebView
import com.valvilio.shopping.webview.UrlTransformerWebViewFactory

class HomeWebViewSearchFragment : BaseWebViewFragment(ContentWebViewClient()) {

    private var webView: UrlTransformerWebView? = null

    override fun loadUrlOrHandle(webView: WebView, url: String?, webViewClient: BaseWebViewClient) {
        // Loads the URL straight into the view without consulting the client; a null URL loads
        // nothing.
        url?.let { webView.loadUrl(it) }
    }

    // Swaps the layout's web view for a freshly created one placed beneath the other children.
    private fun replaceWebView() {
        binding.container.removeView(binding.webView)
        webView = UrlTransformerWebViewFactory.createWebView(activity)
        webViewClient
        initWebView()
        webView?.let { newWebView ->
            (newWebView.parent as? ViewGroup)?.removeView(newWebView)
            binding.container.addView(newWebView, 0)
            setUpWebView(newWebView)
            (parentActivity as? ScrollViewHost)?.setScrollView(newWebView)
        }
    }

    override fun reload() {
        // Before the replacement view exists, this does nothing.
        webView?.apply {
            clearView()
            clearCache(true)
            loadUrlOrHandle(this, AppConfig.homeUrl, webViewClient = this@HomeWebViewSearchFragment.webViewClient)
        }
    }

    override fun shouldShowProgressBar(): Boolean = false

    /**
     * Falls back to the base view until replaceWebView has run.
     */
    override fun getWebView(): UrlTransformerWebView = webView ?: super.getWebView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // This runs after super.onCreateView because replaceWebView uses the inflated binding's
        // container.
        replaceWebView()
        return view
    }

    companion object Factory {
        fun newInstance(url: String): HomeWebViewSearchFragment =
            HomeWebViewSearchFragment().apply {
                arguments = Bundle().apply {
                    putString("URL", url)
                }
            }
    }
}
