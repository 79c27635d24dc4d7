/*
 * Gives each install a persistent guest identifier and hands it to CookieUtils as a cookie, right
 * after the session cookies are set. The identifier is read from app preferences on first use and
 * then cached for the rest of the process. Logged-in users are skipped unless the caller forces
 * the restore.
 */
package com.valvilio.shopping.guest

import android.content.SharedPreferences
import com.valvilio.shopping.App
import com.valvilio.shopping.common.CookieUtils
import com.valvilio.shopping.memberservice.LoginService
import okhttp3.Cookie
import java.util.UUID

object GuestCookieManager {

    private val TAG = GuestCookieManager::class.java.simpleName

    /**
     * Lazy, so preferences are read once and later changes to the stored value are not seen.
     */
    val mallUUID: String by lazy { readMallUuid(App.get().pref) }

    // Returns the stored mall UUID, generating and persisting a new one when none is stored.
    private fun readMallUuid(preferences: SharedPreferences): String {
        var uuid = preferences.getString("mall_uuid", null)
        if (uuid.isNullOrEmpty()) {
            uuid = UUID.randomUUID().toString()
            preferences.edit().putString("mall_uuid", uuid).apply()
        }
        return uuid
    }

    fun restoreGuestCookie(force: Boolean) {
        if (!force && LoginService.isLoggedIn()) {
            return
        }
        CookieUtils.apply {
            setSessionCookies()

            mallUUID.also { value ->
                val key = "_mall_uuid"
                if(value.isNotEmpty()) {
                    // Marked secure, so it is sent only over HTTPS.
                    setCookie("https://www.shop.example", Cookie.Builder().name(key).value(value).domain("shop.example").path("/").secure().build())
                }
            }
        }
    }
}
