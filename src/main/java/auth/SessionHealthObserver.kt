package auth

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * SessionHealthDetect helper that calls onSessionInvalid callback when app is resumed after being paused.
 * Would call back if session is invalid.
 */
internal class SessionHealthObserver(
    private val manager: AuthManager,
    private val config: IdSdkConfiguration?,
) : DefaultLifecycleObserver {
    /**
     * loginState false means a pause happened since the last check; it is set back to true only
     * after handleInvalidSession completes on the IO dispatcher.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        Log.d("Authentication", "[sessionHealthDetector] onResume")

        if (!manager.loginState.value) {
            owner.lifecycleScope.launch(Dispatchers.IO) {
                manager.handleInvalidSession(config)
                manager.loginState.value = true
            }
        }
    }

    /**
     * Cleared on every pause so the next resume always revalidates the session.
     */
    override fun onPause(owner: LifecycleOwner) {
        Log.d("Authentication", "[sessionHealthDetector] onPause")

        // On resume, will validate login state and emit with IO so put default to false
        manager.loginState.value = false
    }
}
