/*
 * Checks whether a forced app update is needed each time the app resumes, and publishes the answer
 * in the shouldShowForceUpdateInfo LiveData. On resume, the observer first runs
 * VariantPriceCalculator.refresh, but only if pendingUpdateCheck was set. It then fetches and
 * activates remote config. The completion callback posts a result on every path and then clears
 * fetchingForceUpdate. Pause and the start of each fetch set fetchingForceUpdate back to true.
 */
package com.valvilio.shopping

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import analytics.Analytics2
import com.google.android.gms.tasks.Task
import com.valvilio.shopping.chat.AppConfigHolder
import com.valvilio.shopping.common.VariantPriceCalculator
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import crashreport.CrashReporter
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmField

class ApplicationLifecycleObserver(
    val context: Context
) : DefaultLifecycleObserver {


    /**
     * Marks a fetch as in progress before the asynchronous call starts; only onRemoteConfigFetched
     * clears the flag.
     */
    fun fetchRemoteConfig(context: Context) {
        fetchingForceUpdate = true //mark currently data fetching

        AppConfigHolder.getRemoteConfig().fetchAndActivate().addOnCompleteListener { task ->
            onRemoteConfigFetched(context, task)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        fetchingForceUpdate = true
    }

    /**
     * @param owner the component, whose state was changed
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // compareAndSet both reads and clears the flag in one atomic step, so the refresh runs
        // once for each time the flag is set.
        if (pendingUpdateCheck.compareAndSet(true, false)) {
            VariantPriceCalculator.refresh(context)
        }
        // This runs on every resume, so remote config is fetched again whenever the app returns to
        // the foreground.
        fetchRemoteConfig(context)
    }

    companion object {
        @JvmField
        var pendingUpdateCheck: AtomicBoolean = AtomicBoolean()

        var shouldShowForceUpdateInfo: MutableLiveData<Boolean> = MutableLiveData(false)

        /**
         * to check the remote config data fetched or not for force update
         */
        var fetchingForceUpdate = true


        /**
         * Every branch posts a value, and failures count as no update required. postValue lets
         * this run on any thread.
         */
        private fun onRemoteConfigFetched(context: Context, task: Task<*>) {
            if (task.isSuccessful) {
                val versionName = context.packageManager.getPackageInfo(context.packageName, 0)
                    .versionName

                // A null versionName is reported as an exception and treated as no update
                // required.
                if (versionName != null) {
                    shouldShowForceUpdateInfo.postValue(
                        RemoteConfigManager.isForceUpdateRequired(
                            versionName
                        )
                    )
                } else {
                    CrashReporter.getInstance().recordException(Exception("Failed to get current version name."))
                    shouldShowForceUpdateInfo.postValue(false)
                }
            } else {
                task.exception?.let { exception ->
                    Analytics2.logException(exception)
                }
                // Handle failure to fetch values
                shouldShowForceUpdateInfo.postValue(false)
            }
            // The fetch is reported complete and the flag is cleared only after the result has
            // been posted.
            RemoteConfigManager.onFetchComplete()
            fetchingForceUpdate = false
        }
    }
}
