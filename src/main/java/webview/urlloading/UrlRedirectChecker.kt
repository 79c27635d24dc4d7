/*
 * Requests the target URL without following redirects, so that the cart view model can judge the
 * raw response. The app's cookies for AppConfig.baseUrl() are sent with the request.
 * CartViewModel.hasNoLoginHeader's verdict on the response headers is then posted to
 * redirectResult, where the cart fragment's observer picks it up. Missing headers, or any
 * exception during setup or connection, post false instead.
 */
package webview.urlloading

import android.util.Log
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.valvilio.shopping.App
import com.valvilio.shopping.ShopSettings
import app.bookmark2.AppConfig
import app.debugsettings.DebugSettingsHolder
import app.debugsettings.HiddenSettings
import api.option.ConcurrentMapFactory
import kotlinx.coroutines.CoroutineScope
import java.net.HttpURLConnection
import java.net.URL

internal class UrlRedirectChecker(
    val scope: CoroutineScope,
    private val viewModel: CartViewModel,
    private val targetUrl: String
) {

    suspend fun check() {
        try {
            val settings = DebugSettingsHolder.settings
            if (settings !is HiddenSettings) {

                if (AppConfig.serverHost().contains("release-test.")
                    || AppConfig.serverHost().contains("content-test.")
                    || ConcurrentMapFactory.enabled
                    || ShopSettings.alwaysTrustServer
                ) {
                    // trustAll
                    CartViewModel.installDefaultSslSocketFactory()
                }
            }

            val url: URL = URL(targetUrl)
            val urlConnection = (FirebasePerfUrlConnection.instrument(url.openConnection())
                    as HttpURLConnection)
            // With redirects off, a 3xx response and its headers belong to the target URL itself,
            // not to the page it points to.
            urlConnection.setInstanceFollowRedirects(false)

            val cookieMgr = App.instance!!.cookieManager
            val cookie = cookieMgr.getCookie(AppConfig.baseUrl())
            urlConnection.setRequestProperty("cookie", cookie)

            urlConnection.connect()
            val headers = urlConnection.headerFields
            val parseResult: Boolean = when {
                headers != null -> CartViewModel.hasNoLoginHeader(headers)
                else -> false
            }
            // postValue is used because check runs in a coroutine, possibly off the main thread;
            // observers receive the value on the main thread.
            viewModel.redirectResult.postValue(parseResult)
        } catch (e: Throwable) {
            viewModel.redirectResult.postValue(false)
            Log.e("w", "Exception : $e")
        }
    }
}
