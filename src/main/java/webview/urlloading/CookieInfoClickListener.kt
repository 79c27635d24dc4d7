/*
 * When clicked, reads the cookie header for the current fragment's WebView URL and splits it into
 * name/value pairs. It shows them in a dialog with an OK button. A non-empty, comma-separated
 * cookie filter setting limits the list to the named cookies, one per line; otherwise all pairs
 * are listed, separated by blank lines.
 */
package webview.urlloading

import android.app.AlertDialog
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import app.databinding.TitleBinding
import com.valvilio.shopping.R
import com.valvilio.shopping.ShopSettings
import com.valvilio.shopping.webview.WebViewController

/**
 * Click listener that reads all cookies for the current URL and shows them in a dialog,
 * optionally filtered by the configured cookie filter list.
 */
class CookieInfoClickListener(private val controller: WebViewController) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = controller.currentFragment ?: return
        val url = fragment.getBinding().webView.url ?: return

        val uri = Uri.parse(url)
        val cookies = ArrayList<Pair<String, String>?>()
        val cookieStr = CookieManager.getInstance()
            .getCookie(uri.scheme + "://" + uri.authority)
        val rawTokens = cookieStr?.split("; ").orEmpty()
        for (token in rawTokens.toTypedArray()) {
            // The name is the first piece and the value the last, so a=b gives the pair (a, b).
            val parts = token.split("=")
            cookies.add(if (parts.isEmpty()) null else Pair(parts.first(), parts.last()))
        }

        val filterRaw = ShopSettings.cookieFilter
            .let { if (it.length <= 0) null else it }
        val filterTokens: List<String> = if (filterRaw == null) emptyList()
        else filterRaw.split(",")
        val text = if (filterTokens.isEmpty()) {
            cookies.joinToString("\n\n", transform = SessionProvider2())
        } else {
            val filtered = ArrayList<Pair<String, String>?>()
            for (pair in cookies) {
                // Matching is exact equality on the cookie name, and tokens are not trimmed, so
                // the filter "a, b" yields the tokens "a" and " b".
                val match = filterTokens.firstOrNull { token ->
                    token == pair?.first
                }
                if (match != null) filtered.add(pair)
            }
            filtered.joinToString("\n", transform = BaseBinding())
        }

        val inflater = LayoutInflater.from(fragment.o())
        val dialogView = TitleBinding.inflate(inflater)
        dialogView.title.text = text

        AlertDialog.Builder(fragment.m())
            .setView(dialogView.root as View)
            .setPositiveButton(R.string.ok, null)
            .create()
            .show()
    }
}
