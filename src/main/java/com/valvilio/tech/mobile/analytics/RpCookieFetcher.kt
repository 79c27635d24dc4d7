package com.valvilio.tech.mobile.analytics

import android.content.Context
import app.analytics3.PersistentCookieStore
import java.net.HttpCookie

/**
 * Fetches the `rp` cookie of the RAT endpoint.
 */
internal abstract class RpCookieFetcher {

    abstract fun fetchRpCookie(callback: ((HttpCookie?) -> Unit), fetchError: ((Exception) -> Unit)?)

    abstract fun getCookieStore(): PersistentCookieStore

    companion object {
        fun create(context: Context, ratEndpoint: String): RpCookieFetcher =
            RealRpCookieFetcher.getOrCreate(context, ratEndpoint)
    }
}
