/*
 * Loads a mall page at the base URL plus a path in the one shared WebView, sending the token as a
 * Bearer Authorization header. It suspends until the page finishes or reports an error. The outer
 * load caps the wait at three seconds and swallows any failure, the timeout included, after
 * logging it and sending it to Crashlytics. The client resumes the waiting coroutine from
 * whichever callback comes first, and a shared flag makes later callbacks skip resuming, since a
 * continuation may be resumed only once.
 */
package app.bookmark2

import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import webview.useragent.getUserAgent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

class MallEndpointLoader(private val path: String, private val token: String) {

    suspend fun load() {
        try {
            // A timeout throws TimeoutCancellationException, which the catch below handles like
            // any other exception, so callers carry on as if the load had finished.
            withTimeout(3000) {
                LoadEndpoint(path, token).load()
            }
        } catch (e: Exception) {
            Log.e("WebViewUtils", "loadMallEndpointInWebView: error", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    class LoadEndpoint(private val path: String, private val token: String) {

        /**
         * Both callbacks share one flag. WebView can report an error for each failed resource as
         * well as a finish, and the flag lets only the first of these resume.
         */
        private class EndpointWebClient(
            private val ref: Ref.BooleanRef,
            private val continuation: Continuation<Boolean>
        ) : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.d("WebViewUtils", "loadMallEndpointInWebView: onPageFinished")

                if (!ref.element) {
                    ref.element = true
                    continuation.resume(true)
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                e: WebResourceError?
            ) {
                super.onReceivedError(view, request, e)
                Log.d("WebViewUtils", "loadMallEndpointInWebView: onReceivedError = $e")
                FirebaseCrashlytics.getInstance().recordException(
                    Throwable("error code: ${e?.errorCode}, description: ${e?.description}")
                )

                // Errors also resume with true, so the caller cannot tell a failed load from a
                // finished one.
                if (!ref.element) {
                    ref.element = true
                    continuation.resume(true)
                }
            }
        }

        /**
         * Replaces the shared WebView's client on every call, so only the latest load's callbacks
         * can resume a coroutine. The WebView is used on the calling thread, and WebView requires
         * that to be the main thread.
         */
        suspend fun load(): Boolean {
            return suspendCancellableCoroutine { continuation: CancellableContinuation<Boolean> ->
                Log.d("WebViewUtils", "loading mall endpoint in web view: $path")

                val onPageFinished = Ref.BooleanRef()

                val webView = WebViewHolder.webView.value

                webView.webViewClient = EndpointWebClient(onPageFinished, continuation)
                webView.settings.userAgentString = webView.getUserAgent()
                webView.loadUrl(
                    "${AppConfig.getBaseUrl()}/$path",
                    mutableMapOf("Authorization" to "Bearer $token")
                )
            }
        }

    }

}
