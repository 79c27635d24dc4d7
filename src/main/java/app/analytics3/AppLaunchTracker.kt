/*
 * Records the app's launch history and turns activity lifecycle callbacks into launch, install,
 * update, visit and session-end events. The constructor reads the stored launch dates, per-version
 * launch count and last seen version. It builds a LaunchInfo from those values, then writes back
 * the new dates, count and version. The firstLaunch and updated flags it computes are each used
 * once by SessionCallbacks, which counts started and stopped activities to find where a session
 * begins and ends.
 */
package app.analytics3

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.analytics.ReferralAppModel
import com.valvilio.tech.mobile.analytics.ReferralUtil
import cert.AbstractRequestHandler
import app.netutil.SdkConfig
import util.LaunchInformationStore
import java.lang.ref.WeakReference
import java.util.Date
import java.util.UUID

/**
 * Responsible for tracking the app launches
 */
internal class AppLaunchTracker(context: Context) {

    /**
     * Always true; it gates only the visit tracking in onActivityResumed.
     */
    val enabled: Boolean = true
    /**
     * Class name of the package's launch activity, or an empty string when the package name,
     * launch intent or component is null.
     */
    val launcherClass: String
    val launchInfo: LaunchInfo
    val lifecycleCallbacks = SessionCallbacks()

    /**
     * Set on the first start of a session and cleared when the stop count catches up with the
     * start count.
     */
    private var sessionActive = false
    private var firstLaunch = false
    private var updated = false

