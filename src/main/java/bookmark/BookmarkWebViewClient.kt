package bookmark

import androidx.fragment.app.FragmentActivity
import com.valvilio.shopping.webview.BaseWebViewClient
import com.valvilio.shopping.webview.UrlTransformerWebView

/**
 * The wish-list page's client: every page of it stays in the web view, so back steps through
 * the web view's history first.
 */
class BookmarkWebViewClient : BaseWebViewClient() {

    override fun handleUrl(activity: FragmentActivity?, view: UrlTransformerWebView?): Boolean = true
}
