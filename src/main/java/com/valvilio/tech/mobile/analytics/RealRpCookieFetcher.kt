/*
 * Fetches the "rp" cookie for one URL, first from the cookie store of the process-wide default
 * CookieHandler and, only when none is found there, by sending a GET request and reading the store
 * again once that request succeeds. Construction installs the cookie manager as the default
 * handler, and the store lookup reads that default rather than the field. Each fetch runs on a new
 * coroutine on the given context, which is IO by default. Results and failures are delivered
 * through the caller's callbacks from that coroutine.
 */
package com.valvilio.tech.mobile.analytics

import android.content.Context
import app.analytics3.PersistentCookieManager
import app.analytics3.PersistentCookieStore
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.HttpCookie
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Default Implementation of [RpCookieFetcher], which fetches `rp` cookie from cookie store and server.
 */
internal class RealRpCookieFetcher(
    context: Context,
    private val url: String,
    client: RatHttpClient? = null,
    private val cookieManager: CookieManager = PersistentCookieManager(
        PersistentCookieStore(CookieManager().cookieStore, url, context),
        CookiePolicy.ACCEPT_ORIGINAL_SERVER
    ),
    private var coroutineContext: CoroutineContext = Dispatchers.IO
) : RpCookieFetcher() {

    companion object {
        private var instance: RealRpCookieFetcher? = null

        /**
         * Keeps one shared instance and returns it only while the URL matches. A different URL
         * replaces it, and the new instance's init makes its own manager the default handler.
         */
        fun getOrCreate(context: Context, url: String): RpCookieFetcher {
            instance?.let {
                if (it.url == url) {
                    return instance as RpCookieFetcher
                }
            }

            instance = RealRpCookieFetcher(context, url)
            return instance as RpCookieFetcher
        }
    }

    private var client: RatHttpClient

    init {
        // This must happen before any fetch, because getRpCookieFromStore looks cookies up through
        // CookieHandler.getDefault().
        CookieHandler.setDefault(cookieManager)
        this.client = client ?: RatHttpClient.create(url, true, timeoutMs = 10000)
    }

    override fun fetchRpCookie(
        callback: ((HttpCookie?) -> Unit),
        fetchError: ((Exception) -> Unit)?
    ) {
        CoroutineScope(coroutineContext).launch {
            // When the store yields null, the elvis falls through to the network path.
            getRpCookieFromStore()?.let(callback) //Success! - Cookie found in store.
                ?: loadRpCookieFromRat(callback, fetchError) //Cookie not found case, so fetch from RAT server
        }
    }

    private fun loadRpCookieFromRat(callback: ((HttpCookie?) -> Unit), fetchError: ((Exception) -> Unit)?) {
        // On success the store is read again, so the callback can still receive null if no rp
        // cookie was stored.
        client.sendGetRequest(
            { callback(getRpCookieFromStore()) }, // Success! - return the cookie found from RAT server.
            {
                AnalyticsLogger().debugWithCause(it, "Rp cookie loading failed")
                fetchError?.invoke(it)
            }
        )
    }

    override fun getCookieStore(): PersistentCookieStore {
        // The cast only holds when the manager's store is a PersistentCookieStore, as it is with
        // the default constructor argument.
        return cookieManager.cookieStore as PersistentCookieStore
    }

    private fun getRpCookieFromStore(): HttpCookie? {
        val defaultCookieHandler = CookieHandler.getDefault()
        // If another handler type has been installed as the default, this returns null, and
        // fetchRpCookie then goes to the network.
        return if (defaultCookieHandler is CookieManager) {
            try {
                val cookies = defaultCookieHandler.cookieStore.get(URI.create(url))

                // The name match ignores case, so "RP" also matches, and the first matching cookie
                // wins.
                cookies.firstOrNull {
                    it.name.equals("rp", true)
                }
            } catch (e: IllegalArgumentException) {
                AnalyticsLogger().debugWithCause(e, "Failed to create URI from the given url")
                RealAnalyticsManager.errorCallback?.invoke(AnalyticsException("Failed to create URI from the given url", e))
                null
            }
        } else null
    }
}
