/*
 * Shows a url in a web view fragment that uses a preloaded web view when one is available.
 * onCreateView removes the layout's own web view and takes the preloaded one. It inserts that view
 * at index 0 of the container, configures it and registers it with the host for scrolling. The
 * webView property then resolves to it, and refresh and loadWebViewUrl load urls straight into it.
 */
package app.deeplink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.webkit.WebView
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout
import com.valvilio.shopping.webview.BaseWebViewClient
import com.valvilio.shopping.webview.UrlTransformerWebView
import com.valvilio.shopping.webview.WebViewFragment
import com.valvilio.shopping.webview.WebViewPreloader
import webview.urlloading.ActionHandler

class UrlWebViewFragment : WebViewFragment(ActionHandler(true)) {

    private var preloadedWebView: UrlTransformerWebView? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding.container.removeView(binding.webView)
        preloadedWebView = WebViewPreloader.getPreloadedWebView(activity)
        initWebView()
        preloadedWebView?.let { existingWebView ->
            (existingWebView.parent as? ViewGroup)?.removeView(existingWebView)
            binding.container.addView(existingWebView, 0
            )
            configureWebView(existingWebView)
            (hostActivity as? RakutenSwipeRefreshLayout.ScrollViewListener)?.setScrollView(existingWebView)
        }
        return view
    }

    override val webView: UrlTransformerWebView
        get() = preloadedWebView ?: super.webView

    override fun refresh() {
        // Clears the page and its cache before reloading the fragment url. With no preloaded view
        // it does nothing.
        preloadedWebView?.apply {
            clearView()
            clearCache(true)
            loadWebViewUrl(this, this@UrlWebViewFragment.webViewClient, this@UrlWebViewFragment.url)
        }
    }

    override fun loadWebViewUrl(webView: WebView, webViewClient: BaseWebViewClient?, url: String?) {
        url?.let {
            webView.loadUrl(it)
        }
    }

    companion object

}
