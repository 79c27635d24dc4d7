/*
 * Installs a process-wide cookie handler that persists the rp cookie, and looks that cookie up for
 * baseUrl. Construction wraps the store of the current default CookieManager, or of a fresh one,
 * in PersistentCookieStore and sets the result as the CookieHandler default. getRpCookie reads
 * from whatever default is set at call time.
 */
package app.analytics3

import android.content.Context
import Ye.a0_2
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.HttpCookie
import java.net.URI
import kotlin.coroutines.CoroutineContext

class RpCookieManager(
    context: Context,
    val baseUrl: String
) {
    private val cookieManager: PersistentCookieManager
    private val coroutineContext: CoroutineContext
    val client: ApiClient

    init {
        // If an earlier construction already installed its manager, that manager's wrapped store
        // is wrapped again.
        var cookieManager = CookieHandler.getDefault() as? CookieManager
        if (null == cookieManager) {
            cookieManager = CookieManager()
        }

        val store = cookieManager.cookieStore
        val persistentStore = PersistentCookieStore(store, baseUrl, context)
        this.cookieManager = PersistentCookieManager(persistentStore, CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        this.coroutineContext = a0_2.c
        CookieHandler.setDefault(this.cookieManager)

        val timeout = 10000
        client = ApiClient(timeout, baseUrl, true)
    }

    fun getRpCookie(): HttpCookie? {
        var cookie: HttpCookie? = null

        // Returns null if the default handler is not a CookieManager. An invalid baseUrl is logged
        // and also yields null.
        val cookieManager = CookieHandler.getDefault() as? CookieManager ?: return null
        try {
            val uri = URI.create(baseUrl)
            val cookies: List<HttpCookie> = cookieManager.cookieStore.get(uri)
            cookie = cookies.firstOrNull { c -> c.name.equals("rp", ignoreCase = true) }
        } catch (e: IllegalArgumentException) {
            AnalyticsLogger().log("Failed to create URI from the given url", e)
        }

        return cookie
    }

    companion object {
        lateinit var instance: RpCookieManager
    }
}
