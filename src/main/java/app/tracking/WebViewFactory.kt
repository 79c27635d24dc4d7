/*
 * Creates a hidden WebView from App.instance with JavaScript, database and DOM storage enabled,
 * the default cache mode, the app's user agent and WebViewClientImpl. As a Function0, it can be
 * passed wherever a WebView supplier is expected.
 */
package app.tracking

import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.valvilio.shopping.App
import webview.useragent.getUserAgent

class WebViewFactory : Function0<WebView> {

    override fun invoke(): WebView {
        return App.instance.let {
            WebView(it).apply webView@{
                settings.apply {
                    javaScriptEnabled = true
                    databaseEnabled = true
                    domStorageEnabled = true
                    cacheMode = WebSettings.LOAD_DEFAULT
                    userAgentString = this@webView.getUserAgent()
                }
                visibility = View.GONE
                webViewClient = WebViewClientImpl()
            }
        }
    }
}
