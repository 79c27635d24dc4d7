/*
 * Clears the app's session and site cookies in the WebView CookieManager, then signs out of the
 * login and points sites when their cookies are present. setSessionCookies overwrites each cookie
 * with an empty value that expires a second later; logoutSso and logoutPoints then look up a
 * marker cookie through findCookieValue and, if it is set, load a logout page in a hidden WebView.
 * Staging or production hosts are chosen once, from APIEnvConfig.debugEnabled. Every write goes
 * through setCookie, which turns an OkHttp Cookie into its header string.
 */
package com.valvilio.shopping.common

import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.valvilio.shopping.App
import java.util.Calendar
import java.util.Locale
import jp.co.valvilio.api.APIEnvConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Cookie

object CookieUtils {

    private val TAG: String = CookieUtils::class.java.simpleName

    /**
     * Read only when the object is initialized, so changing debugEnabled later does not move the
     * hosts below.
     */
    private val isStaging: Boolean = APIEnvConfig.debugEnabled
    private val BASE_URL: String =
        if (isStaging) UrlConfig.RAKUTEN_STG_URL else "https://www.shop.example"
    private val BASE_DOMAIN: String =
        if (APIEnvConfig.debugEnabled) UrlConfig.RAKUTEN_STG_DOMAIN else "www.shop.example"
    private val POINT_DOMAIN =
        if (isStaging) "stg-points.shop.example" else "points.shop.example"
    private val POINT_URL = if (isStaging) "https://stg-points.shop.example" else "https://points.shop.example"
    private val LOGIN_URL =
        "https://" + (if (isStaging) "stg.login.shop.example" else "login.shop.example")
    val GPP_URL: String
        get() = POINT_URL

    fun setSessionCookies() {
        val cal = Calendar.getInstance()
        // Now plus 1000 ms: the empty cookies replace the current ones and then lapse almost at
        // once.
        cal.add(Calendar.MILLISECOND, 1000)
        val expirationTime: Long = cal.time.time
        setCookie(
            BASE_URL,
            Cookie.Builder()
                .name("SESSION").value("").domain(BASE_DOMAIN).expiresAt(expirationTime)
                .httpOnly().hostOnlyDomain(BASE_DOMAIN).secure().path("/game").build()
        )
        setCookie(
            BASE_URL,
            Cookie.Builder()
                .name("accessToken").value("").domain(BASE_DOMAIN).expiresAt(expirationTime)
                .hostOnlyDomain(BASE_DOMAIN).secure().path("/").build()
        )
        // Takes a bare host with no scheme, unlike the BASE_URL calls.
        setCookie(
            "pointexchange.shop.example",
            Cookie.Builder()
                .name("SESSION").value("").domain("pointexchange.shop.example")
                .expiresAt(expirationTime).httpOnly()
                .hostOnlyDomain("pointexchange.shop.example").path("/exchange/").build()
        )
        setSiteCookies(expirationTime)
        // The marker cookies are checked here, synchronously; the logout pages load later on the
        // main thread.
        logoutSso()
        logoutPoints()
    }

    private fun setSiteCookies(expirationTime: Long) {
        setCookie(
            BASE_URL,
            Cookie.Builder()
                .name("rll").value("").domain(BASE_DOMAIN).expiresAt(expirationTime)
                .httpOnly().secure().path("/").build()
        )

        setCookie(
            BASE_URL,
            Cookie.Builder()
                .name("rsl").value("").domain(BASE_DOMAIN).expiresAt(expirationTime)
                .httpOnly().secure().path("/").build()
        )

        setCookie(
            BASE_URL,
            Cookie.Builder()
                .name("grm").value("").domain(BASE_DOMAIN).expiresAt(expirationTime)
                .secure().path("/").build()
        )
    }

    private fun logoutSso() {
        val ssoLogoutUrl = LOGIN_URL + "/sso/logout?client_id=YOUR_CLIENT_ID"
        if (hasSsoCookie()) {
            loadUrlOnWebview(ssoLogoutUrl)
        }
    }

    private fun logoutPoints() {
        if (hasPointCookie()) {
            loadUrlOnWebview(POINT_URL + "/logout")
        }
    }

    private fun hasPointCookie(): Boolean {
        val apc: String? = findCookieValue(
            cookieManager = App.get().cookieManager,
            url = POINT_URL,
            cookieKey = "apc"
        )
        // An empty value counts the same as a missing cookie.
        return !(apc == null || apc.isEmpty())
    }

    private fun hasSsoCookie(): Boolean {
        val ossoCookie: String? =
            findCookieValue(App.get().cookieManager, "$LOGIN_URL/sso", "OSSO")
        return !(ossoCookie == null || ossoCookie.isEmpty())
    }

    private fun findCookieValue(
        cookieManager: CookieManager,
        url: String?,
        cookieKey: String,
    ): String? {
        val cookies = cookieManager.getCookie(url)
        if (cookies != null) {
            // Example: "a=1; apc=xyz" splits into "a=1" and " apc=xyz"; the second has name "apc"
            // after trimming and returns "xyz".
            val incomingCookies = cookies.split(";".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            for (cookie in incomingCookies) {
                val nameAndValue = cookie.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                // Names compare trimmed and case-insensitively; values are returned untrimmed.
                if (!TextUtils.isEmpty(cookieKey) &&
                    TextUtils.equals(nameAndValue[0].trim { it <= ' ' }.lowercase(Locale.getDefault()), cookieKey.lowercase(Locale.getDefault()))
                ) {
                    // "apc=" leaves one part after the trailing empty part is dropped, and "k=a=b"
                    // gives three parts, so both are skipped.
                    if (nameAndValue.size == 2) {
                        return nameAndValue[1]
                    }
                }
            }
        }
        return null
    }

    private fun loadUrlOnWebview(url: String) {
        // A WebView must be built on the main thread. GlobalScope ties the load to no caller, so
        // nothing here can cancel it.
        GlobalScope.launch(Dispatchers.Main) {
            // Create a WebView which will be responsible for loading the URL with the cookie.
            val webView = WebView(App.get().context)
            webView.settings.javaScriptEnabled = true
            webView.settings.databaseEnabled = true
            webView.settings.domStorageEnabled = true
            webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
            // The view is never attached to a layout and only issues the request, with JavaScript
            // and DOM storage enabled for the page's scripts.
            webView.visibility = View.GONE
            webView.loadUrl(url)
        }
    }

    fun setCookie(
        url: String,
        cookie: Cookie,
    ) {
        // Cookie.toString renders the Set-Cookie form, name=value plus attributes, which
        // CookieManager parses for the given url.
        App.get().cookieManager.setCookie(url, cookie.toString())
    }
}
