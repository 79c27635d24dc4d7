/*
 * Holds one lazily created WebView for the whole process. The factory runs on the first read of
 * value, and lazy's default synchronized mode makes it run only once.
 */
package app.bookmark2

object WebViewHolder {

    val webView = lazy(WebViewFactory())

}
