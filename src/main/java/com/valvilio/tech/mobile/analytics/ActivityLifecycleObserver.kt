/*
 * Reads and updates stored launch information when constructed, then, through its lifecycle
 * callbacks, emits launch, install, update, visit and end-session events as activities start,
 * resume and stop. init sets the freshInstall and updated flags from the stored first-launch date
 * and version, and the first onActivityStarted consumes them. State holds the values read at
 * construction plus a weak reference to the latest started or resumed activity.
 */
package com.valvilio.tech.mobile.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.annotation.RestrictTo
import com.valvilio.tech.mobile.analytics.utils.AppInfo
import com.valvilio.tech.mobile.analytics.utils.PreferencesUtil
import java.lang.ref.WeakReference
import java.util.Date

/**
 * Observes the activity lifecycle to track launch, install, update, visit and session events.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ActivityLifecycleObserver(context: Context) {

    /**
     * Gates only the visit event in onActivityResumed; launch, install, update and end-session
     * events are emitted regardless of it.
     */
    internal var trackingEnabled = true
    private val lifecycleObserver =
        LifecycleObserver()
    /**
     * True while at least one activity is started; set on the first start and recomputed from the
     * start and stop counts on every stop.
     */
    private var started = false
    internal var state: State
    /**
     * Both this and updated are set in init and cleared by the first onActivityStarted, so their
     * events fire at most once per instance.
     */
    private var freshInstall: Boolean
    private var updated: Boolean
    private val appVersion: String?
        get() = AppInfo.instance.version

    internal var launchActivityName: String

    /**
     * The preference reads pass -1 as their default, so -1 marks a date that was never stored and
     * yields defaultDate instead.
     */
    private fun dateOrDefault(dateInMilliseconds: Long, defaultDate: Date): Date {
        return if (dateInMilliseconds != -1L) Date(dateInMilliseconds) else defaultDate
    }

    fun isStarted(): Boolean {
        return started
    }

    /**
     * Returns an empty string when the package name is null or the package has no launch intent.
     */
    internal fun resolveLaunchActivityName(context: Context): String {
        val packageName = context.packageName
        val launchIntent = packageName
            ?.let { context.packageManager.getLaunchIntentForPackage(it) }

        return launchIntent?.let((Util)::getActivityName) ?: ""
    }

    internal fun registerLifecycleCallbacks(context: Context) {
        (context.applicationContext as Application)
            .registerActivityLifecycleCallbacks(lifecycleObserver)
    }

    internal fun unregisterLifecycleCallbacks(context: Context) {
        (context.applicationContext as Application)
            .unregisterActivityLifecycleCallbacks(lifecycleObserver)
    }

    /**
     * Holds launch information as stored before this launch: init writes new values after building
     * it, so lastLaunchDate here is the previous launch's date and lastVersionLaunches is the
     * count before this launch.
     */
    internal class State(
        var lastVersion: String?,
        val lastVersionLaunches: Int,
        val initialLaunchDate: Date,
        val lastLaunchDate: Date,
        val lastUpdateDate: Date
    ) {
        internal var currentPage: WeakReference<Activity>? = null

        internal val currentPageRef: WeakReference<Activity>?
            get() = currentPage

        internal fun updateCurrentPage(nextPage: Activity) {
            this.currentPage = WeakReference(nextPage)
        }
    }

    internal inner class LifecycleObserver :
        Application.ActivityLifecycleCallbacks {

        private var startedCount = 0
        private var stoppedCount = 0
        private var createdCount = 0
        private var destroyedCount = 0
        private var pendingVisit: Boolean = false

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            createdCount++
        }

        /**
         * On the first start after none were running, emits _rem_init_launch and _rem_install for
         * a fresh install, then _rem_update after a version change, then _rem_launch; every start
         * also arms a visit for the next resume.
         */
        override fun onActivityStarted(activity: Activity) {
            startedCount++
            state.updateCurrentPage(activity)
            if (!this@ActivityLifecycleObserver.isStarted()) {
                if (freshInstall) {
                    Event("_rem_init_launch", null).track()
                    Event("_rem_install", null).track()
                    freshInstall = false
                }
                if (updated) {
                    Event("_rem_update", null).track()
                    updated = false
                }
                Event("_rem_launch", null).track()
                started = true
            }
            pendingVisit = true
        }

        override fun onActivityResumed(activity: Activity) {
            state.updateCurrentPage(activity)
            // pendingVisit is cleared even when tracking is off, so only a resume that follows a
            // start can produce a visit; a valid referral parsed from the intent data is attached
            // as ref_model.
            if (trackingEnabled && pendingVisit) {
                val referral =
                    activity.intent.data?.let((ReferralUtil)::parseReferral)

                if (referral != null && referral.isValid()) {
                    Event("_rem_visit", mapOf("ref_model" to referral)).track()
                } else {
                    Event("_rem_visit", null).track()
                }
            }
            pendingVisit = false
        }

        /**
         * Example: A starts (1), B starts (2), A stops (1): 2 > 1 keeps started true; B stops (2):
         * 2 > 2 is false, so the session ends.
         */
        override fun onActivityStopped(activity: Activity) {
            stoppedCount++
            started = startedCount > stoppedCount
            if (!this@ActivityLifecycleObserver.isStarted()) {
                Event("_rem_end_session", null).track()
                AnalyticsManager.getInstance()?.endSession()
            }
            if (state.currentPage == activity) {
                state.updateCurrentPage(activity)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {
            // NOP
        }

        /**
         * Flushes once every created activity has been destroyed, for example after 3 creations
         * and 3 destructions.
         */
        override fun onActivityDestroyed(activity: Activity) {
            destroyedCount++
            if (createdCount <= destroyedCount) {
                AnalyticsManager.getInstance()?.flushEvents()
            }
        }

        override fun onActivityPaused(activity: Activity) {
            // NOP
        }
    }

    init {
        val now = Date()
        val appVersion = appVersion
        launchActivityName = resolveLaunchActivityName(context)
        val initialLaunchDate = dateOrDefault(PreferencesUtil
            .getLong(context, "com.valvilio.esd.sdk.analytics.launchInformation", "initialLaunchDate", -1), now)

        val lastUpdateDate = dateOrDefault(PreferencesUtil
            .getLong(context, "com.valvilio.esd.sdk.analytics.launchInformation", "lastUpdateDate", -1), now)

        val lastLaunchDate = dateOrDefault(PreferencesUtil
            .getLong(context, "com.valvilio.esd.sdk.analytics.launchInformation", "lastLaunchDate", -1), now)

        val lastVersionLaunches = PreferencesUtil
            .getInt(context, "com.valvilio.esd.sdk.analytics.launchInformation", "lastVersionLaunches", 0)
        var lastVersion = PreferencesUtil.getString(
            context,
            "com.valvilio.esd.sdk.analytics.launchInformation",
            "lastVersion",
            null
        )
        // On the first run no version is stored, so the current one is saved and used, and updated
        // below then stays false.
        if (lastVersion == null && appVersion != null) {
            PreferencesUtil.putString(
                context,
                "com.valvilio.esd.sdk.analytics.launchInformation",
                "lastVersion",
                appVersion
            )
            lastVersion = appVersion
        }
        state = State(
            lastVersion,
            lastVersionLaunches,
            initialLaunchDate,
            lastLaunchDate,
            lastUpdateDate
        )

        // dateOrDefault returns now itself when no date was stored, so this equality marks a fresh
        // install.
        freshInstall = initialLaunchDate == now
        if (freshInstall) {
            PreferencesUtil.putLong(
                context,
                "com.valvilio.esd.sdk.analytics.launchInformation",
                "initialLaunchDate",
                now.time
            )
        }

        // A null appVersion against a stored version also counts as an update, but then nothing is
        // persisted.
        updated = lastVersion != appVersion
        if (updated) {
            if (appVersion != null) {
                PreferencesUtil.putString(
                    context,
                    "com.valvilio.esd.sdk.analytics.launchInformation",
                    "lastVersion",
                    appVersion
                )
                PreferencesUtil.putLong(
                    context,
                    "com.valvilio.esd.sdk.analytics.launchInformation",
                    "lastUpdateDate",
                    now.time
                )
                // A new version restarts its launch count at 1; otherwise the stored count is
                // incremented below.
                PreferencesUtil.putInt(
                    context,
                    "com.valvilio.esd.sdk.analytics.launchInformation",
                    "lastVersionLaunches",
                    1
                )
            }
        } else {
            PreferencesUtil.putInt(
                context,
                "com.valvilio.esd.sdk.analytics.launchInformation",
                "lastVersionLaunches",
                lastVersionLaunches + 1
            )
        }

        PreferencesUtil.putLong(
            context,
            "com.valvilio.esd.sdk.analytics.launchInformation",
            "lastLaunchDate",
            now.time
        )

        unregisterLifecycleCallbacks(context)
    }
}
