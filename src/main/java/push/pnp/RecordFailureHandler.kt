/*
 * Failure callback for sending a record, run with a possibly null exception.
 */
package push.pnp

import app.notification.RecordSource
import app.notification.RecordTarget
import java.util.Date

internal class RecordFailureHandler(
    private val token: String,
    private val deviceId: String,
    private val timestamp: Date,
    private val recordSource: RecordSource,
    private val recordTarget: RecordTarget,
    private val registrar: PushManager
) : (Exception?) -> Unit {

    override fun invoke(error: Exception?) {
        // A null error does nothing. Any other error goes, with the record target, to
        // PushManager.handleInvalidTokenError.
        if (error != null) {
            SendRecordHandler(token, deviceId, timestamp, recordSource, recordTarget, registrar)
            PushManager.handleInvalidTokenError(error, recordTarget)
        }
    }
}
