/*
 * Fetches a member profile result on the IO dispatcher. On success it stores the returned data as
 * a cookie, flushes the cookie manager and loads the GPP page in the given WebView. fetch picks a
 * fixed string by the staging flag, runs ApcRequestCoroutine.run inside runCatching and then
 * branches on the outcome. An APISuccess drives the cookie write and page load, while an APIError
 * or a thrown exception is reported and logged.
 */
package webview.urlloading

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.util.Log
import reporting.ErrorReporter
import app.membership.MemberInfoRepository
import app.membership2.RidTokenClient
import app.network.Cookie2
import app.points2.ApcFetcher
import app.remoteconfig.RemoteConfigManager
import app.result2.APIError
import app.result2.ApiResult
import app.result2.APISuccess
import app.web.CookieStore
import app.web.InternalUrls
import com.valvilio.shopping.App
import com.valvilio.shopping.webview.UrlTransformerWebView

/**
 * Coroutine task that fetches the APC value, stores it as a cookie and then loads the GPP page.
 */
class ApcFetchCoroutine(
    private val useStaging: Boolean,
    private val url: String,
    private val webView: UrlTransformerWebView,
) {

    class ApcRequestCoroutine(
        private val useStaging: Boolean,
        private val staging: String,
        private val domain: String,
    ) {

        suspend fun run(): ApiResult<*> {
            // Both the RidTokenClient and the ApcFetcher follow the same staging flag, and the
            // loadMemberProfile result is returned unchanged.
            val repository = MemberInfoRepository(
                RidTokenClient(
                    useStaging, RemoteConfigManager.apicDomain
                ), ApcFetcher(useStaging)
            )
            return repository.loadMemberProfile(
                staging, "YOUR_CLIENT_ID",
                domain, "YOUR_SERVICE_ID"
            )
        }
    }

    suspend fun fetch() {
        // The string passed as the first loadMemberProfile argument depends only on useStaging,
        // while url is passed as the domain.
        val staging = if (useStaging)
            "BV0HE/qieRkLIW0L7YCoWzmExkaCC47qfjxIH/bbwOnRtUczCa+8jpW5p/i+08wh"
        else
            "kyVkq0o1HATHXUfzTC1sqwNzYWKnDAydHOM3LQcMRGj1zygEDUwpVjkdSK/eSNcM"

        val result = runCatching {
            // withContext returns to the caller's dispatcher afterwards, so the cookie write and
            // loadUrl below run there, not on IO.
            withContext(Dispatchers.IO) {
                ApcRequestCoroutine(useStaging, staging, url).run()
            }
        }

        result.onSuccess { response ->
            when (response) {
                is APISuccess<*> -> {
                    // The cookie is stored and flushed before loadUrl, so it is already in the
                    // cookie store when the GPP page is requested.
                    CookieStore.setCookie(CookieStore.cookieUrl, response.data as Cookie2)
                    App.instance!!.cookieManager.flush()
                    webView.loadUrl(
                        InternalUrls.GPP_URL
                    )
                    Log.d("GPPWebViewActivity", "Get apc value success: ${response.data}")
                }
                is APIError -> {
                    ErrorReporter.getInstance().report(response.exception)
                    Log.e("GPPWebViewActivity", "Fail to get apc: API Error", response.exception)
                }
            }
        }
        // Only thrown exceptions reach here, while APIError results are reported above, so each
        // failure is reported once.
        result.exceptionOrNull()?.let { exception ->
            ErrorReporter.getInstance().report(exception)
            Log.e("GPPWebViewActivity", "Fail to get apc: API Error", exception)
        }
    }
}
