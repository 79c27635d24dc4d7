/*
 * Creates an invisible WebView on the application instance with JavaScript, database and DOM
 * storage enabled, then starts loading the given URL. The scope argument is unused, and nothing
 * waits for the page to finish.
 */
package app.bookmark2

import android.webkit.WebSettings
import android.webkit.WebView
import com.valvilio.shopping.App
import kotlinx.coroutines.CoroutineScope

class HiddenWebViewLoader(private val url: String) {
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope) {
        val webView = WebView(App.instance)
        webView.settings.javaScriptEnabled = true
        webView.settings.databaseEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.visibility = android.view.View.GONE
        webView.loadUrl(url)
    }
}
