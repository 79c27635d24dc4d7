package app.payment.ui

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult

/**
 * Destroys the WebView when the effect leaves the composition.
 */
class WebViewDisposer(private val webView: WebView) : DisposableEffectResult {
    /**
     * Called when the effect leaves composition; the WebView cannot be used after destroy.
     */
    override fun dispose() {
        webView.destroy()
    }
}
