/*
 * Exposes one JavaScript-callable method that passes a page's modal state, inverted, to the
 * hosting BaseWebViewActivity.
 */
package com.valvilio.shopping.webview

import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.valvilio.shopping.util.ext.WeakReferenceExt

class WebUIStatusJavaScriptInterface(activity: FragmentActivity) {

    companion object {
        val TAG: String = WebUIStatusJavaScriptInterface::class.java.simpleName
    }

    var context by WeakReferenceExt { activity }

    /**
     * The call is ignored when the context is not a BaseWebViewActivity.
     */
    @JavascriptInterface
    fun onModelChange(isOpen: Boolean) {
        (context as? BaseWebViewActivity)?.setModalClosed(!isOpen)
    }
}
