/*
 * If the rp cookie is already stored, it goes to onSuccess at once. Otherwise the manager's
 * client.get runs with callbacks that re-read the cookie or report the error.
 */
package app.analytics3

import java.net.HttpCookie

class RpCookieLoader(
    val manager: RpCookieManager,
    val onSuccess: (HttpCookie?) -> Unit,
    val onFailure: (Exception) -> Unit
) {
    fun load() {
        manager.getRpCookie()?.run {
            onSuccess(this)
            return
        }

        val client = manager.client
        client.get(
            CookieSuccessCallback(onSuccess, manager),
            CookieFailureCallback(onFailure)
        )
    }
}
