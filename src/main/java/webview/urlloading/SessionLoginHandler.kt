package webview.urlloading

import android.os.Bundle
import androidx.lifecycle.Observer

/**
 * Loads the cart page once the cart view model has checked the address (false: no redirect
 * needed). A saved web view state is restored instead of loading the page again.
 */
class SessionLoginHandler(
    private val savedState: Bundle?,
    private val fragment: CartWebFragment,
    private val url: String,
) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        if (value) return
        if (savedState != null && fragment.webView.restoreState(savedState) != null) return
        fragment.loadWebViewUrl(fragment.webView, fragment.webViewClient, url)
    }
}
