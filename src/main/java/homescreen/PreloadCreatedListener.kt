package homescreen

import com.valvilio.shopping.home.HomeActivity
import com.valvilio.shopping.webview.UrlTransformerWebView
import com.valvilio.shopping.webview.WebViewPreloader

/**
 * Waits for the home web view preload that Home started before it existed; once the preload is
 * made, the page-visible callback goes to Home and the preload client reports page loads to it.
 */
class PreloadCreatedListener(
    val activity: HomeActivity,
    val listener: UrlTransformerWebView.PageVisibleListener,
) : WebViewPreloader.PreloadListener {
    override fun onPreloaded() {
        WebViewPreloader.contextWrapper?.setBaseContext(activity)
        WebViewPreloader.getPreloadedWebView(activity)?.onPageVisibleListener = listener
        val client = WebViewPreloader.preloadClient
        if (client != null && client.needsListener) {
            client.setPageLoadListener(activity)
            client.needsListener = false
        }
    }
}
