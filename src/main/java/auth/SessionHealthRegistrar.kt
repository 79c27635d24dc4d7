/*
 * Adds the helper held by the AuthManager as an observer of the whole process's lifecycle, so it
 * receives app-level lifecycle events rather than those of a single activity.
 */
package auth

import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope

class SessionHealthRegistrar(private val session : AuthManager) {
    suspend fun CoroutineScope.register() {
        Log.d("Authentication", "[sessionHealthDetector] register")
        val helper = session.lazyHelper.value
        ProcessLifecycleOwner.get().lifecycle.addObserver(helper)
    }
}
