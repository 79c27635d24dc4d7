/*
 * Handles the end of a remote config fetch. On success it asks RemoteConfigManager to refresh the
 * theme settings and then the maintenance mode. On failure it logs the exception and reports it to
 * Crashlytics.
 */
package app.remoteconfig

import android.util.Log

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import com.google.firebase.crashlytics.FirebaseCrashlytics

class FetchCompleteListener : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            Log.d("RemoteConfigManager", "fetchRemoteConfig: success")
            RemoteConfigManager.updateThemeConfig()
            RemoteConfigManager.updateMaintenanceMode()
        } else {
            Log.d("RemoteConfigManager", "fetchRemoteConfig: fail, exception: ${task.exception}")
            // A cancelled task is unsuccessful but has no exception, so only a non-null exception
            // is recorded.
            task.exception?.let { e ->
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
