package com.valvilio.tech.mobile.analytics

import android.net.Uri
import android.webkit.CookieManager

/**
 * Shares the analytics IDs with web views through the ra_uid cookie.
 */
internal class WebCookieManager {
    private val cookieManager: CookieManager by lazy { CookieManager.getInstance() }

    var cookieConfig: WebCookieConfig = DEFAULT

    /**
     * Sets ra_uid=rat_uid=[ratUid];a_uid=[aUid] on the configured domain; nothing without a [ratUid].
     * A new [config] first clears the cookie on the old domain.
     */
    fun syncCookies(config: WebCookieConfig?, ratUid: String?, aUid: String?) {
        if (ratUid == null) return
        if (config != null) {
            if (config.domain != cookieConfig.domain) clearCookies(cookieConfig)
            cookieConfig = config
        }
        val domain = cookieConfig.domain
        if (domain.isNotEmpty()) {
            val value = "rat_uid=%s;a_uid=%s".format(ratUid, aUid.takeUnless { it.isNullOrEmpty() } ?: DEFAULT_A_UID)
            cookieManager.setCookie(domain, "ra_uid=" + Uri.encode(value))
            cookieManager.flush()
        }
    }

    /**
     * Expires the ra_uid cookie on the domain of [config].
     */
    fun clearCookies(config: WebCookieConfig) {
        if (config.domain.isEmpty()) return
        cookieManager.setAcceptCookie(true)
        cookieManager.setCookie(config.domain, "ra_uid=;max-age=0")
        cookieManager.flush()
    }

    companion object {
        private const val DEFAULT_A_UID = "00000000-0000-0000-0000-000000000000"

        val DEFAULT = WebCookieConfig(".valvilio.co.jp")
    }
}
