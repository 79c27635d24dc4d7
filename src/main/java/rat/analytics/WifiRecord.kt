package rat.analytics

import android.net.wifi.ScanResult

class WifiRecord {

    var ssid: String? = null
    var networkId: Int? = null
    var wifiStandard: Int? = null

    /**
     * Returns null when no standard is set, and "Unknown" for any value not listed.
     */
    fun standardName() : String? = when (wifiStandard) {
        ScanResult.WIFI_STANDARD_LEGACY -> "802.11a/b/g"
        ScanResult.WIFI_STANDARD_11N -> "802.11n"
        ScanResult.WIFI_STANDARD_11AC -> "802.11ac"
        ScanResult.WIFI_STANDARD_11AX -> "802.11ax"
        ScanResult.WIFI_STANDARD_11AD -> "802.11ad"
        null -> null
        else -> "Unknown"
    }
}
