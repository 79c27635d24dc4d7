/*
 * Listens for real-time remote config pushes and acts only when maintenanceMode is among the
 * changed keys. In that case it activates the fetched values, and once activation finishes,
 * UpdateCompleteListener refreshes the maintenance state. Listener errors are logged and sent to
 * Crashlytics.
 */
package app.remoteconfig

import android.util.Log

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

import com.google.firebase.crashlytics.FirebaseCrashlytics

class RealTimeConfigUpdateListener(private val api: FirebaseRemoteConfig) : ConfigUpdateListener {
    override fun onUpdate(configUpdate: ConfigUpdate) {
        val updatedKeys = configUpdate.updatedKeys
        Log.d("RemoteConfigManager", "Real-time config update received, updatedKeys=$updatedKeys")

        // Updates that do not include maintenanceMode are only logged. Their fetched values stay
        // inactive until something else calls activate.
        if (updatedKeys.contains("maintenanceMode")) {
            // Activate the fetched values, then refresh the maintenance state
            api.activate()
                .addOnCompleteListener(UpdateCompleteListener())
        }
    }

    override fun onError(error: FirebaseRemoteConfigException) {
        Log.e("RemoteConfigManager", "Real-time config update error: $error")
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
