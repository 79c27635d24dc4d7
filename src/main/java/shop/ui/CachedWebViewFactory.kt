/*
 * Supplies a WebView for a key as a (Context) -> View factory, reusing the instance held in the
 * shared SnapshotStateMap when one exists. On a miss it builds and configures a new WebView, fills
 * the HTML template's placeholders from string resources, loads it against the asset base URL and
 * stores it under the key. Before returning, the view is detached from any earlier parent so the
 * caller can attach it again.
 */
package shop.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.valvilio.shopping.R

class CachedWebViewFactory(val cache: SnapshotStateMap<String, WebView>, val key: String, val webViewClient: WebViewClient, val html: String) :
    (Context) -> View {
    @SuppressLint("SetJavaScriptEnabled")
    override fun invoke(context: Context): View {

        // A cache hit returns the page already loaded, so html only takes effect on a miss for
        // that key.
        val webView = cache.get(key) ?: WebView(context).apply {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            setBackgroundColor(Color.TRANSPARENT)
            setInitialScale(1)
            this.webViewClient = this@CachedWebViewFactory.webViewClient
            settings.apply {
                settings.javaScriptEnabled = true
                settings.defaultFontSize = context.resources.getInteger(R.integer.rk_web_view_default_font_size)
                settings.defaultTextEncodingName = "utf-8"
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                settings.displayZoomControls = false
                settings.allowFileAccess = false
                settings.allowContentAccess = false
                settings.allowFileAccessFromFileURLs = false
                settings.allowUniversalAccessFromFileURLs = false
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            val headerReplacement = resources.getString(R.string.gm_shop_top_integration_meta_tag)
            // The shop-top header placeholder is replaced first, then the generic header and the
            // footer, each in the result of the previous step.
            val fixedHtml = html.replace("html_header_shoptop_placeholder", headerReplacement)
            val htmlHeader = resources.getString(R.string.gm_webview_meta_tag)
            val htmlFixedHeader = fixedHtml.replace("html_header_placeholder", htmlHeader)
            val htmlFooter = resources.getString(R.string.gm_webview_data_tag_end)
            val finalHtml = htmlFixedHeader.replace("html_footer_placeholder", htmlFooter)
            loadDataWithBaseURL("file:///android_asset/", finalHtml, "text/html", "utf-8", null)
        }.also {
            // The also block runs only on a miss, because it is attached to the newly built
            // WebView rather than to the cached one.
            cache.put(key, it)
        }

        // A View can have only one parent, so a cached WebView still attached to its last layout
        // would throw when added to a new one.
        if (webView.parent is ViewGroup) {
            val parent = webView.parent as ViewGroup
            parent.removeView(webView)
        }

        return webView
    }
}
