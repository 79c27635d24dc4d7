/*
 * Builds a fake main-frame GET navigation request from a URL string, marked as user-started, with
 * no headers and not a redirect, for WebViewClient override checks.
 */
package r10.one.auth.web

import android.net.Uri
import android.webkit.WebResourceRequest

internal class LoadOverrideRequest(
    urlStr: String,
) : WebResourceRequest {
    private val url: Uri = Uri.parse(urlStr)
    override fun getUrl(): Uri = url
    override fun getMethod(): String = "GET"
    override fun getRequestHeaders(): Map<String, String> = emptyMap()
    override fun hasGesture(): Boolean = true
    override fun isForMainFrame(): Boolean = true
    override fun isRedirect(): Boolean = false
}
