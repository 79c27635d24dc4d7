/*
 * Turns each tracked Event into JSON payloads for the Rat accounts given at construction, then
 * either queues them in memory or hands them to the AnalyticsTracker. The constructor gathers
 * per-install data once: module versions, system and build info, package name, ANDROID_ID, a guid
 * kept in an internal file, and a GMT date formatter. It then reuses or replaces the shared
 * RealRpCookieFetcher, sets ready to true and starts a cookie fetch whose callbacks get this
 * tracker. track checks the primary account and calls enqueuePayload for it and for each eligible
 * duplicate account. enqueuePayload maps the event name to payload fields, adds device, battery,
 * screen, carrier, network and optional cell and wifi data, serialises the result with Gson and
 * routes it by the ready flag.
 */
package rat.analytics

import app.analytics3.AnalyticsLogger
import app.analytics3.AnalyticsTracker
import analytics.BaseTracker
import app.analytics3.EventMetaData
import analytics.RealRpCookieFetcher
import analytics.ReferralInfo
import analytics.SdkModules
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.location.LocationManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.WindowManager
import json.adapter.Gson
import com.google.gson.GsonBuilder
import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.analytics.rat.RatTrackerFactory.RatAccount
import common.IntProvider
import app.location2.LocationModel
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Each track call builds one payload map per account, so the device and carrier fields are read
 * again for every account and every event.
 */