    init {
        val now = Date()
        val currentVersion = SdkConfig(context).versionName
        val packageManager = context.packageManager
        launcherClass = context.packageName?.let {
            packageManager.getLaunchIntentForPackage(it)?.component?.className
        } ?: ""
        // A stored -1 means no date was recorded, so now is used instead; on a fresh install all
        // three dates are the same now instance.
        val initialLaunchTime = LaunchInformationStore.getLong(context, "initialLaunchDate")
        val initialTimestamp = if (initialLaunchTime == -1L) now else Date(initialLaunchTime)
        val lastUpdateTime = LaunchInformationStore.getLong(context, "lastUpdateDate")
        val lastUpdateTimestamp = if (lastUpdateTime == -1L) now else Date(lastUpdateTime)
        val lastLaunchTime = LaunchInformationStore.getLong(context, "lastLaunchDate")
        val lastLaunchTimestamp = if (lastLaunchTime == -1L) now else Date(lastLaunchTime)
        var versionLaunches = 0
        // A wrongly typed preference leaves versionLaunches at 0 (and appVersion null below)
        // instead of failing construction.
        try {
            versionLaunches = LaunchInformationStore.getPreferences(context).getInt("lastVersionLaunches", 0)
        } catch (e: ClassCastException) {
            AnalyticsLogger().debug("There is a preference with this name that is not an int.", e)
        }
        var appVersion: String? = null
        try {
            appVersion = LaunchInformationStore.getPreferences(context).getString("lastVersion", null)
        } catch (e: ClassCastException) {
            AnalyticsLogger().debug("There is a preference with this name that is not a String.", e)
        }
        // With no stored version, the current one counts as last seen, so a first run is not also
        // reported as an update.
        if (appVersion == null && currentVersion != null) {
            appVersion = currentVersion

            // save the current version as the last seen version of the App
            LaunchInformationStore.saveVersion(context, currentVersion)
        }
        // Built before the writes below, so lastLaunchDate is the previous launch time and
        // versionLaunches excludes this launch.
        launchInfo = LaunchInfo(
            appVersion,
            versionLaunches,
            initialTimestamp,
            lastLaunchTimestamp,
            lastUpdateTimestamp
        )

        // True only when no initial date was stored, because initialTimestamp is then now itself.
        firstLaunch = initialTimestamp == now
        if (firstLaunch) {
            LaunchInformationStore.putLong("initialLaunchDate", now.time, context)
        }
        // Example: stored "1.0", current "1.1" gives updated true, the count is reset to 1, "1.1"
        // is saved and lastUpdateDate becomes now.
        updated = appVersion != currentVersion
        // Example: stored "1.1" with count 4 and current "1.1" stores 5, while
        // launchInfo.versionLaunches stays 4.
        if (appVersion == currentVersion) {
            // save to SharedPreferences the number of times this version of the App has been launched
            LaunchInformationStore.getPreferences(context).edit().putInt("lastVersionLaunches", versionLaunches + 1).apply()
        } else if (currentVersion != null) { // If there's a difference, update.
            LaunchInformationStore.getPreferences(context).edit().putInt("lastVersionLaunches", 1).apply()

            // update the last seen version stored in the App's SharedPreferences to the current version
            LaunchInformationStore.saveVersion(context, currentVersion)
            LaunchInformationStore.putLong("lastUpdateDate", now.time, context)
        }
        // save to SharedPreferences the very latest time that this App was launched.
        LaunchInformationStore.putLong("lastLaunchDate", now.time, context)

        (context.applicationContext as Application).unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * Each lifecycle callback updates counters on this instance; session state comes from
     * comparing startedCount with stoppedCount.
     */
    inner class SessionCallbacks : Application.ActivityLifecycleCallbacks {
        private var startedCount = 0
        private var stoppedCount = 0
        private var createdCount = 0
        private var destroyedCount = 0
        private var pendingResume = false

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            ++createdCount
        }

        override fun onActivityDestroyed(activity: Activity) {
            ++destroyedCount

            // When destroyed catches up with created, no created activity is left, and the shared
            // instance's cookies are cleared.
            if (createdCount <= destroyedCount) {
                // Reading TrackingService.blockedEvents loads that class, which may set up the shared
                // instance before it is used.
                if (AbstractRequestHandler.sharedInstance == null) {
                    // touch the tracker class so it gets initialized
                    TrackingService.blockedEvents
                }
                AbstractRequestHandler.sharedInstance?.clearCookies()
            }
        }

        override fun onActivityPaused(activity: Activity) {
            // no impl
        }

        override fun onActivityResumed(activity: Activity) {
            // update the current activity
            launchInfo.currentActivity = WeakReference(activity)
            // pendingResume is set only by onActivityStarted, so a visit is tracked on the resume
            // that follows a start, not on a resume after a pause alone.
            if (enabled && pendingResume) {
                // Extract referral info
                val referral = activity.intent.data?.run {
                    try {
                        ReferralAppModel(
                            getQueryParameter("ref") ?: "",
                            getQueryParameter("ref_link") ?: "",
                            getQueryParameter("ref_comp") ?: "",
                            getQueryParameter("ref_acc")?.toInt() ?: -1,
                            getQueryParameter("ref_aid")?.toInt() ?: -1,
                            ReferralUtil.parseReferral(this)?.customParams
                        )
                    } catch (e: Exception) {
                        AnalyticsLogger().warnWithException(e, "Failed to parse uri to referral details.")
                        null
                    }
                }
                // Track the visit event
                if (referral != null && referral.acc > 0 && referral.aid > 0) {
                    Event("_rem_visit", mapOf("ref_model" to referral)).track()
                } else {
                    Event("_rem_visit", null).track()
                }
            }
            // Cleared even when tracking is disabled, so the next visit needs a fresh start.
            pendingResume = false
        }

        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {
            // no impl
        }

        override fun onActivityStarted(activity: Activity) {
            ++startedCount

            // update the current activity
            launchInfo.currentActivity = WeakReference(activity)
            // Events go in a fixed order on the first start of a session: init launch and install
            // if first launch, then update if updated, then launch.
            if (!sessionActive) {
                if (firstLaunch) {
                    Event("_rem_init_launch", null).track()
                    Event("_rem_install", null).track()
                    firstLaunch = false
                }
                if (updated) {
                    Event("_rem_update", null).track()
                    updated = false
                }
                Event("_rem_launch", null).track()
                sessionActive = true
            }
            pendingResume = true
        }

        /**
         * Example: start A (1), start B (2), stop A (1 stopped) keeps the session; stop B makes 2
         * > 2 false, so the session ends.
         */
        override fun onActivityStopped(activity: Activity) {
            ++stoppedCount
            sessionActive = startedCount > stoppedCount
            if (!sessionActive) {
                Event("_rem_end_session", null).track()
                if (AbstractRequestHandler.sharedInstance == null) {
                    // touch the tracker class so it gets initialized
                    TrackingService.blockedEvents
                }
                // A new random sessionId is set so the next session's events carry a fresh id.
                AbstractRequestHandler.sharedInstance?.apply {
                    sessionId = UUID.randomUUID().toString()
                }
            }
            launchInfo.currentActivity.let {
                if (it as Any? == activity) {
                    launchInfo.currentActivity = WeakReference(activity)
                }
            }
        }
    }

    /**
     * Holds the launch data read at construction; currentActivity is weakly referenced so a
     * destroyed activity can still be garbage collected.
     */
    class LaunchInfo(
        val version: String?,
        val versionLaunches: Int,
        val initialLaunchDate: Date,
        val lastLaunchDate: Date,
        val lastUpdateDate: Date
    ) {
        var currentActivity: WeakReference<Activity>? = null
    }
}
