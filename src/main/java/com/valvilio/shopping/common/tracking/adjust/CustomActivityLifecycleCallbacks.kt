/*
 * Hooks into every activity's lifecycle to do three things: forward resume and pause to Adjust,
 * show a non-cancelable force-update dialog on resumed activities, and restart the task at
 * SplashActivity when an activity is recreated from state saved by another process.
 * onActivitySaveInstanceState writes the PID that onActivityCreated later compares.
 * onActivityStarted keeps SplashActivity's extras for restoreSplashIntentExtras to copy into the
 * relaunch intent. An observer registered in onActivityResumed is removed in onActivityPaused.
 */
package com.valvilio.shopping.common.tracking.adjust

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Process
import androidx.lifecycle.Observer
import com.adjust.sdk.Adjust
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.shopping.ApplicationLifecycleObserver
import com.valvilio.shopping.R
import com.valvilio.shopping.applaunch.SplashActivity
import com.valvilio.shopping.common.GMUtilsK
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import jp.co.valvilio.api.APIEnvConfig

class CustomActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Key under which each activity's saved state records the PID of the process that saved
         * it.
         */
        private const val PID_KEY = "PID"
    }

    /**
     * The dialog currently shown, if any; every pause dismisses and clears it so it does not
     * outlive its activity.
     */
    private var dialog: AlertDialog? = null
    /**
     * Set only while the force-update fetch is still pending at resume; it is registered with
     * observeForever, so it must be removed explicitly.
     */
    private var forceUpdateObserver: Observer<Boolean>? = null

    /** Copy of SplashActivity's intent extras, restored when relaunching in a new process */
    private var savedSplashExtras : Bundle? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            logger("onActivityCreated() called with: activity = $activity, savedInstanceState = $savedInstanceState")
            // getInt returns 0 when the key is absent, and no app process has PID 0, so a bundle
            // without the key is also treated as coming from another process.
            val pid = getInt(PID_KEY)
            if (Process.myPid() != pid) {
                // State was saved by a different process
                reportRelaunchLanding(activity)

                // The restart intent clears the task and makes SplashActivity its new root;
                // finishing the recreated activity keeps the user from landing on a screen whose
                // in-memory state was lost.
                val intent = Intent.makeRestartActivityTask(
                        ComponentName(activity, SplashActivity::class.java))
                restoreSplashIntentExtras(intent)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // If starting SplashActivity, save a copy of its extras for a later
        // SplashActivity relaunch. Note intent.extras is @Nullable.
        if (activity is SplashActivity) {
            activity.intent?.let {
                // Overwritten on each SplashActivity start, and may become null when the intent
                // has no extras.
                savedSplashExtras = it.extras
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Paired with Adjust.onPause in onActivityPaused.
        Adjust.onResume()
        val application = ApplicationLifecycleObserver.Companion

        if (application.fetchingForceUpdate) {
            // Fetching force update info is done asynchronously, so the decision may not made
            // at the time this activity resumes. If it's not ready now, set up a LiveData observer
            // to listen to the decision and show force update dialog when that is made.
            forceUpdateObserver = Observer<Boolean> {
                onForceUpdateChanged(activity, this, it)
            }.also {
                application.shouldShowForceUpdateInfo.observeForever(it)
            }
        } else {
            // A null value means no decision was published yet, which is treated as no force
            // update.
            val shouldShowForceUpdateInfo = application.shouldShowForceUpdateInfo.value ?: false
            showForceUpdateDialog(shouldShowForceUpdateInfo, activity)
        }
    }

    /**
     * The decision can arrive after the activity has begun finishing, so the dialog is shown only
     * while it is still alive.
     */
    private fun onForceUpdateChanged(activity: Activity, callbacks: CustomActivityLifecycleCallbacks,
                                     it: Boolean) {
        if (!activity.isDestroyed && !activity.isFinishing) {
            callbacks.showForceUpdateDialog(it, activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()

        // Without this removal, a later emission would build a dialog on a paused activity, and
        // the observer would keep holding it.
        forceUpdateObserver?.let {
            ApplicationLifecycleObserver.shouldShowForceUpdateInfo.removeObserver(it)
        }
        dialog?.dismiss()
        dialog = null
    }

    override fun onActivityStopped(activity: Activity) {
        // no-op
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        outState.putInt(PID_KEY, Process.myPid())
    }

    override fun onActivityDestroyed(activity: Activity) {
        // no-op
    }

    // region Force update dialog
    private fun showForceUpdateDialog(shouldShowForceUpdateInfo: Boolean, activity: Activity) {
        // Dismissing first means a repeated true emission still leaves only one dialog on screen.
        dialog?.dismiss()
        if (shouldShowForceUpdateInfo) {
            dialog = createForceUpdateDialog(activity)

            // createForceUpdateDialog returns null for SplashActivity, so nothing is shown there.
            if (!activity.isFinishing) dialog?.show()
        }
    }

    /**
     * The title and message come from remote config, and each falls back to a string resource when
     * the info or that field is null. Because the dialog is not cancelable, its only way out is
     * the update button.
     */
    private fun createForceUpdateDialog(activity: Activity): AlertDialog? {
        if (activity !is SplashActivity) {
            val forceUpdateInfo = RemoteConfigManager.getForceUpdateInfo()
            val title = forceUpdateInfo?.title ?: activity.getString(R.string.alert_title_version_update)
            val message = forceUpdateInfo?.message ?: activity.getString(R.string.alert_message_version_update)
            val updateText = activity.getString(R.string.alert_button_text_version_update)
            return AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(updateText) { _, _ ->
                        onForceUpdateConfirmed(activity)
                    }.setCancelable(false)
                    .create()
        }
        return null
    }

    private fun onForceUpdateConfirmed(activity: Activity) {
        // Debug-enabled environments go to goToIDPlusPreProduction instead of the Play Store page.
        if (APIEnvConfig.debugEnabled) {
            GMUtilsK.goToIDPlusPreProduction(activity)
        } else {
            GMUtilsK.goToPlayStorePage(activity)
        }
    }
    // endregion

    /**
     * Restore the deleted SplashActivity's intent extras
     */
    private fun restoreSplashIntentExtras(intent: Intent) {
        // The extras are used at most once: they are logged as a non-fatal, merged into the
        // intent, then cleared.
        savedSplashExtras?.let { extras ->

            FirebaseCrashlytics.getInstance().run {
                recordException(Exception("Restore with SplashIntent"))
            }

            // Note intent.extras is @Nullable so call putExtras() if it is null.
            intent.extras?.putAll(extras) ?: intent.putExtras(extras)
            savedSplashExtras = null
        }
    }

    /**
     * Records the landing activity's class name both as a custom key and in a non-fatal exception
     * message.
     */
    private fun reportRelaunchLanding(activity: Activity) {
        FirebaseCrashlytics.getInstance().run {
            setCustomKey("LandingActivity", "${activity::class.java.simpleName}")
            recordException(Exception("App is re-lunched by different pid, try to landing on ${activity::class.java.simpleName}"))
        }
    }
}
