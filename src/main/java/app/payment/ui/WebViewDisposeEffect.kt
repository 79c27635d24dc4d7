/*
 * Serves as a DisposableEffect body. Each run returns a new WebViewDisposer for the held view,
 * whose dispose runs when the effect leaves composition.
 */
package app.payment.ui

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class WebViewDisposeEffect(
    private val webView: WebView
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke (effectScope: DisposableEffectScope): DisposableEffectResult {
        return WebViewDisposer(webView)
    }
}
