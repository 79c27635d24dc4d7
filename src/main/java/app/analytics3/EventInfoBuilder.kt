/*
 * Assembles the metadata for one event from three sources: user state in the InfoStore
 * preferences, IDs held on TrackingService, and launch info from the activity callbacks. A
 * location is requested only when both tracking switches are on and a matching permission and
 * provider are available. Each build reads the current state, so values such as the advertising ID
 * appear once the background lookups have stored them.
 */
package app.analytics3

import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager

internal class EventInfoBuilder(private val owner: TrackingService) {

    fun build(): EventMetaData {
        val sys = owner.lazyTracker
        val activityCallbacks = owner.activityCallbacks
        return activityCallbacks.launchInfo.let { launchInfo ->
            EventMetaData().also { info ->
                val prefs = owner.cache.prefs
                // A stored text that is not exactly an enum constant name gives null.
                info.loginMethod = prefs.getString("loginMethod", null)?.let {
                    runCatching { EventMetaData.LoginMethod.valueOf(it) }.getOrNull()
                }
                info.logoutMethod = prefs.getString("logoutMethod", null)?.let {
                    runCatching { EventMetaData.LogoutMethod.valueOf(it) }.getOrNull()
                }
                // Falls back from userId to broadcastedUserId, and both empty or missing give
                // null; for example, userId "" with broadcastedUserId "u1" gives "u1".
                info.userId = prefs.getString("userId", "").let { userId ->
                    if (userId.isNullOrEmpty()) prefs.getString("broadcastedUserId", "") else userId
                }.let { if (it.isNullOrEmpty()) null else it }
                // the login flag is read but not stored
                prefs.getBoolean("isLoggedIn", false)
                info.advertisingId = owner.lastSessionId
                info.sessionId = owner.sessionId
                info.startTime = owner.startTime
                info.deviceIdentifier = DeviceIdentifier.instance?.identifier?.takeIf{ it.isNotEmpty()}
                info.appSetId = owner.lastEndpoint
                // sys.value is read only inside this branch, so with tracking switched off the
                // location tracker is never touched and permissions are not rechecked.
                info.location = if (!owner.enabled || !activityCallbacks.enabled) null else {
                    val tracker = sys.value
                    val lm = tracker.locationManager
                    tracker.checkLocationPermissions()
                    // Coarse permission is paired with the network provider and fine permission
                    // with the passive provider; a null LocationManager fails both tests.
                    if (tracker.coarseLocationPermission == PackageManager.PERMISSION_GRANTED && lm?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true
                    || tracker.fineLocationPermission == PackageManager.PERMISSION_GRANTED && lm?.isProviderEnabled(LocationManager.PASSIVE_PROVIDER) == true) {
                        val value = sys.value
                        value.requestBestLocation()
                    } else {
                        null
                    }
                }
                info.versionName = SdkConfig.instance.versionName ?: ""
                info.appVersion = launchInfo.version
                info.versionLaunches = launchInfo.versionLaunches
                info.initialLaunchDate = launchInfo.initialLaunchDate
                info.lastLaunchDate = launchInfo.lastLaunchDate
                info.lastUpdateDate = launchInfo.lastUpdateDate
                info.currentActivity = launchInfo.currentActivity
                info.source = ""

                val activity = info.currentActivity?.get()
                val i = activity?.intent
                // The source is external only when the current activity's intent has action
                // ACTION_MAIN and a non-empty component class other than launcherClass; every
                // other case, including no activity or no intent, gives internal.
                val source =
                    "external".takeUnless {
                        activity == null || i == null ||
                                !((i.component?.className ?: "").let { it.isNotEmpty() && activityCallbacks.launcherClass != it } && Intent.ACTION_MAIN == i.action)
                    } ?: "internal"

                info.source = source
                info.easyId = prefs.getString("easyId", null)
            }
        }
    }
}
