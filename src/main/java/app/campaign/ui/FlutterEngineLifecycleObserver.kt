/*
 * Runs two cleanup callbacks when the observed lifecycle reaches onDestroy. A failure in either is
 * logged instead of propagated, and the observer then detaches itself.
 */
package app.campaign.ui

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FlutterEngineLifecycleObserver(private val onDestroyEngine: Function0<*>, private val onCleanup: Function0<*>) :
    DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner): Unit {
        Log.d("FlutterEngineLifecycle", "Lifecycle onDestroy triggered - cleaning up FlutterEngine")
        try {
            this.onDestroyEngine.invoke()
            // onCleanup runs only if onDestroyEngine returned without throwing.
            this.onCleanup.invoke()
        } catch (e: Exception) {
            Log.e("FlutterEngineLifecycle", "Error during FlutterEngine cleanup", e)
        } finally {
            // This runs in finally, so the observer is removed even when cleanup fails.
            owner.lifecycle.removeObserver(this)
        }
        return Unit
    }
}
