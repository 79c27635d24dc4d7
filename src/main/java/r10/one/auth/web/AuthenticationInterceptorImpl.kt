/*
 * Intercepts WebView navigations to hosts ending in ".auth-host.example", refreshes the
 * authentication cookies for the matched web service off the main thread, then loads the URL again
 * itself. shouldOverrideUrlLoading takes over the navigation and starts a coroutine on
 * Dispatchers.IO that matches the URI against serviceUriMatcher. handleMatchedUri then decides
 * from the pattern's behavior whether cookies are updated. updateAuthCookiesBlocking picks which
 * CookieTracker update to run from the service type and its cookie flags. Whatever the outcome,
 * the URL is loaded again on the main thread, with an extra header only when an AutoSSO pattern
 * matched.
 */
package r10.one.auth.web

import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import r10.one.auth.internal.coroutines.listener
import r10.one.auth.providers.LegacyCookieProvider
import r10.one.auth.session.SessionMediationOptions
import r10.one.auth.web.jid.InjectableWebService
import r10.one.auth.web.jid.JIDWebService
import r10.one.auth.web.jid.JIDWebServiceURIMatcher
import r10.one.auth.web.jid.WebService
import r10.one.auth.web.jid.WebServicePattern
import r10.one.auth.web.jid.generateMatcher

/**
 * SSO認証の対象となる JID Webサービスの URL を読み込む前に認証情報（Cookie）を更新する
 * AuthenticationInterceptor の実装。
 *
 * @param jidWebServices SSO認証可能な JID Webサービスの一覧
 * @param mediation 認証方法のモード
 * @param cookieManager CookieManager インスタンス
 */
internal class AuthenticationInterceptorImpl(
    context: Context,
    legacyCookieProvider: LegacyCookieProvider?,
    jidWebServices: List<InjectableWebService> = emptyList(),
    mediation: SessionMediationOptions = SessionMediationOptions.NO_MEDIATION,
    cookieManager: CookieManager = CookieManager.getInstance()
) : AuthenticationInterceptor {

    private val userAgent: String = WebSettings.getDefaultUserAgent(context)

    /**
     * Takes the digits between "Chrome/" and the next dot, so "Chrome/64.0.3282" gives 64; a user
     * agent that doesn't parse as a number gives 0.
     */
    private val chromeMajorVersion: Int =
        userAgent.substringAfter("Chrome/").substringBefore('.').toIntOrNull() ?: 0
    private val serviceUriMatcher: JIDWebServiceURIMatcher = jidWebServices.generateMatcher()
    /**
     * The last argument is true outside 51..66, so 0 or 70 give true and 60 gives false;
     * CookieTracker strips SameSite=None only when it is false.
     */
    private val cookieTracker: CookieTracker =
        CookieTracker(
            cookieManager,
            legacyCookieProvider,
            mediation,
            (chromeMajorVersion < 51 || chromeMajorVersion > 66)
        )

    /**
     * Only AutoSSO updates cookies and returns the URI unchanged; Exclude and any other behavior
     * give null, so the caller loads the original URL without extra headers.
     */
    private suspend fun handleMatchedUri(pattern: WebServicePattern, uri: Uri): Uri? {
        return when (pattern.behavior) {
            is WebService.Behavior.Exclude -> null
            is WebService.Behavior.AutoSSO -> {
                val service = pattern.service
                updateAuthCookiesBlocking(service, uri)
                uri
            }
            else -> null
        }
    }

    /**
     * URI が SSO認証するJID Webサービスかどうかを確認する。
     * SSO認証可能なJID Webサービスである場合、認証情報（COOKIE)を更新する。
     *
     * @param uri 読み込もうとしている URI
     * @return SSO認証の対象となった URI。なければnull。
     */
    private suspend fun interceptServiceUriRedirect(uri: Uri): Uri? {
        // check uri allowed service
        val matched = serviceUriMatcher.match(uri)
        return matched?.let { pattern -> handleMatchedUri(pattern, uri) }
    }

    /**
     * A JIDWebService needing both cookies gets Ra and Rz together, and one needing neither gets
     * nothing; any other service uses its provider map, and a null map sets nothing.
     */
    private suspend fun updateAuthCookiesBlocking(service: InjectableWebService, uri: Uri) {
        when (service) {
            is JIDWebService -> {
                when {
                    service.requireRaCookie && service.requireRzCookie -> {
                        cookieTracker.updateAuthCookiesBlocking(uri, service.serviceId)
                    }

                    service.requireRaCookie -> cookieTracker.updateRaCookieBlocking(
                        uri,
                        service.serviceId
                    )

                    service.requireRzCookie -> cookieTracker.updateRzCookieBlocking(uri)
                }
            }

            else -> {
                service.providers?.let { cookieTracker.updateProviderBlocking(uri, it) }
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val requestURL = request.url
        // Other hosts return false, so the WebView handles the navigation itself and no coroutine
        // is started.
        if (requestURL.host?.let { it.endsWith(".auth-host.example") } != true) {
            return false
        }

        // Each call gets its own Job, and the finally block cancels it once the work ends;
        // uncaught throwables go to the exception handler and are only logged.
        val job = Job()
        CoroutineScope(
            Dispatchers.IO
                    + job
                    + CoroutineExceptionHandler { _, throwable ->
                Log.e(
                    "AuthenticationInterceptorImpl",
                    "shouldOverrideUrlLoading() Coroutine Exception: ${throwable.message}",
                    throwable
                )
            }
        ).launch {
            try {
                // check uri allowed service
                val swappedURLs: Uri? = interceptServiceUriRedirect(requestURL)

                if (swappedURLs != null) {
                    val extraHeaders = mapOf(
                        "ActivityMainBinding" to (requestURL.scheme + "://" + requestURL.authority) + "/"
                    )
                    // loadUrl must run on the main thread, so the work switches from IO to Main
                    // just for the reload.
                    withContext(Dispatchers.Main) {
                        view.loadUrl(swappedURLs.toString(), extraHeaders)
                        listener?.logReceived("URL is overridden")
                    }

                } else {
                    withContext(Dispatchers.Main) {
                        view.loadUrl(requestURL.toString())
                        listener?.logReceived("URL is skipped")
                    }
                }
            } catch (e: java.lang.Exception) {
                // If the cookie update throws an Exception, the page is still loaded without extra
                // headers, so the navigation isn't lost.
                Log.e("WebView", "Error overriding URL: " + e.message)
                withContext(Dispatchers.Main) {
                    view.loadUrl(requestURL.toString())
                }
            } finally {
                job.cancel()
            }
        }
        // Returns true at once, before the coroutine finishes, so the WebView drops this
        // navigation and only the later loadUrl shows the page.
        return true
    }

    /**
     * Returning null lets the WebView load every sub-resource normally; this path never changes
     * cookies.
     */
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        return null
    }
}
