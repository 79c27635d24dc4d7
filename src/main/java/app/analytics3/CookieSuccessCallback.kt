/*
 * Ignores the response and passes the manager's current rp cookie, possibly null, to onCookie.
 */
package app.analytics3

import java.net.HttpCookie
import uf.E_2

class CookieSuccessCallback(
    val onCookie: (HttpCookie?) -> Unit,
    val manager: RpCookieManager
) : (E_2) -> Unit {
    override fun invoke(response: E_2) {
        manager.getRpCookie().run { onCookie(this) }
    }
}
