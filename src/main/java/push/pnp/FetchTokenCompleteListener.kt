/*
 * Clears the registrar's pending-fetch flag when an FCM token task finishes, whether it succeeded
 * or failed.
 */
package push.pnp

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class FetchTokenCompleteListener(
        private val registrar: PnpRegistrarBase
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        registrar.isTokenFetchPending = false
    }
}
