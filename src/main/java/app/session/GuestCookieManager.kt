/*
 * Keeps one random guest UUID per install in shared preferences. On restore it calls
 * SessionLogout.logout() and then sets that UUID as a secure "_mall_uuid" cookie for the mall
 * domain.
 */
package app.session

import android.util.Log
import com.valvilio.shopping.App
import okhttp3.Cookie
import app.settings.FeatureFlags
import app.bookmark2.SessionLogout
import java.util.UUID

object GuestCookieManager {
    @JvmField
    val TAG: String = GuestCookieManager::class.java.simpleName

    /**
     * On first access it reads "mall_uuid" from preferences; a missing or empty value is replaced
     * by a new random UUID, which is saved with apply(). Later calls in the same process return
     * the cached value.
     */
    @JvmField
    val mallUuidLazy =
        lazy {
            val sp = App.instance.pref
            val storedUuid = sp.getString("mall_uuid", null)
            if (storedUuid.isNullOrEmpty()) {
                UUID.randomUUID().toString().also {
                    sp.edit().putString("mall_uuid", it).apply()
                }
            } else {
                storedUuid
            }
        }

    @JvmStatic
    fun getMallUuid(): String = mallUuidLazy.value

    /**
     * Restores the guest cookie when [isLogin] is true or [FeatureFlags.isEnabled] returns false.
     */
    @JvmStatic
    fun restoreCookie(isLogin: Boolean) {
        // Logout is called before the guest cookie is set.
        if (isLogin || !FeatureFlags.isEnabled()) {
            SessionLogout.logout()
            val cookieKey = "_mall_uuid"
            val cookieValue = getMallUuid()
            Log.d(TAG, "restoreGuestCookie() called with: cookieKey = [$cookieKey], cookieValue = [$cookieValue]")
            if (cookieValue.isNotEmpty()) {
                val builder = Cookie.Builder()
                builder.name(cookieKey)
                builder.value(cookieValue)
                builder.domain("mall.example")
                builder.path("/")
                // OkHttp's domain() makes the cookie match subdomains of mall.example too, and
                // secure() limits it to HTTPS requests.
                builder.secure()
                val cookie = builder.build()
                SessionLogout.setCookie2("https://www.mall.example", cookie)
            }
        }
    }
}
