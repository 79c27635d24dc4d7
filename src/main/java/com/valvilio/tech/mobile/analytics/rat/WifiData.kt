/*
 * Mutable holder for the current Wi-Fi connection's signal, name and standard, with getters that
 * turn Android's placeholder values into null or readable labels.
 */
package com.valvilio.tech.mobile.analytics.rat

import android.net.wifi.ScanResult
import android.net.wifi.WifiManager

class WifiData {
    var rssi: Int? = null
    /**
     * The framework's unknown-SSID placeholder reads back as null.
     */
    var ssid: String? = null
        get() = if (field == WifiManager.UNKNOWN_SSID) null else field

    var standard: Int? = null

    /**
     * Null only when standard is null; any value not listed, like WIFI_STANDARD_UNKNOWN, reads as
     * "Unknown".
     */
    val standardString: String?
        get() {
            return when {
                standard == ScanResult.WIFI_STANDARD_UNKNOWN -> "Unknown"
                standard == ScanResult.WIFI_STANDARD_LEGACY -> "802.11a/b/g"
                standard == ScanResult.WIFI_STANDARD_11N -> "802.11n"
                standard == ScanResult.WIFI_STANDARD_11AC -> "802.11ac"
                standard == ScanResult.WIFI_STANDARD_11AX -> "802.11ax"
                standard == ScanResult.WIFI_STANDARD_11AD -> "802.11ad"
                standard == null -> null
                else -> "Unknown"
            }
        }
}
