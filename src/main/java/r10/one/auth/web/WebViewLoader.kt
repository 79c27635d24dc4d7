/*
 * Loads a URL into a WebView only after its WebViewClient can intercept it as a user navigation.
 * The class uses the client it is given, and the extension uses the WebView's current client.
 */
package r10.one.auth.web

import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewLoader(
    private val webView: WebView,
    private val client: WebViewClient,
) {
    fun loadUrl(url: String, additionalHeaders: Map<String, String> = emptyMap()) {
        // A true result means the client handled the navigation, so nothing is loaded.
        if (!client.shouldOverrideUrlLoading(webView, LoadOverrideRequest(url))) {
            // Headers go to loadUrl only when there are any.
            if (additionalHeaders.isNotEmpty()) {
                webView.loadUrl(url, additionalHeaders)
            } else {
                webView.loadUrl(url)
            }
        }
    }
}

fun WebView.loadUrlWithOverrides(url: String, additionalHeaders: Map<String, String> = emptyMap()) {
    if (!this.webViewClient.shouldOverrideUrlLoading(this, LoadOverrideRequest(url))) {
        if (additionalHeaders.isNotEmpty()) {
            this.loadUrl(url, additionalHeaders)
        } else {
            this.loadUrl(url)
        }
    }
}
