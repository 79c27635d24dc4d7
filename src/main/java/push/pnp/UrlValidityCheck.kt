/*
 * Checks whether the notification's audio URL answers a HEAD request with 200 OK. A null URL, any
 * other status or any exception gives false, and the exception is logged.
 */
package push.pnp

import com.valvilio.tech.mobile.push.RichPushComponentUtil
import com.valvilio.tech.mobile.push.RichPushNotification
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable

internal class UrlValidityCheck(private val richPushNotification: RichPushNotification) :
    Callable<Boolean> {
    override fun call(): Boolean {
        var isValid = false
        val url = richPushNotification.audioUrl

        if (url != null) {
            try {
                // Sets the JVM-wide redirect flag for all HttpURLConnections, so a redirect that
                // ends in a 200 response counts as valid.
                HttpURLConnection.setFollowRedirects(true)
                val connection = (URL(url).openConnection() as HttpURLConnection).apply {
                    requestMethod = "HEAD"
                    // Both connecting and reading the response are limited to the same timeout.
                    connectTimeout = 500 // ms
                    readTimeout = connectTimeout
                }
                // Other success codes such as 204 or 206 also yield false.
                isValid = connection.responseCode == HttpURLConnection.HTTP_OK
            } catch (e: Exception) {
                RichPushComponentUtil.logger.errorWithCause(e, "Invalid source url")
            }
        }

        return isValid
    }
}
