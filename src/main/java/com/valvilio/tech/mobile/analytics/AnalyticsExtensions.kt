package com.valvilio.tech.mobile.analytics

import android.webkit.WebView
import kotlin.jvm.JvmOverloads

/**
 * Extensions for Analytics SDK.
 */
object AnalyticsExtensions {
    /**
     * Appends the [userAgentString] to the user agent of this [WebView].
     * Only applies when the app user agent is enabled in the SDK. If an empty
     * user agent string is passed in, the app user agent string is retrieved
     * from the SDK.
     *
     * @param userAgentString The user agent string (optional) to append.
     */
    @JvmOverloads
    fun WebView.setAppUserAgentString(userAgentString: String = "") {
        // Any failure is logged and passed to the error callback instead of being thrown to the
        // caller.
        try {
            if (!RealAnalyticsManager.webViewUaEnabled) {
                return
            }
            // Trimming means a whitespace-only argument also falls back to the SDK string.
            var userAgent = userAgentString.trim()
            if (userAgent.isEmpty()) {
                // app user agent string is retrieved from the SDK
                userAgent = RealAnalyticsManager.getAppUserAgentString()
            }

            val currentUserAgent: String = settings.userAgentString
            // The contains check keeps repeated calls from appending the same string again. The
            // new value is "<current> <app UA>", joined by one space.
            if (!currentUserAgent.contains(userAgent)) {
                val newUserAgentString = "$currentUserAgent $userAgent"
                settings.userAgentString = newUserAgentString
            }
        } catch (e: Exception) {
            val errorMessage = "An error occurred while updating app user-agent"
            AnalyticsLogger().debugWithCause(e, errorMessage)
            // Calls the internal onErrorCallback
            RealAnalyticsManager.errorCallback?.invoke(
                AnalyticsException(errorMessage, e)
            )
        }
    }
}