internal class EventTracker(
        context: Context,
        config: EventTracker.RatConfig,
        eventDelivery: AnalyticsTracker) : BaseTracker() {

    /**
     * Gives access to the context, battery intent, telephony manager, subscriptions and network
     * state that enqueuePayload reads for each payload.
     */
    private val device: DeviceCollector = DeviceCollector(context)
    /**
     * Built once in init and read by every payload: module versions, the app_info JSON, package
     * name, ANDROID_ID, guid and the shared GMT formatter.
     */
    private val staticInfo: RatStaticInfo
    /**
     * Used only when sparseMnoEnabled is true, to fill the sim1_/sim2_ cell fields of the "mno"
     * map.
     */
    private val cellularCollector: CellInfoCollector
    /**
     * Gets payloads only when both its ids are positive, and is the only account whose payload can
     * spawn a deeplink copy.
     */
    private val primary: RatAccount
    /**
     * Each entry gets its own copy of a payload unless it is invalid or lists the event name in
     * nonDuplicatedEvents.
     */
    private val duplicates: List<RatAccount>
    /**
     * Has an adapter for JSONObject, so JSONObject values in the payload are written through
     * JsonObjectConverter rather than by reflection.
     */
    private val gson: Gson
    /**
     * Holds the page name of the previous internal "_rem_visit"; the next internal visit sends it
     * as "ref".
     */
    private val lastScreen: AtomicReference<String?> = AtomicReference()
    /**
     * Holds serialised payloads while ready is true. enqueuePayload locks on this list, so the
     * normal and deeplink strings for one event are added next to each other.
     */
    val payloadsOfflineCache: MutableCollection<String>
    /**
     * Chooses where payloads go: true means they are appended to payloadsOfflineCache, false means
     * they go straight to eventDelivery.sendPayload.
     */
    val ready: AtomicBoolean = AtomicBoolean(false)

    // advertising_id:
    // true (default value) = Send advertising_id in your request.
    // false = Do not send advertising_id.
    var sparseAdvertisingId: Boolean = true
    /**
     * When true, each payload gets an "mno" map with battery voltage and temperature, the baseband
     * version, per-sim cell data and wifi details.
     */
    var sparseMnoEnabled: Boolean = false

    /**
     * url selects which shared RealRpCookieFetcher is used; the accounts decide which ids are
     * written into "acc" and "aid".
     */
    data class RatConfig(
            val url: String,
            val primaryAccount: RatAccount,
            val duplicateAccounts: List<RatAccount>
    )

    /**
     * Static info is built first, then the cookie fetcher and accounts are set, and ready is set
     * to true only after the cache exists, just before the fetch starts.
     */
    init {
        // Instantiate a static info holder.
        staticInfo = RatStaticInfo(
                HashMap<String, String>().run {
                    // Looks up a string resource named "<module>__version" for each module. If
                    // "foo__version" holds "1.2", moduleVersions gets "rsdks_foo" -> "1.2". An
                    // unknown name makes getIdentifier return 0 and getString throw
                    // NotFoundException, so that module is only logged and skipped.
                    SdkModules.modules.forEach {
                        val version = try {
                            context.run { resources.getIdentifier("${it}__version", "string", packageName) }
                                    .let { context.getString(it) }
                        } catch (nameNotFound: Resources.NotFoundException) {
                            AnalyticsLogger().warn("Failed to get module version for $it module")
                            null
                        } catch (ex: Exception) {
                            AnalyticsLogger().logException(ex, "Failed to get module version")
                            null
                        }
                        version?.let { value -> put("rsdks_$it", value) }
                    }
                    this
                },
                run {
                    // Builds the app_info string sent with "_rem_install": all system properties,
                    // the names of the loaded packages and a fixed set of Build fields, serialised
                    // as one JSON object.
                    val infoMap = HashMap<String, Any>()
                    val properties = System.getProperties()
                    val propertyMap = HashMap<String, String>()
                    for (name in properties.stringPropertyNames()) {
                        propertyMap[name] = properties.getProperty(name)
                    }
                    infoMap["properties"] = propertyMap
                    infoMap["packages"] = Package.getPackages().map { p -> p.toString() }.toTypedArray()
                    infoMap["build"] = hashMapOf<String, String>(
                            "release" to Build.VERSION.RELEASE,
                            "board" to Build.BOARD,
                            "brand" to Build.BRAND,
                            "device" to Build.DEVICE,
                            "fingerprint" to Build.FINGERPRINT,
                            "hardware" to Build.HARDWARE,
                            "id" to Build.ID,
                            "manufacturer" to Build.MANUFACTURER,
                            "model" to Build.MODEL,
                            "product" to Build.PRODUCT,
                            "security_patch" to Build.VERSION.SECURITY_PATCH)
                    // The cast selects the JSONObject constructor that takes a Map.
                    JSONObject(infoMap as Map<*, *>).toString()
                },
                context.packageName,
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
                "${context.packageName}_rat_sdk_guid"
                        .run {
                            // Reads the file "<package>_rat_sdk_guid" as UTF-8. An IOException,
                            // such as a missing file, leads to a new random UUID that it tries to
                            // store. If the write fails it is only logged, so this instance still
                            // uses the new guid while a later construction would make yet another
                            // one.
                            val charset: Charset = Charset.forName("utf-8")
                            try {
                                String(RatUtil.readFileHead(context, this), charset)
                            } catch (ex: IOException) {
                                // No stored guid yet, so create one and store it.
                                UUID
                                        .randomUUID()
                                        .toString()
                                        .also {
                                            val bytes = it.toByteArray(charset)
                                            try {
                                                context.openFileOutput(this, Context.MODE_PRIVATE)
                                                        .use { fos -> fos.write(bytes) }
                                            } catch (writeEx: IOException) {
                                                RatUtil.logger
                                                        .logFailure(
                                                                writeEx,
                                                                "Failed to write guid to internal cache")
                                            }
                                        }
                            }
                        },
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
                    // Timestamps in "ltm" are written in GMT no matter the device zone.
                    // SimpleDateFormat is not thread-safe, so enqueuePayload locks on this
                    // instance while formatting.
                    timeZone = TimeZone.getTimeZone("GMT")
                }
        )

        // Reuse the shared cookie fetcher unless it was created for another url.
        val url = config.url
        val currentFetcher = RealRpCookieFetcher.instance
        /**
         * Urls are compared case-insensitively. The shared fetcher is replaced only when none
         * exists or its url differs, so trackers with the same url share one fetcher.
         */
        if (currentFetcher == null || !currentFetcher.url.equals(url, ignoreCase = true)) {
            RealRpCookieFetcher.instance = RealRpCookieFetcher(context, url)
        }
        /**
         * The cast cannot fail here, because a null instance was replaced just above.
         */
        val rpCookieFetcher = RealRpCookieFetcher.instance as RealRpCookieFetcher
        // Assign cellular collector.
        cellularCollector = CellInfoCollector(context)
        // Assign this new delivery.
        eventDelivery.also { this.eventDelivery = it }
        // Assign accounts.
        primary = config.primaryAccount
        duplicates = config.duplicateAccounts

        /**
         * The same Gson instance serialises both the normal and the deeplink payload.
         */
        gson = GsonBuilder()
                .registerTypeAdapter(
                        JSONObject::class.java,
                        JsonObjectConverter())
                .create()

        // Assign initial controlled collections to empty and synchronized implementations.
        payloadsOfflineCache = Collections.synchronizedList(ArrayList<String>(10))

        /**
         * From this point every enqueued payload goes into payloadsOfflineCache until ready is set
         * to false.
         */
        ready.set(true)

        /**
         * Both callbacks get this tracker and the delivery, so they can reach the public
         * payloadsOfflineCache and ready members.
         */
        val notifyPayloadOnPushRegistrarCallback = PendingEventsFlusher(this, eventDelivery)
        val notifyPushRegistrarFailedCallback = FlushFailureHandler(this, eventDelivery)
        // Fetch the rp cookie and send events waiting.
        rpCookieFetcher.fetchRpCookie(
                notifyPayloadOnPushRegistrarCallback,
                notifyPushRegistrarFailedCallback)
    }

    /**
     * Returns false at once if the primary account has a non-positive id. Otherwise the result is
     * true only if every duplicate is valid and every enqueuePayload call succeeds. For example, a
     * duplicate with accountId 0 makes the result false, yet the primary payload is still enqueued
     * and later duplicates are still processed. A duplicate that lists the event name in
     * nonDuplicatedEvents is skipped and does not change the result.
     */
    override fun track(event: Event, metaData: EventMetaData): Boolean {
        if (isAccountValid(primary)) {
            var result: Boolean = enqueuePayload(event, metaData, primary, true)
            for (account in duplicates) {
                if (!isAccountValid(account)) {
                    result = false
                    continue
                }

                if (!account.nonDuplicatedEvents.contains(event.name)) {
                    // The infix `and` does not short-circuit, so this account's payload is built
                    // even after an earlier failure.
                    result = result and enqueuePayload(event, metaData, account, false)
                }
            }
            return result
        }
        return false
    }

    /**
     * Builds a fresh payload map for one account. isPrimary only controls whether an external
     * visit also yields a deeplink payload. Returns false for a "loc" event without a location,
     * for other event names not starting with "_", and for any exception while serialising or
     * routing.
     */
    private fun enqueuePayload(
            event: Event,
            md: EventMetaData,
            account: RatAccount,
            isPrimary: Boolean,
    ): Boolean {
        val payload = HashMap<String, Any?>()
        val timestamp = Date()
        // This is the default etype; the visit and "rat." branches replace it.
        payload["etype"] = event.name
        // Only set for page visits coming from an external referrer.
        var referrer: ReferralInfo? = null
        // The names mapped to Unit add no "cp" map and get only the common fields below.
        when (event.name) {
            "_rem_init_launch",
            "_rem_end_session",
            "_rem_discover_discoverpreview_visit",
            "_rem_discover_discoverpage_visit",
            "_rem_discover_discoverpreview_showmore" -> Unit
            "_rem_discover_discoverpreview_tap",
            "_rem_discover_discoverpage_tap" -> {
                // Tap events carry at most "prApp"; without it the payload has no "cp" key.
                if (event.parameters.containsKey("prApp")) {
                    val cp = HashMap<String, Any?>()
                    cp["prApp"] = event.parameters["prApp"]
                    payload["cp"] = cp
                }
            }
            "_rem_discover_discoverpage_redirect",
            "_rem_discover_discoverpreview_redirect" -> {
                // Redirect events always get a "cp" map, which can be empty when neither parameter
                // is present.
                val cp = HashMap<String, Any?>()
                if (event.parameters.containsKey("prApp")) {
                    cp["prApp"] = event.parameters["prApp"]
                }
                if (event.parameters.containsKey("prStoreUrl")) {
                    cp["prStoreUrl"] = event.parameters["prStoreUrl"]
                }
                payload["cp"] = cp
            }
            "_rem_install" -> {
                // Install payloads carry the app_info JSON and every rsdks_ module version.
                val cp = HashMap<String, Any?>()
                cp["app_info"] = staticInfo.appInfo
                cp.putAll(staticInfo.moduleVersions)
                payload["cp"] = cp
            }
            "_rem_login" -> {
                if (md.loginMethod != null) {
                    val cp = HashMap<String, Any?>()
                    cp["login_method"] = md.loginMethod.toString()
                    payload["cp"] = cp
                }
            }
            "_rem_logout" -> {
                if (md.logoutMethod != null) {
                    val cp = HashMap<String, Any?>()
                    cp["logout_method"] = md.logoutMethod.toString()
                    payload["cp"] = cp
                }
            }
            "_rem_visit" -> {
                // A visit is sent as etype "pv". A non-null "ref_model" parameter makes it an
                // external visit; otherwise it is internal.
                payload["etype"] = "pv"
                val visitReferrer = event.parameters["ref_model"] as ReferralInfo?
                referrer = visitReferrer
                if (visitReferrer == null) {
                    // Without a "page_id" parameter, the page name falls back to the current
                    // activity's class name, for example "MainActivity" from that class.
                    var pageName = event.parameters["page_id"] as String?
                    val currentActivity = md.activityReference?.get() as Activity?
                    if (pageName == null && currentActivity != null) {
                        pageName = currentActivity.javaClass.name
                    }
                    payload["pgn"] = pageName
                    // The previous page becomes "ref". lastScreen is updated even when pageName is
                    // null, which clears it, so the next visit then gets no "ref".
                    val previousScreen = lastScreen.get()
                    if (previousScreen != null) {
                        payload["ref"] = previousScreen
                    }
                    lastScreen.set(pageName)
                    val cp = HashMap<String, Any?>()
                    cp["ref_type"] = md.refType
                    if (currentActivity != null && currentActivity.title != null) {
                        cp["title"] = currentActivity.title
                    }
                    payload["cp"] = cp
                } else {
                    // For external visits, "ref_link" and "ref_comp" are added only when not
                    // empty. customParameters are merged last, so they can overwrite "ref_type" or
                    // the other keys.
                    payload["ref"] = visitReferrer.ref
                    val cp = HashMap<String, Any?>()
                    cp["ref_type"] = "external"
                    if (visitReferrer.link.length > 0) {
                        cp["ref_link"] = visitReferrer.link
                    }
                    if (visitReferrer.component.length > 0) {
                        cp["ref_comp"] = visitReferrer.component
                    }
                    visitReferrer.customParameters?.let { cp.putAll(it) }
                    payload["cp"] = cp
                }
            }
            "_rem_iam_impressions" -> {
                val cp = HashMap<String, Any?>()
                cp["impressions"] = event.parameters["impressions"]
                cp["campaign_id"] = event.parameters["campaign_id"]
                cp["subscription_id"] = event.parameters["subscription_id"]
                payload["cp"] = cp
            }
            "loc" -> {
                // Break the process immediately if location is null.
                val location = event.parameters["loc"] as LocationModel? ?: return false
                payload["isaction"] = location.isAction
                val actionParams = location.actionParams
                // Empty action params are sent as null.
                if (actionParams != null) {
                    // Empty strings become null here, so the all-null check below treats "" the
                    // same as an absent value.
                    actionParams.actionType.let { actionParams.actionType = if (it.isNullOrEmpty()) null else it }
                    actionParams.actionLog.let { actionParams.actionLog = if (it.isNullOrEmpty()) null else it }
                    actionParams.actionId.let { actionParams.actionId = if (it.isNullOrEmpty()) null else it }
                    actionParams.actionDuration.let {
                        actionParams.actionDuration = if (it.isNullOrEmpty()) null else it
                    }
                    actionParams.additionalLog.let {
                        actionParams.additionalLog = if (it.isNullOrEmpty()) null else it
                    }
                }
                // "action_params" is null when there are no action params or all five fields are
                // null after the step above.
                payload["action_params"] = if (actionParams?.actionType == null
                        && actionParams?.actionLog == null
                        && actionParams?.actionId == null
                        && actionParams?.actionDuration == null
                        && actionParams?.additionalLog == null) {
                    null
                } else {
                    actionParams
                }
                location.prepare()
                location.prepareAction()
                payload["loc"] = location
            }
            "_rem_launch" -> {
                val cp = HashMap<String, Any?>()
                // Both day counts are measured from first or last use up to this call's timestamp.
                cp["days_since_first_use"] = RatUtil.daysBetween(md.firstUseDate, timestamp)
                cp["days_since_last_use"] = RatUtil.daysBetween(md.lastUseDate, timestamp)
                payload["cp"] = cp
            }
            "_rem_update" -> {
                val cp = HashMap<String, Any?>()
                cp["previous_version"] = md.previousVersion
                cp["launches_since_last_upgrade"] = md.launchesSinceLastUpgrade
                cp["days_since_last_upgrade"] = RatUtil.daysBetween(md.lastUpgradeDate, timestamp)
                cp.putAll(staticInfo.moduleVersions)
                payload["cp"] = cp
            }
            else -> {
                // replace removes every "rat.", not just the prefix: "rat.a.rat.b" becomes etype
                // "a.b". Parameters are merged at the top level and can override etype. Later
                // "acc", "aid", "userid" and "easyid" defaults are added only when these
                // parameters left them unset, or non-positive for acc and aid.
                if (event.name.startsWith("rat.")) {
                    payload.remove("etype")
                    payload["etype"] = event.name.replace("rat.", "")
                    payload.putAll(event.parameters)
                } else if (event.name.startsWith("_rem_push_")) {
                    // Push events send a copy of their parameters without "tracking_id"; the
                    // event's own map is not changed.
                    val cp = event.parameters.toMutableMap()
                    if (cp.containsKey("tracking_id")) {
                        cp.keys.remove("tracking_id")
                    }
                    payload["cp"] = cp
                } else {
                    // Other events must start with an underscore.
                    if (event.name.length <= 0 || event.name[0] != '_') {
                        return false
                    }
                    if (event.parameters.isNotEmpty()) {
                        payload["cp"] = event.parameters
                    }
                }
            }
        }

        // Locks on the shared formatter, because several threads may track events at once.
        synchronized(staticInfo.dateFormat) {
            payload["ltm"] = staticInfo.dateFormat.format(md.ltmTime)
        }
        payload["cks"] = md.cks
        payload["ckp"] = md.ckp
        payload["gas"] = md.gas
        payload["app_ver"] = md.appVersion

        val advertisingId = md.advertisingId

        // Send device ids whether the IDs are available or not.
        val deviceIdList = HashMap<String, Any?>()
        // The "advertising_id" key is always present; it is null when sparseAdvertisingId is
        // false.
        deviceIdList["advertising_id"] = if (sparseAdvertisingId) advertisingId else null
        deviceIdList["android_id"] = staticInfo.androidId
        deviceIdList["guid"] = staticInfo.guid

        payload["deviceid_list"] = deviceIdList
        payload["ua"] = "${staticInfo.packageName}/${md.appVersion}"

        val lastLocation = md.location
        // The metadata location is used only when the event did not supply "loc".
        if (payload["loc"] == null && lastLocation != null) {
            payload["loc"] = LocationModel.fromLocation(lastLocation, null)
        }

        // cka is set only when sparseAdvertisingId is true. deviceid_list holds the advertising id
        // only in that case too; otherwise its value there is null.
        if (sparseAdvertisingId) {
            payload["cka"] = md.advertisingId
        }

        // Set user ID if it's set.
        if (md.userId != null && payload["userid"] == null) {
            payload["userid"] = md.userId
        }

        // mbat, onlstat, and mnetw should not be nullable.
        val batteryIntent = device.batteryStatusIntent()
        val batteryLevel: Double
        val batteryScale: Int
        if (batteryIntent != null) {
            // Battery life is level*100/scale: level 37 and scale 50 give 74.0, sent as "74.0". A
            // missing intent, a negative level or a scale of 0 or less leads to -1.0, which is
            // sent as "".
            batteryLevel = batteryIntent.getIntExtra("level", -1).toDouble()
            batteryScale = batteryIntent.getIntExtra("scale", -1)
        } else {
            batteryLevel = -1.0
            batteryScale = -1
        }
        val batteryLife = if (batteryLevel >= 0.0 && batteryScale > 0) {
            batteryLevel * 100 / batteryScale
        } else {
            -1.0
        }
        payload["mbat"] = if (batteryLife == -1.0) "" else batteryLife.toString()

        val timeInMillis = Calendar.getInstance().timeInMillis
        // The zone offset is converted from milliseconds to hours: 32400000 gives 9.0 and 19800000
        // gives 5.5, so half-hour zones keep their fraction.
        payload["tzo"] = Calendar.getInstance().timeZone.getOffset(timeInMillis).toFloat() / 3600000L

        var width = 0
        var height: Int
        try {
            // "res" comes from the current window bounds as "widthxheight", for example
            // "1080x2400". With no window manager or bounds it is "0x0".
            val windowManager = device.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val bounds = windowManager?.currentWindowMetrics?.bounds
            if (bounds == null) {
                width = 0
                height = 0
            } else {
                width = bounds.width()
                height = bounds.height()
            }
        } catch (ex: Exception) {
            device.logger.warn("Failed to get WindowMetrics", ex)
            height = 0
        }
        payload["res"] = "$width" + "x$height"
        payload["mos"] = "Android ${Build.VERSION.RELEASE}"

        val screenOrientation = device.context.resources.configuration.orientation
        // Any value other than portrait or landscape is sent as ORIENTATION_UNDEFINED.
        payload["mori"] = when (screenOrientation) {
            Configuration.ORIENTATION_PORTRAIT -> Configuration.ORIENTATION_PORTRAIT
            Configuration.ORIENTATION_LANDSCAPE -> Configuration.ORIENTATION_LANDSCAPE
            else -> Configuration.ORIENTATION_UNDEFINED
        }
        payload["dln"] = device.context.resources.configuration.locale.toString()
        // Adds the manufacturer in front unless the model already starts with it, and the check is
        // case-sensitive. Manufacturer "Acme" with model "X1" gives "Acme X1", and model "Acme X1"
        // stays as it is.
        payload["model"] = Build.MODEL.run {
            val manufacturer = Build.MANUFACTURER
            if (startsWith(manufacturer)) {
                this
            } else {
                "$manufacturer $this"
            }
        }
        val powerStatus = device.batteryStatusIntent()?.getIntExtra("status", -1) ?: -1
        // Sends 1 only for charging or full. Discharging, unknown or a missing battery intent (-1)
        // all give 0.
        payload["powerstatus"] = if (powerStatus != BatteryManager.BATTERY_STATUS_CHARGING
                && powerStatus != BatteryManager.BATTERY_STATUS_FULL) 0 else 1

        payload["online"] = device.networkState.online.get()

        // Carrier name of the active data subscription.
        val activeDataSubscriptionId = SubscriptionManager.getActiveDataSubscriptionId()
        var carrierName = ""
        device.telephonyManager
                ?.createForSubscriptionId(activeDataSubscriptionId)
                ?.networkOperatorName
                ?.let { carrierName = it }
        payload["mcn"] = carrierName

        // Carrier name of the second sim if multi-sims.
        var secondaryCarrierName = ""
        // "mcnd" is filled only with more than one active subscription and READ_PHONE_STATE
        // granted, using device.activeSubscriptionId(); otherwise it is "".
        if (device.activeSubscriptions().size > 1) {
            val deviceContext = device.context
            if (deviceContext.packageManager.checkPermission(
                            Manifest.permission.READ_PHONE_STATE,
                            deviceContext.packageName) == PackageManager.PERMISSION_GRANTED) {
                val subscriptionId = device.activeSubscriptionId()
                secondaryCarrierName = device.telephonyManager
                        ?.createForSubscriptionId(subscriptionId)
                        ?.networkOperatorName ?: ""
            } else {
                device.logger.warn("Application does not have READ_PHONE_STATE Permission")
            }
        }
        payload["mcnd"] = secondaryCarrierName

        val networkType = device.networkType()
        // -1 from networkType() is sent as an empty string; any other code is sent as the number.
        payload["mnetw"] = if (networkType == -1) "" else networkType

        // Network type of the second sim; -1 when it is not available.
        val capabilities = device.networkState.capabilities.get()
        val networkContext = device.context
        // Codes: wifi transport gives 1 and is checked first; with more than one subscription, the
        // listed 3G types give 3, LTE gives 4 and NR gives 5. Missing ACCESS_NETWORK_STATE, null
        // capabilities, a single subscription or any other type give -1, which is sent as "".
        val secondaryNetworkType: Int = if (networkContext.packageManager.checkPermission(
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        networkContext.packageName) == PackageManager.PERMISSION_GRANTED
                && capabilities != null) {
            when {
                // Return wifi when wifi and other networks are found.
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1

                // Check mobile networks if multi-sims.
                device.activeSubscriptions().size > 1 -> {
                    if (networkContext.packageManager.checkPermission(
                                    Manifest.permission.READ_PHONE_STATE,
                                    networkContext.packageName) == PackageManager.PERMISSION_GRANTED) {
                        val subscriptionId = device.activeSubscriptionId()
                        if (networkContext.packageManager.checkPermission(
                                        Manifest.permission.READ_PHONE_STATE,
                                        networkContext.packageName) == PackageManager.PERMISSION_GRANTED) {
                            when (device.telephonyManager
                                    ?.createForSubscriptionId(subscriptionId)
                                    ?.dataNetworkType) {
                                TelephonyManager.NETWORK_TYPE_UMTS,
                                TelephonyManager.NETWORK_TYPE_HSUPA,
                                TelephonyManager.NETWORK_TYPE_EVDO_0,
                                TelephonyManager.NETWORK_TYPE_EVDO_A,
                                TelephonyManager.NETWORK_TYPE_EVDO_B,
                                TelephonyManager.NETWORK_TYPE_HSDPA,
                                TelephonyManager.NETWORK_TYPE_HSPA,
                                TelephonyManager.NETWORK_TYPE_EHRPD,
                                TelephonyManager.NETWORK_TYPE_HSPAP,
                                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 3
                                TelephonyManager.NETWORK_TYPE_LTE -> 4
                                TelephonyManager.NETWORK_TYPE_NR -> 5
                                else -> -1
                            }
                        } else {
                            device.logger.warn("Application does not have READ_PHONE_STATE Permission")
                            -1
                        }
                    } else {
                        device.logger.warn("Application does not have READ_PHONE_STATE Permission")
                        -1
                    }
                }
                else -> -1
            }
        } else {
            device.logger.warn(
                    "Application does not have ACCESS_NETWORK_STATE Permission or device is offline.")
            -1
        }
        payload["mnetwd"] = if (secondaryNetworkType == -1) "" else secondaryNetworkType

        // Converts the event time from milliseconds to whole seconds: 12345678 becomes 12345.
        payload["ts1"] = event.time / 1000L
        payload["app_name"] = staticInfo.packageName
        // This fixed string is sent as "ver" with every payload.
        payload["ver"] = "10.0.3"

        // Process account id and application id vars.
        val accValue = extractValue("acc", payload)
        if (accValue == null || accValue <= 0L) {
            payload["acc"] = account.accountId
        }

        // The same rule as "acc", using the account's applicationId.
        val aidValue = extractValue("aid", payload)
        if (aidValue == null || aidValue <= 0L) {
            payload["aid"] = account.applicationId
        }

        // Put EasyId if already set.
        val easyId = md.easyId
        // Not sent when empty, and never overrides an "easyid" set by "rat." parameters.
        if (easyId != null && easyId.length != 0 && payload["easyid"] == null) {
            payload["easyid"] = md.easyId
        }

        // For mno module.
        if (sparseMnoEnabled) {
            val mno = HashMap<String, Any?>()
            val voltageIntent = device.batteryStatusIntent()
            // Voltage in millivolts becomes volts (4200 becomes 4.2) and temperature in tenths
            // becomes degrees (315 becomes 31.5). -1 stays -1.0, and a missing intent gives null.
            mno["device_mbat_volt"] = if (voltageIntent == null) {
                null
            } else {
                val voltage = voltageIntent.getIntExtra("voltage", -1).toDouble()
                if (voltage == -1.0) -1.0 else voltage / 1000
            }
            val temperatureIntent = device.batteryStatusIntent()
            mno["device_mbat_temp"] = if (temperatureIntent == null) {
                null
            } else {
                val temperature = temperatureIntent.getIntExtra("temperature", -1).toDouble()
                if (temperature == -1.0) -1.0 else temperature / 10
            }
            mno["device_baseband"] = Build.getRadioVersion()

            // For sim card.
            val subscriptionManager = cellularCollector.subscriptionManager
            val appContext = cellularCollector.appContext
            var sim1Data: CellData? = null
            var sim2Data: CellData? = null
            // Cell data needs both ACCESS_FINE_LOCATION and READ_PHONE_STATE plus an enabled GPS
            // or network provider. Otherwise both sims stay null.
            if (appContext.packageManager.checkPermission(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            appContext.packageName) == PackageManager.PERMISSION_GRANTED
                    && appContext.packageManager.checkPermission(
                            Manifest.permission.READ_PHONE_STATE,
                            appContext.packageName) == PackageManager.PERMISSION_GRANTED) {
                val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    // Slot 0 takes the first registered cell and slot 1 the last one, so with a
                    // single registered cell both slots get the same cell.
                    val registeredCells = cellularCollector.telephonyManager
                            ?.allCellInfo
                            ?.filter { it.isRegistered }
                    if (subscriptionManager?.getActiveSubscriptionInfoForSimSlotIndex(0) != null) {
                        cellularCollector.sim1CellInfo = registeredCells?.firstOrNull()
                        cellularCollector.updateCellInfo(0)
                        sim1Data = cellularCollector.sim1CellInfo?.let { CellInfoCollector.toCellData(it) }
                    }
                    if (subscriptionManager?.getActiveSubscriptionInfoForSimSlotIndex(1) != null) {
                        cellularCollector.sim2CellInfo = registeredCells?.lastOrNull()
                        cellularCollector.updateCellInfo(1)
                        sim2Data = cellularCollector.sim2CellInfo?.let { CellInfoCollector.toCellData(it) }
                    }
                }
            } else {
                cellularCollector.logger.warn(
                        "Cannot collect cell info as app does not have ACCESS_FINE_LOCATION &READ_PHONE_STATE permissions.")
            }
            // Null sim data is skipped, so the sim1_/sim2_ keys are absent rather than null.
            val cellDataList = listOf(sim1Data, sim2Data)
            cellDataList.getOrNull(0)?.let { mno.putCellularInfo("sim1", it) }
            cellDataList.getOrNull(1)?.let { mno.putCellularInfo("sim2", it) }

            // For wifi.
            val wifiRecord: WifiRecord? = if (device.networkType() == 1) {
                val wifiManager = device.context.applicationContext
                        .getSystemService(Context.WIFI_SERVICE) as? WifiManager
                val info = wifiManager?.connectionInfo
                if (info != null) {
                    WifiRecord().apply {
                        rssi = info.rssi
                        ssid = info.ssid.replace("\"", "")
                        wifiStandard = info.wifiStandard
                    }
                } else {
                    null
                }
            } else {
                null
            }
            wifiRecord?.apply {
                mno["wifi_ssid"] = when (ssid) {
                    "<unknown ssid>" -> {
                        null
                    }
                    else -> {
                        ssid
                    }
                }
                mno["wifi_rssi"] = rssi
                mno["wifi_standard"] = standardName()
            }
            payload["mno"] = mno
        }

        // For cpc module.
        device.telephonyManager?.isNetworkRoaming?.let { payload["isroam"] = it }
        device.telephonyManager?.simCarrierId?.let { payload["simcid"] = it }
        device.telephonyManager?.simCarrierIdName?.toString()?.let { payload["simcn"] = it }
        device.telephonyManager?.simOperatorName?.let { payload["simopn"] = it }
        device.telephonyManager?.simOperator?.let { payload["simop"] = it }
        device.telephonyManager?.networkOperatorName?.let { payload["netopn"] = it }
        device.telephonyManager?.networkOperator?.let { payload["netop"] = it }

        // Process conversion of hashmap to json.
        return try {
            val hashmapToJsonTree = gson.toJson(payload)
            val deeplinkJson: String? = if (referrer == null || !isPrimary) {
                null
            } else {
                payload["etype"] = "deeplink"
                payload["acc"] = referrer.accountId
                payload["aid"] = referrer.applicationId
                gson.toJson(payload)
            }

            // Keep payloads while pending, otherwise send to event deliveries.
            synchronized(payloadsOfflineCache) {
                if (ready.get()) {
                    payloadsOfflineCache.add(hashmapToJsonTree)
                    if (deeplinkJson != null) {
                        payloadsOfflineCache.add(deeplinkJson)
                    }
                } else {
                    eventDelivery.sendPayload(hashmapToJsonTree)
                    if (deeplinkJson != null) {
                        eventDelivery.sendPayload(deeplinkJson)
                    }
                }
            }

            true
        } catch (ex: Exception) {
            logger.logException(
                    ex, "The ${event.name} event is discarded due to unexpected payload creation issue.")
            false
        }
    }

    /**
     * Both ids must be greater than zero; 0 or a negative value disables the account.
     */
    private fun isAccountValid(rat: RatAccount): Boolean {
        return rat.accountId > 0 && rat.applicationId > 0
    }

    /**
     * Writes "<prefix>_*" keys from each field after its nullIfMax* property. "<prefix>_cgi" is
     * built only when mcc, mnc, lac and cellId all come through non-null, joined with dashes as in
     * "440-10-1234-56789"; otherwise it is null.
     */
    private fun MutableMap<String, Any?>.putCellularInfo(keyPrefix: String, cellData: CellData) {
        cellData.apply {
            put("${keyPrefix}_mcc", mcc.nullIfMaxString)
            put("${keyPrefix}_mnc", mnc.nullIfMaxString)
            put("${keyPrefix}_pcell_id", pci.nullIfMaxInt)
            put("${keyPrefix}_cell_id", cellId.nullIfMaxLong)
            put("${keyPrefix}_loc_id", lac.nullIfMaxInt)
            val cgi = when {
                mcc.nullIfMaxString == null
                        || mnc.nullIfMaxString == null
                        || lac.nullIfMaxInt == null
                        || cellId.nullIfMaxLong == null -> {
                    null
                }
                else -> {
                    "${mcc.nullIfMaxString}-${mnc.nullIfMaxString}-${lac.nullIfMaxInt}-${cellId.nullIfMaxLong}"
                }
            }
            put("${keyPrefix}_cgi", cgi)
            put("${keyPrefix}_signal_pow", rsrp.nullIfMaxInt)
            put("${keyPrefix}_signal_qual", rsrq.nullIfMaxInt)
            put("${keyPrefix}_ecno", ecNo.nullIfMaxInt)
            put("${keyPrefix}_rssi", rssi.nullIfMaxInt)
            put("${keyPrefix}_sinr", rssnr.nullIfMaxInt)
        }
    }

    /**
     * value() always returns 0.
     */
    private companion object : IntProvider {
        override fun value(): Int {
            return 0
        }

        /**
         * Used by extractValue to report values that are not numbers.
         */
        val logger = RatLogger()

        // Reads the key as a number; a numeric string is stored back as an Int.
        fun extractValue(key: String, payload: HashMap<String, Any?>): Long? {
            // Int and Long are widened to Long, and a missing key gives null. A string outside Int
            // range, such as "3000000000", fails toInt and returns null, so the caller falls back
            // to the account's id.
            val value = payload[key] ?: return null
            return when (value) {
                is Int -> {
                    value.toLong()
                }
                is Long -> {
                    value
                }
                is String -> {
                    try {
                        val intValue = value.toInt()
                        payload[key] = intValue
                        intValue.toLong()
                    } catch (ex: NumberFormatException) {
                        logger.logError("The key \"$key\" was set to an invalid value of \"$value\"."
                                + " It must be a value which can be converted to an integer.")
                        null
                    }
                }
                else -> {
                    logger
                            .logError(
                                    "The value for key \"$key\" is an invalid type. It must be an integer, long,"
                                            + "or a String which can be converted to an integer.")
                    null
                }
            }
        }
    }
}
