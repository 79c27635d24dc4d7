/*
 * Loads a mall path in one shared, hidden WebView so that the page runs with a bearer token, and
 * waits up to three seconds for it to finish. The call switches to the main dispatcher, installs a
 * new WebViewClient on each call and suspends until either onPageFinished or onReceivedError
 * resumes it. Errors from the page and the timeout are sent to Crashlytics instead of being
 * thrown, so a caller cannot tell success from failure by an exception.
 */
package com.valvilio.shopping.common

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.shopping.App
import com.valvilio.shopping.common.androtils.getWebViewUserAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume

object WebViewUtils {
    /**
     * Built from the application context on first use and then reused by every call, so state left
     * by one load carries over to the next.
     */
    private val webViewLazy = lazy {
        WebView(App.Companion.get().context)
    }
    private val webView: WebView get() = webViewLazy.value

    /**
     * The result is true when a callback fired, or Unit when the catch block ran, such as after
     * the timeout.
     */
    suspend fun loadMallEndpointInWebView(path: String, accessToken: String): Any {
        // Android requires WebView methods to run on the main thread.
        return withContext(Dispatchers.Main) {
            try {
                // On timeout this throws TimeoutCancellationException, which is an Exception and
                // so is caught below.
                withTimeout(3000L) {
                    suspendCancellableCoroutine<Boolean> { continuation ->
                        StringBuilder()
                            .append("loading mall endpoint in web view: ")
                            .append(path)
                        // Only one callback may resume the continuation; onReceivedError can fire
                        // for subresources as well as onPageFinished, and a second resume would
                        // throw.
                        var isResumed = false
                        webView.apply {
                            webViewClient = object : WebViewClient() {
                                override fun onPageFinished(view: WebView?, url: String?) {
                                    super.onPageFinished(view, url)
                                    if (!isResumed) {
                                        isResumed = true
                                        continuation.resume(true)
                                    }
                                }

                                override fun onReceivedError(
                                    view: WebView?,
                                    request: WebResourceRequest?,
                                    error: WebResourceError?
                                ) {
                                    super.onReceivedError(view, request, error)
                                    StringBuilder()
                                        .append("loadMallEndpointInWebView: onReceivedError = ")
                                        .append(error)
                                    FirebaseCrashlytics.getInstance().recordException(
                                        Throwable(
                                            StringBuilder()
                                                .append("error code: ")
                                                .append(error?.errorCode)
                                                .append(", description: ")
                                                .append(error?.description)
                                                .toString()
                                        )
                                    )
                                    if (!isResumed) {
                                        isResumed = true
                                        // An error still resumes with true, so the caller sees the
                                        // same value as after a normal finish.
                                        continuation.resume(true)
                                    }
                                }
                            }
                            settings.userAgentString =
                                webView.getWebViewUserAgent()
                            // The Authorization header goes only on this top-level request, not on
                            // requests the page makes later.
                            loadUrl(
                                "${UrlConfig.mallUrlWithScheme}/$path",
                                mutableMapOf(
                                    "Authorization" to "Bearer $accessToken"
                                )
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
