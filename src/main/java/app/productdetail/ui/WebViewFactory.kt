/*
 * Creates the WebView for the HTML content sheet, with JavaScript enabled and zoom disabled. The
 * sheet's description is wrapped in header and footer string resources, base64-encoded and loaded
 * through loadData, and an ActionHandler becomes the web view client.
 */
package app.productdetail.ui

import android.content.Context
import android.util.Base64
import android.view.ViewGroup
import android.webkit.WebView
import com.valvilio.shopping.R
import webview.urlloading.ActionHandler

class WebViewFactory(private val host: HtmlContentSheet):Function1<Context, WebView> {
    override fun invoke(context: Context): WebView {
        return WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.setSupportZoom(false)
            settings.displayZoomControls = false
            // With no description, the view stays empty and keeps the default web view client.
            host.descriptionHtml?.let { description ->
                (getContext().getString(
                    R.string.html_header,
                ) + description + getContext().getString(R.string.html_footer))
                    .toByteArray(Charsets.UTF_8)
                    .let {
                        // Encoding the UTF-8 bytes as base64 keeps non-ASCII text intact, and
                        // loadData is told to decode it with the "base64" encoding argument.
                        Base64.encodeToString(it, Base64.NO_PADDING)
                    }.let { encodedHtml ->
                        webViewClient = ActionHandler(true)
                        loadData(
                            encodedHtml,
                            "text/html",
                            "base64"
                        )
                    }
            }
        }.also {
            // Detach from any previous parent before handing the view out
            (it.parent as? ViewGroup)?.removeView(it)
        }
    }
}
