package app.remoteconfig

import android.util.Log

import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

import firebaseconfig.ConfigUpdate
import firebaseconfig.ConfigUpdateContinuation
import firebaseconfig.ConfigUpdateListener
import firebaseconfig.FirebaseRemoteConfig

import crashreport.ErrorReporter

class RealTimeConfigUpdateListener(private val api: FirebaseRemoteConfig) : ConfigUpdateListener {
    override fun onUpdate(configUpdate: ConfigUpdate) {
        val updatedKeys = configUpdate.updatedKeys
        Log.d("RemoteConfigManager", "Real-time config update received, updatedKeys=$updatedKeys")

        // Only a change to maintenanceMode triggers activation here; updates to other keys are
        // logged and left alone.
        if (updatedKeys.contains("maintenanceMode")) {
            // Activate the fetched values, then refresh the maintenance state
            val fetchedTask = api.fetchedConfigsCache.get()
            val activatedTask = api.activatedConfigsCache.get()
            // Both cache reads must finish before the continuation compares and activates them on
            // the remote config executor.
            Tasks.whenAllComplete(fetchedTask, activatedTask)
                .continueWithTask(api.executor, ConfigUpdateContinuation(api, fetchedTask, activatedTask))
                .addOnCompleteListener(UpdateCompleteListener())
        }
    }

    /**
     * Errors are logged and reported only; no retry is made from here.
     */
    override fun onError(error: FirebaseRemoteConfigException) {
        Log.e("RemoteConfigManager", "Real-time config update error: $error")
        ErrorReporter.get().report(error)
    }
}
