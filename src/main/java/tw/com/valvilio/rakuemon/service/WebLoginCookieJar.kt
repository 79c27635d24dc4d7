package tw.com.valvilio.rakuemon.service

import android.webkit.CookieManager
import java.util.Collections
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * No cookies are ever attached to OkHttp requests. They only flow one way, into the WebView store.
 */
class WebLoginCookieJar : CookieJar {
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return Collections.emptyList()
    }

    // Hands response cookies over to the WebView's cookie store.
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val cookieManager = CookieManager.getInstance()
        for (cookie in cookies) {
            // Each cookie is stored under its domain in its header form. flush persists the store after
            // every cookie.
            cookieManager.setCookie(cookie.domain, cookie.toString())
            cookieManager.flush()
        }
    }
}
