/*
 * Returns the same prebuilt WebView on every call and ignores the given Context.
 */
package app.payment.ui

import android.content.Context
import android.webkit.WebView

class WebViewProvider(
    private val webView: WebView
) : (Context) -> WebView {

    override fun invoke(context: Context): WebView = webView
}
