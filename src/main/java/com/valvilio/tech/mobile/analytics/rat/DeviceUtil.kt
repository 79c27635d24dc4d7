/*
 * Collects device, battery, display, locale and network facts for analytics, reading each one from
 * Android system services when it is asked for. The plain telephony getters all go through one
 * TelephonyManager and return null when it is absent. Lookups by subscription also need
 * READ_PHONE_STATE and fall back to an empty string or -1 without it. Connection checks combine
 * NetworkUtil capabilities with the ACCESS_NETWORK_STATE permission, and getWifiData reads Wi-Fi
 * details only after getConnectionType reports Wi-Fi. Battery values come from the sticky
 * battery-changed broadcast, read again on each call, and building the object registers the
 * network callback at once.
 */
package com.valvilio.tech.mobile.analytics.rat

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.WindowManager

import androidx.annotation.RequiresApi
import androidx.annotation.RestrictTo

import com.valvilio.tech.mobile.analytics.AnalyticsException
import com.valvilio.tech.mobile.analytics.AnalyticsManager
import com.valvilio.tech.mobile.analytics.utils.ContextExtensions.hasPermission
import com.valvilio.tech.mobile.analytics.utils.NetworkUtil

import java.util.Calendar

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class DeviceUtil(context: Context, networkUtil: NetworkUtil? = null) {

    /**
     * Keeps the application context rather than the one passed in, so this object does not keep a
     * shorter-lived context reachable.
     */
    private val context: Context = context.applicationContext
    /**
     * Looked up from the constructor parameter; when the service is missing, the telephony getters
     * below return null or an empty string instead of throwing.
     */
    private val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    private val networkUtil = networkUtil ?: NetworkUtil(context)
    private val logger = RatLogger()

    /**
     * Registration happens during construction; a failure is retried once and then reported, and
     * never escapes the constructor.
     */
    init {
        registerNetworkCallback()
    }

    /**
     * The offset is taken at the current instant, so daylight saving is included; for example,
     * 19800000 ms divided by 3600000 gives 5.5.
     */
    fun getTimeZoneOffsetHours(): Float {
        val time = Calendar.getInstance().timeInMillis
        val timeZone = Calendar.getInstance().timeZone
        return timeZone.getOffset(time).toFloat() / HOUR_IN_MILLI
    }

    /**
     * Returns null unless the current connection is Wi-Fi, or when the Wi-Fi service or its
     * connection info is unavailable.
     */
    fun getWifiData(): WifiData? {
        return if (getConnectionType() != NetworkCapabilities.TRANSPORT_WIFI) {
            null
        } else {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            wifiManager?.connectionInfo?.let {
                val wifiData = WifiData()
                wifiData.rssi = it.rssi
                // Strips the quotes Android puts around SSIDs, so "\"home\"" becomes home.
                wifiData.ssid = it.ssid.replace("\"", "")
                wifiData.standard = it.wifiStandard
                wifiData
            }
        }
    }

    fun getRadioVersion(): String? {
        return Build.getRadioVersion()
    }

    /**
     * Registering a null receiver registers nothing and only returns the last sticky battery
     * intent, or null when there is none.
     */
    fun getBatteryIntent(): Intent? {
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        return context.registerReceiver(null, ifilter)
    }

    /**
     * Gives a percentage: level 45 on scale 50 gives 90.0. A missing intent, a negative level or a
     * scale of zero or below gives -1.0.
     */
    fun getBatteryLevel(): Double {
        val batteryIntent = getBatteryIntent()
        var level = batteryIntent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)?.toDouble() ?: -1.0
        val scale: Double = batteryIntent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1)?.toDouble() ?: -1.0

        if (level < 0.0 || scale <= 0.0) {
            level = -1.0
        } else {
            level = (level * 100) / scale
        }
        return level
    }

    /**
     * The extra is in tenths of a degree, so 312 becomes 31.2; -1 passes through unchanged, and a
     * missing intent gives null.
     */
    fun getBatteryTemperature(): Double? {
        val battTemperature = getBatteryIntent()?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)?.toDouble()
        return if (battTemperature != null) {
            if (battTemperature == -1.0) {
                -1.0
            } else {
                return battTemperature / 10
            }
        } else {
            return null
        }
    }

    /**
     * The extra is in millivolts, so 4200 becomes 4.2; -1 passes through unchanged, and a missing
     * intent gives null.
     */
    fun getBatteryVoltage(): Double? {
        val batteryVoltage = getBatteryIntent()?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)?.toDouble()
        return if (batteryVoltage != null) {
            if (batteryVoltage == -1.0) {
                -1.0
            } else {
                return batteryVoltage / 1000
            }
        } else {
            return null
        }
    }

    /**
     * Avoids repeating the manufacturer: "Google" and "Pixel 7" give "Google Pixel 7", while a
     * model that already starts with the manufacturer (case-sensitive) is returned as is.
     */
    fun getDeviceModel(): String? {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) {
            model
        } else {
            manufacturer + " " + model
        }
    }

    fun isCharging(): Boolean {
        val batteryStatus = getBatteryIntent()?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // A full battery counts as charging too; a missing intent yields null status and therefore
        // false.
        val isCharging = batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING ||
                             batteryStatus == BatteryManager.BATTERY_STATUS_FULL

        return isCharging
    }

    fun getOrientation(): Int {
        // Maps to 1 for portrait, 2 for landscape and 0 for any other or undefined orientation.
        return when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> 1
            Configuration.ORIENTATION_LANDSCAPE -> 2
            else -> 0
        }
    }

    fun getNetworkOperator(): String? {
        return telephonyManager?.networkOperator
    }

    fun getNetworkOperatorName(): String? {
        return telephonyManager?.networkOperatorName
    }

    fun getSimOperator(): String? {
        return telephonyManager?.simOperator
    }

    fun getSimOperatorName(): String? {
        return telephonyManager?.simOperatorName
    }

    /**
     * Names the operator of the active data subscription, or gives an empty string when telephony
     * is unavailable.
     */
    fun getDefaultDataCarrierName(): String {
        return getOperatorName(getDefaultDataSubscriptionID())
    }

    /**
     * Empty unless there are at least two active subscriptions and READ_PHONE_STATE is granted.
     */
    fun getSecondaryCarrierName(): String {
        if (!hasMultipleSubscriptions()) {
            return ""
        }
        return if (!context.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            logger.debug("Application does not have READ_PHONE_STATE Permission")
            ""
        } else {
            getOperatorName(getSecondaryDataSubscriptionID())
        }
    }

    fun isNetworkAvailable(): Boolean {
        return networkUtil.isConnected()
    }

    fun isNetworkRoaming(): Boolean? {
        return telephonyManager?.isNetworkRoaming
    }

    fun getSimCarrierId(): Int? {
        return telephonyManager?.simCarrierId
    }

    fun getSimCarrierIdName(): String? {
        return telephonyManager?.simCarrierIdName?.toString()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun getOperatorName(subId: Int): String {
        // Uses a TelephonyManager scoped to the given subscription ID.
        return telephonyManager?.createForSubscriptionId(subId)?.networkOperatorName ?: ""
    }

    fun getLocale(): String? {
        return context.resources.configuration.locale.toString()
    }

    fun getOsVersion(): String {
        return "Android " + Build.VERSION.RELEASE
    }

    /**
     * Reports bounds as "widthxheight", for example "1080x2400"; if the metrics are missing or
     * throw, the error is passed to errorCallback and "0x0" is returned.
     */
    fun getScreenSize(): String {
        var width = 0
        var height = 0
        try {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val windowMetrics = wm?.currentWindowMetrics
            if (windowMetrics != null) {
                val bounds = windowMetrics.bounds
                if (bounds != null) {
                    width = bounds.width()
                    height = bounds.height()
                }
            }
        } catch (e: Exception) {
            AnalyticsManager.errorCallback?.invoke(AnalyticsException("Failed to get WindowMetrics", e))
            logger.debug("Failed to get WindowMetrics", e)
        }

        return "${width}x$height"
    }

    /**
     * Tries at most twice: the first failure calls this again with retry 1, and a second failure
     * is reported and logged instead of thrown.
     */
    fun registerNetworkCallback(retry: Int = 0) {
        try {
            networkUtil.register()
        } catch (e: Exception) {
            if (retry < 1) {
                registerNetworkCallback(1)
            } else {
                AnalyticsManager.errorCallback?.invoke(AnalyticsException("Network callback registration failed", e))
                logger.debug("Network callback registration failed", e)
            }
        }
    }

    /**
     * Returns an empty list when READ_PHONE_STATE is missing or the service gives nothing, which
     * makes hasMultipleSubscriptions false.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun getSubscriptionInfoList(): List<SubscriptionInfo> {
        if (!context.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            logger.debug("Application does not have READ_PHONE_STATE Permission")
            return emptyList()
        }
        return context.getSystemService(SubscriptionManager::class.java)
            ?.activeSubscriptionInfoList ?: emptyList()
    }

    private fun getDefaultDataSubscriptionID(): Int {
        return SubscriptionManager.getActiveDataSubscriptionId()
    }

    /**
     * Wi-Fi is checked first, so a network with both transports reports Wi-Fi. On cellular, the
     * downstream bandwidth gives the generation: 20000 kbps gives 3, 40000 gives 4, 80000 gives 5.
     * Anything else gives -1.
     */
    fun getConnectionType(): Int {
        val networkCapabilities = networkUtil.getCapabilities()
        val hasPermission = context.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)
        if (!hasPermission || networkCapabilities == null) {
            logger.debug("Application does not have ACCESS_NETWORK_STATE Permission or device is offline.")
            return -1
        }
        return if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            NetworkCapabilities.TRANSPORT_WIFI
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            val bandwidthKbps = networkCapabilities.linkDownstreamBandwidthKbps
            when {
                bandwidthKbps <= 24500 -> 3
                bandwidthKbps <= 50000 -> 4
                else -> 5
            }
        } else {
            -1
        }
    }

    /**
     * Like getConnectionType, but cellular is reported only with two or more subscriptions, and
     * then by the secondary subscription's data network type rather than by bandwidth; a single
     * SIM on cellular gives -1.
     */
    fun getSecondaryConnectionType(): Int {
        val networkCapabilities = networkUtil.getCapabilities()
        val hasPermission = context.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)
        if (!hasPermission || networkCapabilities == null) {
            logger.debug("Application does not have ACCESS_NETWORK_STATE Permission or device is offline.")
            return -1
        }
        return if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            NetworkCapabilities.TRANSPORT_WIFI
        } else if (hasMultipleSubscriptions()) {
            if (!context.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                logger.debug("Application does not have READ_PHONE_STATE Permission")
                -1
            } else {
                getDataNetworkGeneration(getSecondaryDataSubscriptionID())
            }
        } else {
            -1
        }
    }

    /**
     * True only with more than one active subscription; without READ_PHONE_STATE the list is
     * empty, so this is false.
     */
    fun hasMultipleSubscriptions(): Boolean {
        return getSubscriptionInfoList().size > 1
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun getDataNetworkGeneration(subscriptionID: Int): Int {
        if (!context.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            logger.debug("Application does not have READ_PHONE_STATE Permission")
            return -1
        }
        val networkType = telephonyManager?.createForSubscriptionId(subscriptionID)?.dataNetworkType
        return when (networkType) {
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 3 // 3G
            TelephonyManager.NETWORK_TYPE_LTE -> 4 // 4G
            TelephonyManager.NETWORK_TYPE_NR -> 5 // 5G
            else -> -1
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun getSecondaryDataSubscriptionID(): Int {
        val activeSubscriptionId = getDefaultDataSubscriptionID()
        val subscriptions = getSubscriptionInfoList()
        for (subscriptionInfo in subscriptions) {
            if (subscriptionInfo.subscriptionId != activeSubscriptionId)
                return subscriptionInfo.subscriptionId
        }
        return -1
    }

    companion object {
        /**
         * Divisor turning the millisecond offset into hours.
         */
        private const val HOUR_IN_MILLI = 3600000L
    }
}
