/*
 * Writes an ra_uid cookie carrying rat_uid and a_uid into the WebView cookie store for the
 * configured domain. syncCookies keeps the last domain in domainProvider. When a new domain
 * replaces a non-empty old one, the old domain's cookie is expired first.
 */
package app.analytics3

import android.net.Uri
import android.webkit.CookieManager
import com.valvilio.tech.mobile.analytics.WebCookieConfig

class WebViewCookieSyncer {
    internal val cookieManager: CookieManager = CookieManager.getInstance()
    internal var domainProvider: WebCookieConfig = DEFAULT_DOMAIN

    /**
     * Synchronize analytics token to WebView. ra_uid=rat_uid={@code ratUid};a_uid={@code aUid}.
     * If argument ratUid is null, it will do nothing.
     *
     * @param newProvider target url provider
     * @param ratUid      rat_uid
     * @param aUid        a_uid
     */
    fun syncCookies(newProvider: WebCookieConfig?, ratUid: String?, aUid: String?) {
        // A null or empty aUid is replaced by DEFAULT_A_UID.
        @Suppress("NAME_SHADOWING") val aUid = aUid.takeIf { uid -> !uid.isNullOrEmpty() } ?: DEFAULT_A_UID
        if (ratUid != null) {
            val manager = cookieManager
            if (null != newProvider) {
                val oldUrl: String = domainProvider.domain
                val newUrl: String = newProvider.domain

                // Expiry runs when the old domain is non-empty and the new one is empty or
                // different; max-age=0 removes the cookie.
                if ((newUrl.isEmpty() || newUrl != oldUrl) && oldUrl.isNotEmpty()) {
                    manager.setAcceptCookie(true)
                    manager.setCookie(oldUrl, "ra_uid=;max-age=0")
                    manager.flush()
                }

                domainProvider = newProvider
            }
            val url: String = domainProvider.domain
            if (url.isNotEmpty() && url.isNotEmpty()) {
                val encoded = "rat_uid=%s;a_uid=%s".format(ratUid, aUid)
                // Uri.encode percent-encodes = and ;, so both ids travel as one cookie value. For
                // example, ratUid r1 and aUid u2 give ra_uid=rat_uid%3Dr1%3Ba_uid%3Du2.
                val value = "ra_uid=" + Uri.encode(encoded)
                manager.setCookie(url, value)
                manager.flush()
            }
        }
    }

    companion object {
        private const val DEFAULT_A_UID = "00000000-0000-0000-0000-000000000000"

        private val DEFAULT_DOMAIN = WebCookieConfig(".valvilio.co.jp")
    }
}
