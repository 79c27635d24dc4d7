/*
 * Fetches the advertising ID off the calling thread and stores it in owner.lastSessionId; the
 * finally block then clears the ready flag and flushes pending events even when the lookup throws.
 */
package app.analytics3

import com.google.android.gms.ads.identifier.AdvertisingIdClient

internal class AdvertisingIdTask(private val owner: TrackingService) : Runnable {
    override fun run() {
        val wasSending = owner.sending
        val wasReady = owner.ready

        try {
            owner.lastSessionId = AdvertisingIdClient.getAdvertisingIdInfo(owner.context).id
        } catch (e: Exception) {
            owner.logger.warn(e, "Retrieving Google advertising ID failed")
        } finally {
            wasReady.set(false)
            owner.flushPendingEvents()

            if (wasSending.get()) {
                // An empty device identifier is passed to the cookie sync as null.
                val deviceId = DeviceIdentifier.instance?.identifier?.takeIf{ it.isNotEmpty()}
                owner.cookieHelper.syncCookies(null, deviceId, owner.lastSessionId)
            }
        }
    }
}
