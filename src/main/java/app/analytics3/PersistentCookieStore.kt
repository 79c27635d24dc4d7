/*
 * Wraps another CookieStore, forwarding each operation to it, and also keeps the rp cookie in
 * private SharedPreferences so it survives restarts. Adding or removing a cookie named rp, in any
 * letter case, writes or deletes a JSON copy and its URI. Construction reads them back into the
 * wrapped store. get can hide rp and rat_v from hosts other than baseUrl's, depending on
 * filterEnabled.
 */
package app.analytics3

import android.content.Context
import android.content.SharedPreferences
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI
import com.google.gson.Gson

class PersistentCookieStore(
    private val cookieStore: CookieStore,
    baseUrl: String,
    context: Context
): CookieStore {

    private val preferences: SharedPreferences
    private val jsonSerializer: Gson
    private val host: String
    /**
     * Whether the rp and rat_v cookies are returned for every host, not only baseUrl's.
     */
    var filterEnabled: Boolean

    init {
        preferences = context.getSharedPreferences("rakuten_analytics_cookie_store", Context.MODE_PRIVATE)
        jsonSerializer = Gson()
        // Host of baseUrl, compared with request hosts in get. URI.create throws
        // IllegalArgumentException for an unparsable baseUrl.
        host = URI.create(baseUrl).host
        filterEnabled = true

        val cookieStr = preferences.getString(COOKIE_KEY,  null)
        val urlStr = preferences.getString(RP_COOKIE_URL_KEY, null)

        // Both the cookie JSON and its URI are needed; if either is missing, nothing is restored.
        if (null != cookieStr && null != urlStr) {
            try {
                val cookie = jsonSerializer.fromJson(cookieStr, InternalCookie::class.java).toHttpCookie()
                cookieStore.add(URI.create(urlStr), cookie)
            } catch (e: Exception) {
                // A stored cookie that cannot be restored is skipped.
            }
        }
    }

    override fun add(uri: URI, cookie: HttpCookie) {
        // Only one rp cookie is persisted: each new one overwrites the stored JSON and URI. apply
        // writes asynchronously.
        if (cookie.name.equals("rp", ignoreCase = true)) {
            preferences
                .edit()
                .putString(RP_COOKIE_URL_KEY, uri.toString())
                .putString(COOKIE_KEY, jsonSerializer.toJson(InternalCookie(cookie)))
                .apply()
        }

        cookieStore.add(uri, cookie)
    }

    override fun get(uri: URI): MutableList<HttpCookie> {
        val cookies = cookieStore.get(uri)
        // filterEnabled is true from init until changed, and then all cookies are returned.
        // Otherwise, hosts other than baseUrl's do not get rp or rat_v.
        return if (filterEnabled || uri.host == host) {
            cookies
        } else {
            // Example: with filterEnabled false, a request to another host holding rp, RAT_V and x
            // gets only x.
            val filtered = mutableListOf<HttpCookie>()
            for (cookie in cookies) {
                val name = cookie.name
                if (!("rp".equals(name, ignoreCase = true) || "rat_v".equals(name, ignoreCase = true))) {
                    filtered.add(cookie)
                }
            }

            filtered
        }
    }

    override fun getCookies(): MutableList<HttpCookie> {
        return cookieStore.cookies
    }

    override fun getURIs(): MutableList<URI> {
        return cookieStore.getURIs()
    }

    override fun remove(uri: URI, cookie: HttpCookie): Boolean {
        // Any rp removal clears the persisted copy, even when the stored one came from a different
        // URI.
        if (cookie.name.equals("rp", ignoreCase = true)) {
            preferences.edit()
                .remove(COOKIE_KEY)
                .remove(RP_COOKIE_URL_KEY)
                .apply()
        }

        return cookieStore.remove(uri, cookie)
    }

    override fun removeAll(): Boolean {
        // Clears every key in this preferences file, not only the two rp keys.
        preferences.edit().clear().apply()
        return cookieStore.removeAll()
    }

    companion object {
        private const val COOKIE_KEY = "rp_cookie"
        private const val RP_COOKIE_URL_KEY = "rp_cookie_URL"
    }
}
