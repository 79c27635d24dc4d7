package bookmark

import android.os.Bundle
import com.valvilio.shopping.webview.WebViewFragment

/**
 * The wish-list page (bookmarked items and shops) in a web view, hosted by WishListActivity.
 */
class BookmarkHostFragment : WebViewFragment(BookmarkWebViewClient()) {

    companion object {
        /**
         * The fragment for [url], which WebViewFragment reads from the "URL" argument.
         */
        @JvmStatic
        fun getInstance(url: String): BookmarkHostFragment = BookmarkHostFragment().apply {
            arguments = Bundle().apply { putString("URL", url) }
        }
    }
}
