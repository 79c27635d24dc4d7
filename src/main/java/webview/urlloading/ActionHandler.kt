/*
 * A WebView client that reacts to finished pages, back navigation, history updates and intent
 * launches for one screen. When a page finishes, the bound listener is notified. If the base
 * client allowed an SSL error and the finished URL falls in the stored error category, the view is
 * torn down and its Activity closed. handleUrl chooses between going back inside the WebView and
 * finishing the Activity, based on how the previous history entry is classified. Every history
 * update after the first clears the WebView history, so back navigation depends on what the
 * WebView still keeps.
 */
package webview.urlloading

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.deeplink.ErrorCodeRegistry
import com.valvilio.shopping.webview.BaseWebViewClient
import com.valvilio.shopping.webview.UrlTransformerWebView

class ActionHandler(blockAction: Boolean = true) : BaseWebViewClient(blockAction) {

    /**
     * Skips the clear on the first history update only; every later update clears the history.
     */
    private var clearHistoryPending = true

    /** True until a screen has taken this client's page loads (a preloaded client starts unbound). */
    var needsListener = true

    private var pageLoadListener: PageLoadListener? = null

    fun setPageLoadListener(listener: PageLoadListener) {
        pageLoadListener = listener
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // A page preloaded under another screen's context still reaches the screen bound later.
        if (view != null && getActivityContext(view) !== pageLoadListener) {
            pageLoadListener?.onPageLoaded(view, url)
        }

        // Computed for every finished page and compared with the error category recorded by the
        // base client.
        val errorKind = ErrorCodeRegistry.classify(url)

        // Both flags are reset before teardown, so one allowed SSL error leads to at most one
        // teardown.
        if (sslErrorAllowed && errorKind == errorCategory) {
            sslErrorAllowed = false
            errorCategory = null
            // Clears history and pauses the view, removes its children and destroys it, then
            // finishes the host when its context is an Activity.
            view?.apply {
                clearHistory()
                onPause()
                removeAllViews()
                destroyDrawingCache()
                destroy()

                (getActivityContext(this) as? Activity)?.finish()
            }
        }
    }

    override fun handleUrl(activity: FragmentActivity?, view: UrlTransformerWebView?): Boolean {
        return if (view == null) {
            false
        } else {
            val historyList = view.copyBackForwardList()
            // Reads the entry just before the current one; at index 0 this asks for index -1, and
            // a null item there counts as having no previous page.
            val historyItem = historyList.getItemAtIndex(historyList.currentIndex - 1)
            if (historyItem == null) {
                // Nothing to go back to, so the screen closes.
                activity?.finish()
                return false
            }
            val url = historyItem.url
            val errorKind = ErrorCodeRegistry.classify(url)
            // An empty previous URL skips classification and just goes back.
            if (url.length > 0) {
                // For CART the screen closes only when all three hold: the history has at least
                // two entries, the current title matches the first entry's title ignoring case,
                // and the current URL contains the cart page path.
                if (!errorKind.enabled) {
                    // The cart page only closes the screen when it is the first page of the history
                    if (errorKind != ErrorCodeRegistry.LinkType.CART || !(historyList.size >= 2 && historyList.currentItem?.title.equals(historyList.getItemAtIndex(0).title, true) && historyList.currentItem?.url?.contains("sp-cart/cartInfo.xhtml") == true)) {
                        view.goBack()
                        return true
                    }
                }
                // Enabled link kinds and the cart case above end here; the method returns false
                // whether or not an Activity is there to finish.
                return if (activity != null) {
                    activity.finish()
                    false
                } else {
                    false
                }
            } else {
                view.goBack()
                return true
            }
        }
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        if (!clearHistoryPending) {
            view.clearHistory()
        } else {
            clearHistoryPending = false
        }
    }

    /**
     * Starts the Activity with the given action and uri, then logs the uri; startActivity failures
     * are not caught here.
     */
    override fun launchIntent(context: Context, uri: Uri, intentAction: String) {
        val startIntent = Intent(intentAction, uri)
        context.startActivity(startIntent)
        Log.v("z", "native handles: $uri")
    }
}
