/*
 * Turns analytics events into JSON payloads and passes them to an event delivery backend, holding
 * them in a buffer until a cookie fetch started during construction succeeds or fails.
 * processEvent sends each event to the primary account and then to every valid duplicate account
 * through sendEvent. sendEvent maps the event name to custom parameters and adds session, device,
 * network and optional carrier data. It then serializes the map with Gson and either buffers or
 * delivers the result. The queueing flag and pendingPayloads are shared between sendEvent and the
 * fetch callbacks, all under a lock on the list, so buffered payloads drain in insertion order
 * before any direct delivery. configure can later replace the endpoint, backend and cookie
 * fetcher.
 */
package com.valvilio.tech.mobile.analytics.rat

import android.content.Context
import com.google.gson.GsonBuilder
import com.valvilio.tech.mobile.analytics.AnalyticsException
import com.valvilio.tech.mobile.analytics.AnalyticsManager
import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.analytics.EventDelivery
import com.valvilio.tech.mobile.analytics.MetaData
import com.valvilio.tech.mobile.analytics.RatBackend
import com.valvilio.tech.mobile.analytics.RatHttpClient
import com.valvilio.tech.mobile.analytics.RatTracker
import com.valvilio.tech.mobile.analytics.ReferralAppModel
import com.valvilio.tech.mobile.analytics.RpCookieFetcher
import com.valvilio.tech.mobile.analytics.SchedulingStrategy
import com.valvilio.tech.mobile.analytics.SqlEventDatabase
import com.valvilio.tech.mobile.analytics.geo.data.LocationModel
import com.valvilio.tech.mobile.analytics.geo.data.allFieldsNull
import com.valvilio.tech.mobile.analytics.geo.data.clearBlankFields
import com.valvilio.tech.mobile.analytics.rat.RatTrackerFactory.RatAccount
import com.valvilio.tech.mobile.analytics.utils.PreferencesUtil
import java.util.Collections
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import rat.analytics.RatStaticInfo
import org.json.JSONObject

/**
 * The secondary constructor builds the device, static-info, cookie and cellular helpers from a
 * Context. The primary one takes them directly, and isTest puts one entry into the pending buffer
 * before the fetch starts.
 */
