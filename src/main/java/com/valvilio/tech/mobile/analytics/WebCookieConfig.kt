package com.valvilio.tech.mobile.analytics

/**
 * The domain on which the RAT web cookie is set for web views.
 */
class WebCookieConfig(val domain: String) {
    /**
     * The configuration naming the same domain, for clearing the cookie set there.
     */
    fun toClearedConfig(): WebCookieConfig = WebCookieConfig(domain)
}
