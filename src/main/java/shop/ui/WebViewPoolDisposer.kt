package shop.ui

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import d0.WebViewPool

/**
 * Destroys every pooled WebView and empties the pool.
 */
class WebViewPoolDisposer(private val webViewPool: WebViewPool) : DisposableEffectResult {
    override fun dispose() {
        // Each WebView is destroyed before the pool is cleared, since clearing first would drop
        // the references needed to destroy them.
        webViewPool.webViews.forEach(WebView::destroy)
        webViewPool.clear()
    }
}
