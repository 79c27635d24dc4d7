/*
 * Ends the member session on the device. logout overwrites the session and token cookies in the
 * app's CookieManager with empty values that expire a second later, then starts remote logouts.
 * Each cookie is built with OkHttp's Cookie.Builder and written through setCookie2. A remote
 * logout starts only when its own cookie is present: OSSO at the login host or apc at the point
 * host. It then runs on the main dispatcher through HiddenWebViewLoader. Hosts switch to staging
 * ones when APIEnvConfig.debugEnabled is true.
 */
package app.bookmark2

import android.text.TextUtils
import android.util.Log
import android.webkit.CookieManager
import com.valvilio.shopping.App
import jp.co.valvilio.api.APIEnvConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Cookie
import java.util.Calendar
import java.util.Locale

object SessionLogout {

    private val TAG = SessionLogout::class.java.simpleName

    /**
     * Read once, when the object is first used, like the URL fields below.
     */
    private val cookieUrl = DomainConfig.memberUrl()

    private val cookieDomain = DomainConfig.cookieDomain()

    private val pointUrl = if (APIEnvConfig.debugEnabled) "https://staging-bonus.example" else
        "https://bonus.example"

    private val loginUrl = "https://" + if (APIEnvConfig.debugEnabled) {
        "staging-auth.example"
    } else {
        "auth.example"
    }

    /**
     * Finds a cookie by name in the header string that CookieManager returns for url, ignoring
     * case and surrounding spaces. For example, "a=1; OSSO=xyz" with value "osso" gives "xyz". It
     * returns null when there are no cookies, when value is empty, when the name is not found, or
     * when the pair does not split into exactly two parts, as with "t=" or "t=a=b".
     */
    private fun getCookieValue(
        cookieManager: CookieManager,
        url: String,
        value: String
    ): String? {
        val cookies = cookieManager.getCookie(url)
        if (cookies != null) {
            for (cookie in cookies.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                val parts = cookie.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (!TextUtils.isEmpty(value)) {
                    if (TextUtils.equals(
                            parts[0].trim { it <= ' ' }.lowercase(Locale.getDefault()),
                            value.lowercase(Locale.getDefault())
                        )
                    ) {
                        if (parts.size == 2) {
                            return parts[1]
                        }
                    }
                }
            }
        }
        return null
    }

    fun logout() {
        Log.d(TAG, "removeMemberCookie() called")
        // Expiry is one second from now, in epoch milliseconds. An empty cookie with the same
        // name, domain and path replaces the stored one, which then lapses.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MILLISECOND, 1000)
        val expireDate =
            calendar.time.time

        setCookie2(
            cookieUrl,
            Cookie.Builder().name("SESSION")
                .value("")
                .domain(cookieDomain)
                .expiresAt(expireDate)
                .httpOnly()
                .hostOnlyDomain(cookieDomain)
                .secure()
                .path("/game")
                .build()
        ) // delete the cookie "SESSION".
        setCookie2(
            cookieUrl,
            Cookie.Builder().name("accessToken")
                .value("")
                .domain(cookieDomain)
                .expiresAt(expireDate)
                .hostOnlyDomain(cookieDomain)
                .secure()
                .path("/")
                .build()
        ) // delete the cookie "accessToken".
        // Targets a separate host and path, and is written without the secure flag.
        setCookie2(
            "swap.example",
            Cookie.Builder().name("SESSION")
                .value("")
                .domain("swap.example")
                .expiresAt(expireDate)
                .httpOnly()
                .hostOnlyDomain("swap.example")
                .path("/exchange/")
                .build()
        )
        setCookie2(
            cookieUrl,
            Cookie.Builder().name("rll")
                .value("")
                .domain(cookieDomain)
                .expiresAt(expireDate)
                .httpOnly()
                .secure()
                .path("/")
                .build()
        ) // delete the cookie "rll".
        setCookie2(
            cookieUrl,
            Cookie.Builder().name("rsl")
                .value("")
                .domain(cookieDomain)
                .expiresAt(expireDate)
                .httpOnly()
                .secure()
                .path("/")
                .build()
        ) // delete the cookie "rsl".
        setCookie2(
            cookieUrl,
            Cookie.Builder().name("grm")
                .value("")
                .domain(cookieDomain)
                .expiresAt(expireDate)
                .secure()
                .path("/")
                .build()
        ) // delete the cookie "grm".

        // OSSO and apc are not among the names overwritten above, so these checks still see
        // whether those sessions exist.
        callOMNILogoutIfNeeded()
        callGPPLogoutIfNeeded()
    }

    private fun callOMNILogoutIfNeeded() {
        Log.d(TAG, "callOMNILogoutIfNeeded() called")
        val url = StringBuilder()
        url.append("$loginUrl/sso/logout?client_id=YOUR_CLIENT_ID")
        val cookieValue = getCookieValue(App.instance.cookieManager, "$loginUrl/sso", "OSSO")

        if (!cookieValue.isNullOrEmpty()) {
            // GlobalScope ties this work to no lifecycle, so it keeps running after the caller is
            // gone. The loader is built with the URL and invoked with this coroutine scope.
            GlobalScope.launch(Dispatchers.Main) {
                HiddenWebViewLoader(url.toString())(this)
            }
        }
    }

    private fun callGPPLogoutIfNeeded() {
        Log.d(TAG, "callGPPLogoutIfNeeded() called")
        val cookieManager = App.instance.cookieManager
        // Same pattern as the OSSO check, keyed on a non-empty apc cookie at the point host, and
        // loads its /logout path.
        val cookieValue = getCookieValue(cookieManager, pointUrl, "apc")

        if (!cookieValue.isNullOrEmpty()) {
            val url = "$pointUrl/logout"
            GlobalScope.launch(Dispatchers.Main) {
                HiddenWebViewLoader(url)(this)
            }
        }
    }

    /**
     * cookie.toString() produces the Set-Cookie form, with expires, domain, path, secure and
     * httponly attributes, which CookieManager.setCookie accepts.
     */
    fun setCookie2(url: String, cookie: Cookie) {
        val cookieString = cookie.toString()
        App.instance.cookieManager.setCookie(url, cookieString)
    }

}
