/*
 * Extends WebView so that every non-script loadUrl is first classified through ErrorCodeRegistry
 * and may be rewritten. Event and not-yet-supported links go through AdUrlRewriter, PC home links
 * are replaced by the configured home URL, and rebate links are handed to an external opener and
 * not loaded here. The final loaded URL is kept in updatingUrl. Separately, invalidate fires a
 * one-shot PageVisibleListener the first time it sees content with non-zero height.
 */
package com.valvilio.shopping.webview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.webkit.WebView
import app.bookmark2.AppConfig
import app.deeplink.ErrorCodeRegistry
import app.deeplink.ErrorCodeRegistry.LinkType

/**
 * WebView that rewrites some kinds of URLs before loading them.
 */
class UrlTransformerWebView : WebView {

    /**
     * Holds the last non-script URL passed to super.loadUrl after rewriting. It stays empty until
     * the first such load, and rebate and javascript: loads leave it unchanged.
     */
    var updatingUrl = ""

    interface PageVisibleListener {
        /**
         * Callback when page first rendered
         */
        fun onPageVisible()
    }

    /**
     * Cleared after its first call, so a caller wanting another notification must assign a
     * listener again.
     */
    var onPageVisibleListener: PageVisibleListener? = null

    /**
     * Only this inflation constructor pins text zoom to 100 percent. The context-only constructor
     * keeps the WebView default.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        settings.textZoom = 100
    }

    constructor(context: Context) : super(context)

    override fun loadUrl(loadUrl: String) {
        // Script URLs skip classification and rewriting entirely.
        if (loadUrl.startsWith("javascript:")) {
            super.loadUrl(loadUrl)
            return
        }
        var uri = Uri.parse(loadUrl)
        val chatBot = ErrorCodeRegistry.classify(loadUrl)
        try {
            if (chatBot == LinkType.EVENT || chatBot == LinkType.NOT_YET_SUPPORTED) {
                uri = AdUrlRewriter.rewriteAdUrl(uri)
            } else if (chatBot == LinkType.PC_HOME) {
                uri = Uri.parse(AppConfig.pcHomeUrl())
            } else if (chatBot == LinkType.REBATES) {
                // The URL is opened externally only when the client is a BaseWebViewClient. The
                // return below runs either way, so with any other client the rebate URL goes
                // nowhere.
                if (context != null && webViewClient is BaseWebViewClient) {
                    BaseWebViewClient.openExternalLink(context, uri)
                }
                // Rebates URLs are never loaded in this WebView
                return
            }
        } catch (e: UnsupportedOperationException) {
            // Uri.getQueryParameter throws this for opaque URIs. In that case the URL loads as it
            // stood before the failing step.
            Log.d("UrlTransformerWebView", "Exception", e)
        }
        updatingUrl = uri.toString()
        Log.v("UrlTransformerWebView", "update the loadUrl: $updatingUrl")
        super.loadUrl(updatingUrl)
    }

    override fun invalidate() {
        super.invalidate()
        // contentHeight turns positive once the page has rendered content, which is the signal
        // used for the first visible frame.
        if (onPageVisibleListener != null && contentHeight > 0) {
            val listener = onPageVisibleListener
            listener?.onPageVisible()
            // Prevent listener to be called again if content height changes
            onPageVisibleListener = null
        }
    }

    object AdUrlRewriter {
        @JvmStatic
        fun rewriteAdUrl(uri: Uri?): Uri? {
            var uri = uri
            if (uri != null) {
                var uriText = uri.toString()
                if (uriText.isNotEmpty()) {
                    if (uriText.contains("ad-url")) {
                        uriText = uri.toString()
                        var postParam = uriText.indexOf('?')
                        val hash = uriText.indexOf('#')
                        if (hash > -1 && postParam > hash) {
                            val noHash = Regex("#").replaceFirst(uriText, "")
                            uri = Uri.parse(noHash)
                        }
                        val adUriBase = uri.getQueryParameter("ad-url")
                        if (adUriBase != null && adUriBase.isNotEmpty()) {
                            val adUri = Uri.parse(adUriBase)
                            uriText = adUri.toString()
                            val rewriter = Uri.Builder()
                            if (uriText.isNotEmpty()) {
                                // For a value starting with //, only the outer scheme is carried
                                // over, and the value minus its first character becomes the path.
                                if (uriText.startsWith("//")) {
                                    return rewriter
                                        .scheme(uri.scheme)
                                        .encodedPath("/" + uriText.substring(1))
                                        .build()
                                } else if (uriText.startsWith("/")) {
                                    return rewriter
                                        .scheme(uri.scheme)
                                        .authority(uri.authority)
                                        .encodedPath(uriText.substring(1))
                                        .build()
                                }
                                // Any other value, such as a full absolute URL, is returned as
                                // parsed.
                                return adUri
                            }
                        }
                    }
                }
            }
            // Reached when no rewrite applies or ad-url is absent or empty. The returned URI may
            // have had its '#' removed.
            return uri
        }
    }
}
