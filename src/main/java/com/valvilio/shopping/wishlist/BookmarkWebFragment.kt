/*
 * Supplies a web-view fragment for bookmarks: newInstance stores the URL in the arguments bundle
 * under "URL", and the fragment gives its base class a client that opts into the forced scale
 * factor.
 */
package com.valvilio.shopping.wishlist

import android.app.Activity
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.valvilio.shopping.webview.BaseWebViewClient
import com.valvilio.shopping.webview.BaseWebViewFragment
import com.valvilio.shopping.webview.UrlTransformerWebView

@StabilityInferred(parameters = 1)
class BookmarkWebFragment : BaseWebViewFragment(BookmarkWebViewClient()) {

    companion object {
        fun newInstance(url: String): BookmarkWebFragment {
            val fragment = BookmarkWebFragment()
            val args = Bundle()
            args.putString("URL", url)
            fragment.arguments = args
            return fragment
        }
    }
}

/**
 * Answers true whatever activity or web view is passed.
 */
private class BookmarkWebViewClient : BaseWebViewClient() {
    override fun shouldHandleForcedScaleFactor(
        parentActivity: Activity,
        webView: UrlTransformerWebView
    ) = true
}
