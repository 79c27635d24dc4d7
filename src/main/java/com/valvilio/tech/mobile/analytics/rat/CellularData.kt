package com.valvilio.tech.mobile.analytics.rat

/**
 * [CellularData] holds relevant information about currently registered cell stations.
 */
internal class CellularData {
    // Common identification data available for CDMA, GSM, WCDMA
    var mcc: String? = null
        get() = field.nullIfMaxString()

    var mnc: String? = null
        get() = field.nullIfMaxString()

    // Physical Cell ID (PCI)
    // Identifies the unique primary scrambling code used in W-CDMA signals (for UMTS systems).
    // Identifies unique physical signal pattern for cell identification (for LTE systems).
    // Set to integer max if unknown.
    var pCellId: Int? = null
        get() = field.nullIfMaxInt()

    // Cell Identity for CDMA, GSM, WCDMA
    // This is utilized for CGI parameter.
    var cellId: Long? = null
        get() = field.nullIfMaxLong()

    // Common location data available in GSM, WCDMA, LTE
    // Location Area Code(LAC) for GSM, WCDMA & Tracking Area Code (TAC) for LTE.
    // This is utilized for CGI parameter.
    var locId: Int? = null
        get() = field.nullIfMaxInt()

    var signalPow: Int? = null
        get() = field.nullIfMaxInt()

    var signalQual: Int? = null
        get() = field.nullIfMaxInt()

    var ecNo: Int? = null
        get() = field.nullIfMaxInt()

    var rssi: Int? = null
        get() = field.nullIfMaxInt()

    var sinr: Int? = null
        get() = field.nullIfMaxInt()

    /**
     * Reads through the getters, so a sentinel MCC or MNC counts as missing.
     */
    fun hasMccAndMnc() = mcc != null && mnc != null

    /**
     * Getters map the Int.MAX_VALUE "unknown" sentinel to null, while the stored field keeps the
     * raw value.
     */
    private fun Int?.nullIfMaxInt(): Int? = if (this == Int.MAX_VALUE) null else this

    /**
     * Long fields such as the NR cell ID report unknown as Long.MAX_VALUE rather than
     * Int.MAX_VALUE.
     */
    private fun Long?.nullIfMaxLong(): Long? = if (this == Long.MAX_VALUE) null else this

    /**
     * Unknown numeric IDs turned into text (for example CDMA systemId.toString()) arrive as
     * "2147483647", so that text is also treated as absent.
     */
    private fun String?.nullIfMaxString(): String? = if (this == Int.MAX_VALUE.toString()) null else this

    /**
     * Cell Global Identity (CGI)
     * CGI = mcc + mnc + lac + cellId
     */
    fun getCgi(): String? =
        if (hasMccAndMnc() && locId != null && cellId != null) {
            "$mcc-$mnc-$locId-$cellId"
        } else null
}
