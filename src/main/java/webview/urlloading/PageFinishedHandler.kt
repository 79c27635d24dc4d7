/*
 * Serves as the WebView page-finished callback. Unless suppressNextUpdate is set, it hides the
 * current fragment's overlay, sets loadingSuppressed and stops the screen trace, tagged with the
 * handler's URL. Every call then passes updateUrl and the page title to controller.onPageUpdated.
 * In ADDITIONAL_INFO mode, for URLs selected by StringsKt.q, it also sets signInPending and sends
 * a click analytics event.
 */
package webview.urlloading

import android.net.Uri
import android.view.View
import android.webkit.WebView
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.webview.WebViewController
import org.json.JSONObject
import java.util.HashMap
import kotlin.text.StringsKt

/**
 * Handles the onPageFinished event for the WebView.
 * Hides the loading overlay, stops performance tracing, updates the page title,
 * and tracks sign-in info success.
 */
class PageFinishedHandler(
    private val controller: WebViewController,
    private val url: String?,
) : Function2<WebView, String, Unit> {

    override fun invoke(webView: WebView, updateUrl: String) {
        val controller = this.controller
        val url = this.url

        // The flag skips the overlay and trace work for the one call that finds it set, and
        // clearing it here makes the next call do the full work.
        if (controller.suppressNextUpdate) {
            controller.suppressNextUpdate = false
        } else {
            controller.loadingSuppressed = true
            val f = controller.currentFragment
            f?.getOverlayView()?.visibility = View.GONE

            val screenTrace = controller.screenTrace
            if (screenTrace != null) {
                // The trace attribute comes from the URL given to the constructor, not from
                // updateUrl.
                if (url != null) {
                    val uri = Uri.parse(url)
                    // Drop query and fragment before attaching the URL to the trace
                    val safeUrl = if (uri.isHierarchical) {
                        uri.scheme + "://" + uri.authority + uri.path
                    } else {
                        url
                    }
                    screenTrace.getTrace()?.putAttribute("URL", safeUrl)
                }
                // The trace is stopped even when no URL is known.
                screenTrace.stopTrace()
            }
        }

        controller.onPageUpdated(updateUrl, webView.title)

        if (controller.pageMode == WebViewController.PageMode.ADDITIONAL_INFO &&
            StringsKt.q(updateUrl, "https://grp01.id.shop.example/rms/nid/ppchange3")) {
            controller.signInPending = true
            val signInType = AnalyticsTracker2.SignInType.SIGN_IN_INFO_SUCCESS
            val params = HashMap<String, Any?>()
            val cp = JSONObject()
            AnalyticsTracker2.putJson(cp, "sign-in-attempt-result", signInType.getValue())
            AnalyticsTracker2.putParam(params, "cp", cp)
            AnalyticsTracker2.putParam(params, "target_ele", "sign-in:sign-in-button.tap")
            AnalyticsTracker2.track("click", params)
        }
    }
}
