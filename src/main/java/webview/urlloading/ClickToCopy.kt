package webview.urlloading

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity

/**
 * When [enabled], the web view sends [userAgent] and gets the click-to-copy bridge its pages call.
 */
fun applyClickToCopy(enabled: Boolean, userAgent: String, webView: WebView) {
    if (!enabled) return
    webView.settings.userAgentString = userAgent
    (webView.context as? FragmentActivity)?.let {
        webView.addJavascriptInterface(ClipboardJsInterface(it), "ClickToCopyJavaScriptInterface")
    }
}
