/*
 * Gives page JavaScript two cart callbacks that act the same way: each refreshes the cart badge
 * and sets CartWebViewActivity.debugEnabled to true.
 */
package com.valvilio.shopping.webview

import android.webkit.JavascriptInterface

import com.valvilio.shopping.cart.CartBadgeManager

class BaseSplitJavaScriptInterface {

    @JavascriptInterface
    fun onCartItemRemoved() {
        CartBadgeManager.refreshBadge()
        CartWebViewActivity.debugEnabled = true
    }

    @JavascriptInterface
    fun onCartItemUpdate() {
        CartBadgeManager.refreshBadge()
        CartWebViewActivity.debugEnabled = true
    }
}
