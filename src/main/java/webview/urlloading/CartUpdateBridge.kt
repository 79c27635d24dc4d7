package webview.urlloading

import android.webkit.JavascriptInterface
import app.cart.CartBadge
import com.valvilio.shopping.webview.CartWebViewActivity

/**
 * JavaScript bridge called when cart items are updated or removed.
 */
class CartUpdateBridge {

    /**
     * Removal and update are handled the same way: both refresh the badge and set debugEnabled.
     */
    @JavascriptInterface
    fun onCartItemRemoved() {
        CartBadge.refresh()
        CartWebViewActivity.debugEnabled = true
    }

    @JavascriptInterface
    fun onCartItemUpdate() {
        CartBadge.refresh()
        CartWebViewActivity.debugEnabled = true
    }
}
