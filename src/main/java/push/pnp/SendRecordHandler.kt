/*
 * Callback that runs once a token fetch finishes and forwards the stored record details to the
 * registrar.
 */
package push.pnp

import app.notification.RecordSource
import app.notification.RecordTarget
import java.util.Date

internal class SendRecordHandler(
    private val token: String,
    private val deviceId: String,
    private val timestamp: Date,
    private val recordSource: RecordSource,
    private val recordTarget: RecordTarget,
    private val registrar: PushManager
) : (String?) -> Unit {

    override fun invoke(fetchedToken: String?) {
        // Only a non-null token triggers sendEvent, which gets the fetched token first, then the
        // stored token.
        if (fetchedToken != null) {
            registrar.sendEvent(fetchedToken, token, deviceId, timestamp, recordSource, recordTarget)
        }
    }
}
