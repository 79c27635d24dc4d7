/*
 * Pairs a service id with an absolute expiry in epoch milliseconds, which create sets ten minutes
 * after the current time.
 */
package r10.one.auth.web

import java.util.Date

internal class RaCookieScope private constructor (
    val serviceId: String,
    val expiry: Long,
) {
    companion object {
        /**
         * Expiry 0 is the epoch, so this scope is always past any current time.
         */
        val UNKNOWN = RaCookieScope("", 0)

        private const val TTL_MS = 10 * 60 * 1000L // 10 minutes

        fun create(serviceId: String): RaCookieScope {
            // Created at t ms, expiry is t + 600000.
            val expiry = Date().time + TTL_MS
            return RaCookieScope(serviceId, expiry)
        }
    }
}
