/*
 * Detaches the session health observer, read from the manager's lazyHelper, from the process
 * lifecycle; the cast throws if that value is not a SessionHealthObserver.
 */
package auth

import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner

class UnregisterObserverLambda(
    private val manager: AuthManager,
) {
    suspend operator fun invoke() {
        Log.d("Authentication", "[sessionHealthDetector] unregister")
        val sessionHealthObserver = manager.lazyHelper.value as SessionHealthObserver
        ProcessLifecycleOwner.get().lifecycle.removeObserver(sessionHealthObserver)
    }
}
