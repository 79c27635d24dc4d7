/*
 * Shows the cart page in a WebView fragment driven by a CheckoutWebViewClient. When the view is
 * created, the fragment attaches a SessionLoginHandler to the view model's redirectResult and then
 * passes the argument URL to handleCartUrl, so the observer is in place before any result is
 * posted. onResume reloads the page at most once per setting of the static
 * CartWebViewActivity.debugEnabled flag, and only when the loaded URL classifies as CART. reload()
 * restarts cart URL handling when nothing is loaded yet, and otherwise reloads the page after
 * clearing the WebView cache.
 */
package webview.urlloading

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.valvilio.shopping.webview.CartWebViewActivity
import com.valvilio.shopping.webview.CheckoutWebViewClient
import com.valvilio.shopping.webview.WebViewFragment
import app.bookmark2.AppConfig
import app.deeplink.ErrorCodeRegistry

class CartWebFragment : WebViewFragment(CheckoutWebViewClient(FLAG_NONE)) {

    /**
     * The owner lambda returns this, so the CartViewModelFactoryProvider instance is scoped to
     * this fragment rather than to its activity.
     */
    private val viewModel: CartViewModel by viewModels({ this }) { CartViewModelFactoryProvider() }

    override fun onResume() {
        super.onResume()

        val webView = this.webView
        val url = webView.getUrl()
        // A null or empty URL skips the check. The flag is reset only after a reload, so resuming
        // on a non-cart page leaves it set for a later resume.
        if (url != null && url.length != 0 && ErrorCodeRegistry.LinkType.CART === AppConfig.errorCodeRegistry().classify(url)
            && activity is CartWebViewActivity
            && CartWebViewActivity.debugEnabled
        ) {
            webView.reload()
            CartWebViewActivity.debugEnabled = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val currentUrl: String? = url;
        // Without a URL argument, nothing is observed or requested, but the WebView settings below
        // are still applied.
        if (currentUrl != null) {
            viewModel.redirectResult.observe(viewLifecycleOwner, SessionLoginHandler(savedInstanceState, this, currentUrl));

            viewModel.handleCartUrl(currentUrl)
        }
        val webSettings = webView.getSettings()
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " PayVaultScanCard");
        webSettings.setMediaPlaybackRequiresUserGesture(false)
    }

    override fun reload() {
        val url: String? = webView.getUrl()
        if (url == null || url.length == 0) {
            // Falls back to the /cart/ path under AppConfig.baseUrl() when the fragment has no URL
            // argument.
            var cartUrl: String? = this.url
            if (cartUrl == null) {
                cartUrl = AppConfig.baseUrl() + "/cart/"
            }
            this.viewModel.handleCartUrl(cartUrl)
            return
        }
        loadUrlClearingCache("javascript:window.location.reload(true)")
    }

    fun loadUrlClearingCache(url: String) {
        // Passing true also removes cached files from disk, so the reload script sent by reload()
        // fetches fresh resources.
        webView.clearCache(true)
        loadWebViewUrl(webView, webViewClient, url)
    }

    companion object {
        const val FLAG_NONE: Int = 0

        /**
         * The cart fragment for [url], which WebViewFragment reads from the "URL" argument.
         */
        @JvmStatic
        fun newInstance(url: String): CartWebFragment = CartWebFragment().apply {
            arguments = Bundle().apply { putString("URL", url) }
        }
    }
}
