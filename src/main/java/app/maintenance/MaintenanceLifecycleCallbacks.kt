/*
 * Watches every activity's lifecycle to keep the app out of screens it should not show, judged
 * fresh on each resume from remote config and the installed version name. A resume cancels any
 * earlier check and starts a coroutine that resolves a ForegroundState. It then opens the
 * maintenance screen, shows a non-cancelable force-update dialog, or leaves the maintenance screen
 * for home. A pause drops the current activity and closes the dialog. Separately, each saved state
 * is stamped with the process id, so a restore into a new process restarts the task from the
 * splash screen.
 */
package app.maintenance

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.net.toUri
import app.coroutines.ContextProvider
import app.remoteconfig.RemoteConfigManager
import com.adjust.sdk.Adjust
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.shopping.BuildConfig
import com.valvilio.shopping.R
import com.valvilio.shopping.applaunch.SplashActivity
import com.valvilio.shopping.common.remoteConfig.ForceUpdateInfo
import com.valvilio.shopping.home.HomeActivity
import com.valvilio.shopping.maintenance.MaintenanceActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import shop.navigation.NavigableActivity
import java.lang.ref.WeakReference

/**
 * Controls displaying maintenance/force-update dialog and redirecting to the intended destination
 * based on what happened while app was in the background state.
 */
class MaintenanceLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Only one dialog is kept at a time; every pause dismisses it, and the NoneState and
     * Maintenance cases also clear it.
     */
    private var dialog: AlertDialog? = null
    /**
     * Held weakly so this long-lived callback object does not keep a finished activity alive; it
     * marks which activity a running check belongs to.
     */
    private var currentActivity: WeakReference<Activity>? = null
    /**
     * At most one check runs at once; a newer resume or the pause of the current activity cancels
     * it.
     */
    private var foregroundJob: Job? = null

    /**
     * Extras from the last started SplashActivity, used at most once by a cross-process restore.
     */
    private var savedState: Bundle? = null

    /**
     * Main.immediate keeps lifecycle and dialog calls on the main thread, and work launched from
     * the main thread starts without waiting for a dispatch.
     */
    private val scope = CoroutineScope(ContextProvider.create() + Dispatchers.Main.immediate)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // A fresh launch has no saved state, so only restored activities are checked.
        if (savedInstanceState != null) {
            Log.d(TAG, "onActivityCreated() called with: activity = $activity, savedInstanceState = $savedInstanceState")
            val currentPid = android.os.Process.myPid()
            // The PID stored in onActivitySaveInstanceState differs from the current one when the
            // bundle was written by an earlier process.
            if (currentPid != savedInstanceState.getInt("PID")) {
                val landingActivityName = activity.javaClass.simpleName
                FirebaseCrashlytics.getInstance()
                    .apply { setCustomKey("LandingActivity", landingActivityName) }
                    .recordException(Exception("App is re-lunched by different pid, try to landing on $landingActivityName"))

                // The restart intent clears the existing task, so the app starts again from
                // SplashActivity, not from the restored screen.
                val intent = Intent.makeRestartActivityTask(ComponentName(activity, SplashActivity::class.java))

                if (savedState != null) {
                    FirebaseCrashlytics.getInstance().recordException(Exception("Restore with SplashIntent"))
                    val extras = intent.extras
                    if (extras != null) {
                        extras.putAll(savedState!!)
                    } else {
                        intent.putExtras(savedState!!)
                    }

                    // Cleared so later restores do not reuse the same extras.
                    savedState = null
                }

                activity.startActivity(intent)
                // The restored activity is closed so it is never shown over the new task.
                activity.finish()
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is SplashActivity) {
            // Remembers the splash intent's extras; they are read back only if a later restore
            // finds a different PID.
            activity.intent?.let { savedState = it.extras }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
        currentActivity = WeakReference(activity)
        // Cancelling first means a result meant for an earlier resume can never act on the screen.
        foregroundJob?.cancel()
        foregroundJob = scope.launch {
            val reevaluatedState = activity.resolveForegroundState()
            Log.d(TAG, "onActivityResumed: reevaluatedState = $reevaluatedState")
            // The check suspends, so the activity may have been paused, replaced or finished by
            // now; nothing is shown unless it is still the current, live activity.
            if (currentActivity?.get() == activity
                && activity.isDestroyed.not()
                && activity.isFinishing.not()
            ) {
                val isMaintenance = activity is MaintenanceActivity
                // Once maintenance ends, a user still on the maintenance screen is sent home,
                // whatever else the state says.
                if (isMaintenance && reevaluatedState !is ForegroundState.Maintenance) {
                    NavigableActivity.tabChangeGuard = true
                    HomeActivity.Launcher.start(activity)
                }
                when (reevaluatedState) {
                    ForegroundState.NoneState -> {
                        dialog?.dismiss()
                        dialog = null
                    }

                    ForegroundState.ForceUpdateState -> {
                        // No dialog is built over SplashActivity. Remote title and message fall
                        // back to string resources, and the dialog cannot be dismissed without the
                        // update button.
                        dialog = if (activity is SplashActivity) null else {
                            val updateInfo = RemoteConfigManager.getForceUpdateInfo()
                            AlertDialog.Builder(activity)
                                .setTitle(updateInfo?.title ?: activity.getString(R.string.force_update_dialog_title))
                                .setMessage(updateInfo?.message ?: activity.getString(R.string.force_update_dialog_message))
                                .setPositiveButton(
                                    activity.getString(R.string.force_update_dialog_btn_positive),
                                    ForceUpdateClickListener(activity),
                                )
                                .setCancelable(false)
                                .create()
                        }
                        if (!activity.isFinishing) {
                            dialog?.show()
                        }
                    }

                    is ForegroundState.Maintenance -> {
                        dialog?.dismiss()
                        dialog = null
                        // The maintenance screen is not started again if it is already the current
                        // activity.
                        if (!isMaintenance) {
                            MaintenanceActivity.Launcher.start(
                                activity = activity,
                                title = reevaluatedState.title,
                                message = reevaluatedState.message,
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
        // The current activity is only cleared when it is the one pausing, so a pause arriving
        // after another activity has resumed does not cancel that activity's check.
        if (currentActivity?.get() == activity) {
            currentActivity = null
            foregroundJob?.cancel()
            foregroundJob = null
        }
        dialog?.dismiss()
        dialog = null
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Read back in onActivityCreated to tell a restore in the same process from one in a new
        // process.
        outState.putInt("PID", android.os.Process.myPid())
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    private sealed class ForegroundState {
        data class Maintenance(val title: String?, val message: String?) : ForegroundState()
        object ForceUpdateState : ForegroundState()
        object NoneState : ForegroundState()
    }

    /**
     * Checks in priority order: active maintenance wins over force update, and any failure to read
     * the version name gives NoneState.
     */
    private suspend fun Context.resolveForegroundState(): ForegroundState {
        val activeMaintenanceInfo = RemoteConfigManager.getActiveMaintenanceMode()
        Log.d(TAG, "resolveForegroundBlockingUiState: activeMaintenanceInfo = $activeMaintenanceInfo")
        if (activeMaintenanceInfo != null) {
            return ForegroundState.Maintenance(
                title = activeMaintenanceInfo.title,
                message = activeMaintenanceInfo.message,
            )
        }

        val currentVersionName = try {
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
        if (currentVersionName == null) {
            FirebaseCrashlytics.getInstance().recordException(Exception("Failed to get current version name."))
            return ForegroundState.NoneState
        }

        return try {
            // Any suffix after the first dash is dropped, so "1.2.3-debug" is compared as "1.2.3".
            val shouldForceUpdate = RemoteConfigManager.getForceUpdateInfo().shouldForceUpdate(currentVersionName.split("-")[0])
            if (shouldForceUpdate) {
                ForegroundState.ForceUpdateState
            } else {
                ForegroundState.NoneState
            }
        } catch (e: Exception) {
            Log.e("RemoteConfigManager", "shouldAppForceUpdate: ", e)
            // Debug builds rethrow so a bad config shows up as a crash; release builds record it
            // and block nothing.
            if (BuildConfig.DEBUG) {
                throw e
            }
            FirebaseCrashlytics.getInstance().recordException(e)
            ForegroundState.NoneState
        }
    }

    /**
     * Compares the major, minor and patch numbers against minVersion. For example, "1.2.3" against
     * "1.3.0" matches at the minor step (3 > 2) and returns true. Otherwise it is true only if
     * forceUpdateToVersion contains the exact version name. Null info returns false. Fewer than
     * three parts, or a part that is not a number, throws, which the caller catches.
     */
    private fun ForceUpdateInfo?.shouldForceUpdate(versionName: String): Boolean {
        if (this == null) {
            return false
        }
        val intArrayVersion = versionName.split(".").map { it.toInt() }
        val intArrayMinVersion = minVersion!!.split(".").map { it.toInt() }
        return intArrayMinVersion[0] > intArrayVersion[0]
            || intArrayMinVersion[0] == intArrayVersion[0] && intArrayMinVersion[1] > intArrayVersion[1]
            || intArrayMinVersion[0] == intArrayVersion[0] && intArrayMinVersion[1] == intArrayVersion[1] && intArrayMinVersion[2] > intArrayVersion[2]
            || forceUpdateToVersion?.contains(versionName) ?: return false
    }

    private class ForceUpdateClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            val intent = Intent(Intent.ACTION_VIEW)
            val packageName = activity.packageName
            try {
                // Tries the store app first; with no activity for market links, the same intent is
                // retried with a web URL.
                intent.data = "market://details?id=$packageName".toUri()
                activity.startActivity(intent)
            } catch (anf: ActivityNotFoundException) {
                intent.data = "http://play.google.com/store/apps/details?id=$packageName".toUri()
                activity.startActivity(intent)
            }
        }
    }

    companion object {
        private const val TAG = "CustomActivityLifecycle"
    }
}