internal class RealRatTracker internal constructor(
    config: RatConfig,
    eventDelivery: EventDelivery,
    internal val device: DeviceUtil,
    internal val staticInfo: RatStaticInfo,
    private var rpCookieFetcher: RpCookieFetcher,
    internal val cellular: CellularUtil,
    isTest: Boolean = false
) : RatTracker(eventDelivery) {

    /**
     * Equality compares url, primary account and the duplicate list by value, so two configs with
     * the same accounts in a different list order are not equal.
     */
    class RatConfig(val url: String, val primaryAccount: RatAccount, val duplicateAccounts: List<RatAccount>) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is RatConfig) return false

            if (url != other.url) return false
            if (primaryAccount != other.primaryAccount) return false
            if (duplicateAccounts != other.duplicateAccounts) return false

            return true
        }

        /**
         * Combines the same three fields that equals compares, so equal configs produce equal hash
         * codes.
         */
        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + primaryAccount.hashCode()
            result = 31 * result + duplicateAccounts.hashCode()
            return result
        }

        override fun toString(): String {
            return "RatConfig(url=$url, primaryAccount=$primaryAccount, duplicateAccounts=$duplicateAccounts)"
        }
    }
    /**
     * url is mutable because configure replaces it when the endpoint changes.
     */
    private var url = config.url
    private var primaryAccount = config.primaryAccount
    private var duplicateAccounts = config.duplicateAccounts
    /**
     * JSONObject values inside parameters go through JsonObjectSerializer instead of reflection,
     * and with HTML escaping off, characters such as < > & = stay literal in the output.
     */
    private var gson = GsonBuilder()
        .registerTypeAdapter(JSONObject::class.java, JsonObjectSerializer())
        .disableHtmlEscaping()
        .create()

    /**
     * Holds the page name of the last "_rem_visit" event so the next page view can report it as
     * "ref".
     */
    private val previousPageName: AtomicReference<String> = AtomicReference()
    /**
     * Doubles as the lock object: sendEvent and both fetch callbacks synchronize on it, so
     * checking queueing and appending or draining happen as one step.
     */
    internal val pendingPayloads: MutableCollection<String> = Collections.synchronizedList(ArrayList(10))
    /**
     * True from construction until one of the cookie fetch callbacks has drained the buffer.
     */
    private val queueing = AtomicBoolean(false)
    private var trackAdvertisingId = true
    private var trackMnoParams = false

    internal constructor(
        context: Context,
        config: RatConfig,
        eventDelivery: EventDelivery
    ) : this(
        config,
        eventDelivery,
        DeviceUtil(context),
        RatStaticInfo(context),
        RpCookieFetcher.create(context, config.url),
        CellularUtil(context = context)
    )

    init {
        if (isTest) {
            pendingPayloads.add("test")
        }

        // Events are queued until the cookie fetch has finished or failed
        queueing.set(true)
        // The first callback runs when the fetch succeeds, the second when it fails; both stop
        // queueing, start scheduling and deliver the queued payloads in order.
        rpCookieFetcher.fetchRpCookie({ rpCookie ->
            synchronized(pendingPayloads) {
                // The flag is cleared inside the lock, so a sendEvent blocked on the lock sees
                // false afterwards and delivers directly instead of appending to a buffer that is
                // about to be cleared.
                queueing.set(false)
                // SCHEDULING_STRATEGY has a delay of 0.
                eventDelivery.schedule(SCHEDULING_STRATEGY)
                try {
                    // Payloads go out in the order they were buffered. If one deliver call throws,
                    // the rest of the loop is skipped, and the reported count is the whole buffer
                    // size, including payloads already delivered.
                    pendingPayloads.forEach {
                        eventDelivery.deliver(it)
                    }
                } catch (e: Exception) {
                    logger.warnWithCause(e, "\uD83D\uDCA5 %d pending events were dropped from processing. " +
                            "This should not happen, please report it to the analytics SDK " +
                            "team https://wiki.example/analytics-sdk",
                        pendingPayloads.size)
                    // Reports the same loss to the app's error callback when one is registered.
                    AnalyticsManager.errorCallback?.invoke(AnalyticsException("${pendingPayloads.size} " +
                            "pending events were dropped from processing", e))
                }
                // The buffer is cleared whether or not delivery threw, so payloads that were not
                // delivered are not retried.
                pendingPayloads.clear()
            }
        },
        {
            // Failure path: the same drain as on success, but a delivery error is only logged and
            // not passed to errorCallback.
            synchronized(pendingPayloads) {
                queueing.set(false)
                eventDelivery.schedule(SCHEDULING_STRATEGY)
                try {
                    pendingPayloads.forEach {
                        eventDelivery.deliver(it)
                    }
                } catch (e: Exception) {
                    logger.warnWithCause(e, "%d pending events were dropped from processing.",
                        pendingPayloads.size)
                }
                pendingPayloads.clear()
            }
        })
    }

    /**
     * Returns false without sending anything when the primary account is invalid. Otherwise the
     * duplicates are tried even if the primary send failed, and true needs both to succeed.
     */
    override fun processEvent(event: Event, metaData: MetaData): Boolean {
        if (!isValidAccount(primaryAccount)) {
            return false
        }

        // Only the primary call passes shouldDuplicate = true, so the extra deeplink payload is
        // built at most once per event.
        val tracked = sendEvent(event, metaData, primaryAccount, true)
        val trackedDuplicate = trackDuplicates(event, metaData)
        return tracked && trackedDuplicate
    }

    /**
     * An empty url falls back to the stored preference "<packageName>.rat.endpoint", which
     * defaults to "". Nothing changes when the resolved endpoint equals the current one.
     */
    override fun configure(context: Context, url: String) {
        val newUrl = url.ifEmpty {
            PreferencesUtil.getString(
                context,
                "${context.packageName}.rat.endpoint",
                "default_endpoint",
                ""
            ).toString()
        }

        if (this.url != newUrl) {
            this.url = newUrl
            // start is called on the backend currently held, before it is replaced.
            eventDelivery.start()

            // The cast throws if eventDelivery is not a RatBackend. Inside run, schedulingStrategy
            // is read from the old backend and carried over to the new one, which gets a queue
            // named "database_analytics", a 10-thread pool and a client for the new URL.
            eventDelivery = (eventDelivery as RatBackend).run {
                RatBackend.create(
                    queue = SqlEventDatabase.create(context, "database_analytics"),
                    executor = Executors.newFixedThreadPool(10),
                    client = RatHttpClient.create(newUrl, false, -1),
                    strategy = schedulingStrategy,
                    context = context
                )
            }

            // Only the fetcher is replaced; the queueing flag and pending buffer keep their
            // current state.
            rpCookieFetcher = RpCookieFetcher.create(context, this.url)
        }
    }

    override fun setTrackAdvertisingIdentifier(trackAdvertisingIdentifier: Boolean) {
        this.trackAdvertisingId = trackAdvertisingIdentifier
    }

    override fun setTrackMnoParams(trackMnoParams: Boolean) {
        this.trackMnoParams = trackMnoParams
    }

    override val guid: String
        get() = staticInfo.guid

    /**
     * Returns false for a "loc" event without a location and for names matching no case and not
     * starting with "rat.", "_rem_push_" or "_". Otherwise it returns true once the payload is
     * buffered or delivered, or false if serialization or delivery throws.
     */
    private fun sendEvent(
        event: Event,
        metaData: MetaData,
        ratAccount: RatAccount,
        shouldDuplicate: Boolean = false
    ): Boolean {
        val payload = HashMap<String, Any?>()
        val currentDate = Date()

        payload["etype"] = event.name

        var deeplink: ReferralAppModel? = null
        when (event.name) {
            "_rem_init_launch" -> {}
            "_rem_logout" -> {
                // Without a logoutMethod the payload carries no "cp" at all.
                metaData.logoutMethod?.also {
                    payload["cp"] = mutableMapOf(
                        "logout_method" to it.toString()
                    )
                }
            }
            "_rem_login" -> {
                metaData.loginMethod?.also {
                    payload["cp"] = mutableMapOf(
                        "login_method" to it.toString()
                    )
                }
            }
            "_rem_install" -> {
                payload["cp"] = HashMap<String, Any?>().apply {
                    put("app_info", staticInfo.appInfo)
                    // Unchecked cast: the sdkInfo entries are merged into "cp" next to app_info.
                    putAll(staticInfo.sdkInfo as Map<String, Any?>)
                }
            }
            "_rem_update" -> {
                payload["cp"] = HashMap<String, Any?>().apply {
                    put("previous_version", metaData.lastVersion)
                    put("launches_since_last_upgrade", metaData.lastVersionLaunches)
                    // Day counts come from RatUtil.daysBetween between the stored timestamp and
                    // the Date taken at the start of this call.
                    put("days_since_last_upgrade", RatUtil.instance.daysBetween(metaData.lastUpdate, currentDate))
                    putAll(staticInfo.sdkInfo as Map<String, Any?>)
                }
            }
            "_rem_launch" -> {
                payload["cp"] = HashMap<String, Any?>().apply {
                    put("days_since_first_use", RatUtil.instance.daysBetween(metaData.initialLaunch, currentDate))
                    put("days_since_last_use", RatUtil.instance.daysBetween(metaData.lastLaunch, currentDate))
                }
            }
            "_rem_end_session" -> {}
            "_rem_visit" -> {
                // Page views are sent with etype "pv". A "ref_model" parameter marks an external
                // referral; without one the visit is treated as an in-app page.
                payload["etype"] = "pv"
                deeplink = event.parameters["ref_model"] as ReferralAppModel?
                if (deeplink == null) {
                    val targetPageName = event.parameters["page_id"] as String?
                    val targetActivity = metaData.currentActivity?.get()
                    // A "page_id" parameter wins; otherwise the current activity's class name is
                    // used. The name is null when neither exists, for example when the activity
                    // reference has been cleared.
                    val pageName = targetPageName ?: (targetActivity)?.run {
                        javaClass.name
                    }
                    payload["pgn"] = pageName

                    // Nullable for the very first page view
                    previousPageName.get()?.also { payload["ref"] = it }
                    // Stored even when null, so after an unnamed page the next visit carries no
                    // "ref". Example: visits to A then B give A no ref and B ref = A.
                    previousPageName.set(pageName)

                    // custom parameters
                    payload["cp"] = HashMap<String, Any?>().apply {
                        put("ref_type", metaData.origin)
                        // Use the current activity title when there is one
                        if (targetActivity?.title != null) {
                            put("title", targetActivity.title)
                        }
                    }
                } else {
                    // For external referrals "ref" is the referring package, and previousPageName
                    // is left untouched.
                    payload["ref"] = deeplink.packageName

                    // custom parameters
                    payload["cp"] = HashMap<String, Any?>().apply {
                        put("ref_type", "external")
                        // Empty link or comp strings are left out of "cp" instead of being sent as
                        // "".
                        if (deeplink.link.isNotEmpty())
                            put("ref_link", deeplink.link)
                        if (deeplink.comp.isNotEmpty())
                            put("ref_comp", deeplink.comp)

                        deeplink.customParams?.also { params ->
                            putAll(params)
                        }
                    }
                }
            }
            "loc" -> {
                // The location model comes from the event parameters; its action fields are moved
                // to the top level of the payload.
                val location = event.parameters["loc"] as LocationModel? ?: return false
                payload["isaction"] = location.isAction

                // Blank fields are cleared first. If every field is then null, action_params
                // becomes null rather than an empty object.
                val actionParams = location.actionParams.clearBlankFields()
                    .takeIf { field ->
                        // In case all fields in actionParams are blank, the whole model will be excluded.
                        !field.allFieldsNull()
                    }
                payload["action_params"] = actionParams

                // This changes the caller's LocationModel in place, so isAction and actionParams
                // appear only at the top level and not inside "loc".
                location.isAction = null
                location.actionParams = null
                payload["loc"] = location
            }
            "_rem_iam_impressions" -> {
                payload["cp"] = HashMap<String, Any?>().apply {
                    put("impressions", event.parameters["impressions"])
                    put("campaign_id", event.parameters["campaign_id"])
                    put("subscription_id", event.parameters["subscription_id"])
                }
            }

            "_rem_discover_discoverpreview_visit", "_rem_discover_discoverpage_visit" -> {}
            "_rem_discover_discoverpreview_tap", "_rem_discover_discoverpage_tap" -> {
                // custom parameters
                if (event.parameters.containsKey("prApp")) {
                    // "cp" is added only when "prApp" was supplied; redirect events below always
                    // get a "cp" map, which may be empty.
                    payload["cp"] = HashMap<String, Any?>().apply {
                        put("prApp", event.parameters["prApp"])
                    }
                }
            }
            "_rem_discover_discoverpreview_showmore" -> {}
            "_rem_discover_discoverpage_redirect", "_rem_discover_discoverpreview_redirect" -> {
                // custom parameters
                payload["cp"] = HashMap<String, Any?>().apply {
                    if (event.parameters.containsKey("prApp")) {
                        put("prApp", event.parameters["prApp"])
                    }
                    if (event.parameters.containsKey("prStoreUrl")) {
                        put("prStoreUrl", event.parameters["prStoreUrl"])
                    }
                }
            }

            else -> {
                // replace removes every "rat." occurrence, so "rat.my_event" becomes "my_event".
                // Parameters are merged at the top level. Since "acc", "aid", "loc", "userid" and
                // "easyid" are only filled later when absent, these events can supply their own
                // values.
                if (event.name.startsWith("rat.")) {
                    // backdoor to allow non-rem reserved event names
                    payload.remove("etype")
                    payload["etype"] = event.name.replace("rat.", "")
                    payload.putAll(event.parameters)
                } else if (event.name.startsWith("_rem_push_")) {
                    // "cp" gets a mutable copy of the parameters without "tracking_id"; the
                    // event's own map is not changed.
                    payload["cp"] = event.parameters.toMutableMap().apply {
                        if (this.containsKey("tracking_id"))
                            this.keys.remove("tracking_id")
                    }
                } else if (event.name.startsWith("_") && event.name.isNotEmpty()) {
                    if (event.parameters.isNotEmpty()) {
                        payload["cp"] = event.parameters
                    }
                } else {
                    // Names that match no rule are rejected here, before any payload is
                    // serialized.
                    return false
                }
            }
        }

        // The shared formatter is locked so concurrent sendEvent calls do not use it at the same
        // time.
        synchronized(staticInfo.dateFormat) {
            payload["ltm"] = staticInfo.dateFormat.format(metaData.sessionStart)
        }

        payload["cks"] = metaData.sessionId
        payload["ckp"] = metaData.deviceId
        payload["gas"] = metaData.appSetId
        payload["app_ver"] = metaData.currentVersion
        // With advertising-ID tracking off, the ID is sent as null inside deviceid_list and "cka"
        // is omitted.
        payload["deviceid_list"] = createDeviceIds(if (trackAdvertisingId) metaData.advertisingId else null)
        payload["ua"] = "${staticInfo.packageName}/${metaData.currentVersion}"

        val location = metaData.lastKnownLocation
        // Falls back to the last known location only when the event did not set "loc" itself.
        if (payload["loc"] == null && location != null) {
            payload["loc"] = LocationModel.fromLocation(location, null, null)
        }
        if (trackAdvertisingId) {
            payload["cka"] = metaData.advertisingId
        }
        if (metaData.userId != null && payload["userid"] == null) {
            payload["userid"] = metaData.userId
        }
        device.getBatteryLevel().also {
            // The -1.0 battery sentinel becomes an empty string; any other level is sent as its
            // string form.
            payload["mbat"] = if (it == -1.0) "" else "$it"
        }

        payload["tzo"] = device.getTimeZoneOffsetHours()
        payload["res"] = device.getScreenSize()
        payload["mos"] = device.getOsVersion()
        payload["mori"] = device.getOrientation()
        payload["dln"] = device.getLocale()
        payload["model"] = device.getDeviceModel()
        payload["powerstatus"] = if (device.isCharging()) 1 else 0
        payload["online"] = device.isNetworkAvailable()
        payload["mcn"] = device.getDefaultDataCarrierName()
        payload["mcnd"] = device.getSecondaryCarrierName()
        device.getConnectionType().also {
            // A connection type of -1 is sent as "" instead of a number.
            payload["mnetw"] = if (it == -1) "" else it
        }
        device.getSecondaryConnectionType().also {
            payload["mnetwd"] = if (it == -1) "" else it
        }

        // Milliseconds to whole seconds by integer division, e.g. 12_345_678 becomes 12_345.
        payload["ts1"] = event.time / 1000L
        payload["app_name"] = staticInfo.packageName
        payload["ver"] = "10.0.3"

        // Fall back to the account's IDs when the payload has no valid ones
        if (!isValidAccountId(payload.getIntValue("acc"))) {
            payload["acc"] = ratAccount.accountId
        }
        if (!isValidApplicationId(payload.getIntValue("aid"))) {
            payload["aid"] = ratAccount.applicationId
        }

        // set easy ID if available and not already set
        if (!metaData.easyId.isNullOrEmpty() && payload["easyid"] == null) {
            payload["easyid"] = metaData.easyId
        }

        // Carrier details are added only after setTrackMnoParams(true) and are grouped under one
        // "mno" object.
        if (trackMnoParams) {
            payload["mno"] = HashMap<String, Any?>().apply {
                put("device_mbat_volt", device.getBatteryVoltage())
                put("device_mbat_temp", device.getBatteryTemperature())
                put("device_baseband", device.getRadioVersion())

                cellular
                    .collectCellData()
                    .also { cellData ->
                        cellData.getOrNull(0)?.run {
                            putCellularData("sim1", this)
                        }
                        cellData.getOrNull(1)?.run {
                            putCellularData("sim2", this)
                        }
                    }

                device.getWifiData()?.also { wifiData ->
                    put("wifi_ssid", wifiData.ssid)
                    put("wifi_rssi", wifiData.rssi)
                    put("wifi_standard", wifiData.standardString)
                }
            }
        }

        // Each of these device values is added only when the device returns one; otherwise the key
        // is absent.
        device.isNetworkRoaming()?.also {
            payload["isroam"] = it
        }

        device.getSimCarrierId()?.also {
            payload["simcid"] = it
        }

        device.getSimCarrierIdName()?.also {
            payload["simcn"] = it
        }

        device.getSimOperatorName()?.also {
            payload["simopn"] = it
        }

        device.getSimOperator()?.also {
            payload["simop"] = it
        }

        device.getNetworkOperatorName()?.also {
            payload["netopn"] = it
        }

        device.getNetworkOperator()?.also {
            payload["netop"] = it
        }

        return try {
            // The primary payload is serialized before the deeplink changes below, so it keeps the
            // original etype, acc and aid.
            val payloadJsonStr = gson.toJson(payload)
            var deepPayloadJsonStr: String? = null
            if (deeplink != null && shouldDuplicate) {
                // The deeplink copy is the same map with etype "deeplink" and the referral's acc
                // and aid, serialized into a second JSON string.
                payload["etype"] = "deeplink"
                payload["acc"] = deeplink.acc
                payload["aid"] = deeplink.aid
                deepPayloadJsonStr = gson.toJson(payload)
            }

            // Both strings go to the same destination under one lock, so the deeplink copy always
            // directly follows its page view.
            synchronized(pendingPayloads) {
                if (queueing.get()) {
                    pendingPayloads += payloadJsonStr
                    deepPayloadJsonStr?.also {
                        pendingPayloads += it
                    }
                } else {
                    eventDelivery.deliver(payloadJsonStr)
                    deepPayloadJsonStr?.also {
                        eventDelivery.deliver(it)
                    }
                }
            }
            true
        } catch (e: Exception) {
            AnalyticsManager.errorCallback?.invoke(AnalyticsException("The ${event.name}" +
                " event is discarded due to unexpected payload creation issue.", e))
            logger.errorWithCause(e, "The ${event.name} event is discarded due to unexpected " +
                "payload creation issue.")
            false
        }
    }

    /**
     * Writes eleven keys per SIM, e.g. "sim1_mcc" or "sim2_rssi", with values taken from the
     * CellularData as they are.
     */
    private fun HashMap<String, Any?>.putCellularData(prefix: String, cellData: CellularData) {
        put("${prefix}_mcc", cellData.mcc)
        put("${prefix}_mnc", cellData.mnc)
        put("${prefix}_pcell_id", cellData.pCellId)
        put("${prefix}_cell_id", cellData.cellId)
        put("${prefix}_loc_id", cellData.locId)
        put("${prefix}_cgi", cellData.getCgi())
        put("${prefix}_signal_pow", cellData.signalPow)
        put("${prefix}_signal_qual", cellData.signalQual)
        put("${prefix}_ecno", cellData.ecNo)
        put("${prefix}_rssi", cellData.rssi)
        put("${prefix}_sinr", cellData.sinr)
    }

    /**
     * The map always holds all three keys; advertising_id may be null.
     */
    private fun createDeviceIds(advertisingId: String?): Map<String, String?> = HashMap<String, String?>().apply {
        put("advertising_id", advertisingId)
        put("android_id", staticInfo.androidId)
        put("guid", staticInfo.guid)
    }
    /**
     * Returns a Long for Int and Long values, and null for any other type. A numeric string is
     * parsed and the Int is written back into the map. A string outside the Int range, such as
     * "3000000000", fails parsing and yields null.
     */
    private fun MutableMap<String, Any?>.getIntValue(key: String): Long? {
        val value = this[key] ?: return null
        return when (value) {
            is String -> try {
                Integer.parseInt(value).also { put(key, it) }.toLong()
            } catch (nfe: NumberFormatException) {
                AnalyticsManager.errorCallback?.invoke(AnalyticsException("Values set for $key is an invalid number format", nfe))
                logger.warn("The key \"${key}\" was set to an invalid value of \"${value}\". " +
                    "It must be a value which can be converted to an integer."
                )
                null
            }
            is Int -> value.toLong()
            is Long -> value
            else -> {
                logger.warn(
                    "The value for key \"${key}\" is an invalid type. " +
                        "It must be an integer, long,or a String which can be converted to an integer."
                )
                null
            }
        }
    }

    /**
     * An invalid duplicate account makes the result false, but the loop still continues with the
     * rest. An account that is skipped on purpose counts as tracked.
     */
    private fun trackDuplicates(event: Event, metaData: MetaData): Boolean {
        var tracked = true
        val duplicates = duplicateAccounts
        duplicates.forEach { account ->
            if (isValidAccount(account)) {
                // When a handler is set, a false result skips sending for that account. Without a
                // handler, names listed in the account's nonDuplicatedEvents are skipped.
                val sent = trackEventHandler?.run {
                    // event is allowed, send to the backend
                    !invoke(event.name, account.accountId) || sendEvent(event, metaData, account)
                } ?: run {
                    // just check in the non duplicate events
                    account.nonDuplicatedEvents.contains(event.name) ||
                            sendEvent(event, metaData, account)
                }
                if (!sent) {
                    tracked = false
                }
            } else {
                tracked = false
            }
        }
        return tracked
    }

    /**
     * Both IDs must be greater than zero, e.g. accountId 1 with applicationId 0 is invalid.
     */
    internal fun isValidAccount(account: RatAccount): Boolean {
        return isValidAccountId(account.accountId.toLong()) &&
                isValidApplicationId(account.applicationId.toLong())
    }

    private fun isValidAccountId(accountId: Long?): Boolean {
        return accountId != null && accountId > 0
    }

    private fun isValidApplicationId(applicationId: Long?): Boolean {
        return applicationId != null && applicationId > 0
    }

    companion object {
        private val logger = RatLogger()
        /**
         * Zero delay; both cookie fetch callbacks pass this strategy to eventDelivery.schedule.
         */
        val SCHEDULING_STRATEGY: SchedulingStrategy = object : SchedulingStrategy() {
            override fun getDelay(): Int = 0
        }
        // Decides per event name and account ID whether a duplicate event is sent
        internal var trackEventHandler: ((name: String, accountId: Int) -> Boolean)? = null
    }
}
