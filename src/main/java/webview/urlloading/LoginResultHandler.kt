/*
 * Receives the login activity's (success, error) pair and decides what the fragment's WebView
 * shows next. Any error is logged and passed to ErrorReporter. If the fragment stored a
 * reloadUrlAfterLogin, a success loads that URL. A failure hides the overlay and, only when the
 * WebView has nothing loaded, falls back to the fragment's own URL. The pending reload URL is
 * cleared in every case, so a later result cannot reuse it.
 */
package webview.urlloading

import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.valvilio.shopping.webview.WebViewFragment
import reporting.ErrorReporter

internal class LoginResultHandler(private val fragment: WebViewFragment) : ActivityResultCallback<Pair<Boolean, Exception?>> {

    override fun onActivityResult(pair: Pair<Boolean, Exception?>) {
        val result = pair.first
        val error = pair.second
        Log.d(WebViewFragment.TAG, "loginActivityLauncher: " + result + ", " + error)
        if (error != null) {
            ErrorReporter.getInstance().report(error)
        }
        val reloadUrl = fragment.reloadUrlAfterLogin
        if (reloadUrl != null) {
            Log.d(WebViewFragment.TAG, "onActivityResult: reload url = $reloadUrl")
            if (result) {
                val webView = fragment.binding.webView
                fragment.loadWebViewUrl(webView, fragment.webViewClient, reloadUrl)
            } else {
                val overlayView = fragment.overlayView
                if (overlayView != null) {
                    overlayView.setVisibility(View.GONE)
                }
                val url = fragment.binding.webView.getUrl()
                if ((url == null || url.length == 0) && fragment.url != null) {
                    fragment.loadWebViewUrl(fragment.binding.webView, fragment.webViewClient, fragment.url!!)
                }
            }
        }
        fragment.reloadUrlAfterLogin = null
    }
}
