/*
 * Builds the app's user-agent marker from a tablet or phone prefix plus the package's version
 * name. It appends the marker to the WebView's user agent after a slash unless the agent already
 * contains it, so repeated calls do not stack it.
 */
package webview.useragent

import android.content.Context
import android.content.pm.PackageManager
import android.webkit.WebView
import app.tracking.CartUrls

/**
 * WebViewから動的にユーザーエージェントを取得してアプリ判別用文字列を末尾に加える
 */
fun WebView.getUserAgent(): String {
    val appAgentSuffix: String = buildAppUserAgent(context)
    val webViewUserAgent: String? = settings?.userAgentString
    return if (webViewUserAgent?.contains(appAgentSuffix) == true) {
        webViewUserAgent
    } else {
        "$webViewUserAgent/$appAgentSuffix"
    }
}

fun buildAppUserAgent(context: Context?): String {

    val resolver = CartUrls.UrlResolver

    val logKey = if (resolver.isTablet()) {
        "4"
    } else {
        "3"
    }


    val agent = if (logKey == "4") {
        "GIM-AppAndroidTab/"
    } else {
        "GIM-AppAndroidSP/"
    }
    // With no context, or when the package lookup fails, the version is empty and only the prefix
    // remains.
    val version = try {
        context?.packageManager?.getPackageInfo(context.packageName, 0)?.versionName
            ?: ""

    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace();
        ""
    }
    return "${agent}${version}"
}
