/*
 * Failure callback for registration, run with a possibly null exception.
 */
package push.pnp

import com.valvilio.shopping.notification.ErrorState
import com.valvilio.shopping.notification.HistoryResultCallback

internal class RegisterFailureHandler(
    private val callback: HistoryResultCallback?,
    private val listener: ErrorState,
    private val requestId: Int?,
    private val registrar: PushManager
) : (Exception?) -> Unit {

    override fun invoke(error: Exception?) {
        // A null error is ignored. Otherwise the error and the ErrorState listener are handed to
        // PushManager.handleInvalidTokenError.
        if (error != null) {
            HistoryTokenHandler(callback, listener, requestId, registrar)
            PushManager.handleInvalidTokenError(error, listener)
        }
    }
}
