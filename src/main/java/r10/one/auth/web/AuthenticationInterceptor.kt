package r10.one.auth.web

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

/**
 * Hooks for a WebView client; shouldOverrideUrlLoading returns true to cancel navigation, and a
 * null response lets the request load normally.
 */
interface AuthenticationInterceptor {
    fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean
    fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse?
}
