/*
 * Inserts body into the template with String.format, so literal percent signs must be written %%,
 * then loads the result as HTML without a base URL.
 */
package app.payment.ui

import android.webkit.WebView

class WebViewLoader(
    private val htmlTemplate: String, private val body: String
) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        val htmlContent = htmlTemplate.format(body)
        webView.loadDataWithBaseURL(
            null, htmlContent, "text/html", "UTF-8", null
        )
    }
}
