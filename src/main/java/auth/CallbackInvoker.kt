/*
 * Invokes the configured session-invalid callback from a coroutine scope, and does nothing when no
 * callback is set.
 */
package auth

import kotlinx.coroutines.CoroutineScope

class CallbackInvoker(private val session : IdSdkConfiguration) {
    suspend fun CoroutineScope.invokeCallback() {
        session.sessionInvalidCallback?.let {
            it.invoke()
        }
    }
}
