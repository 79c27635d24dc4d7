package app.tracking

import android.webkit.WebViewClient

/**
 * The client of the hidden tracking web view (WebViewFactory): links and redirects load in that
 * web view instead of opening a browser.
 */
class WebViewClientImpl : WebViewClient()
