package rat.analytics

class CellData {

    // Common fields
    var mcc: String? = null
    var mnc: String? = null
    var pci: Int? = null
    var cellId: Long? = null

    var lac: Int? = null
    var rsrp: Int? = null
    var rsrq: Int? = null

    var ecNo: Int? = null

    var rssi: Int? = null
    var rssnr: Int? = null

    companion object {
        /**
         * Android reports an unavailable cell value as Int.MAX_VALUE; this maps that sentinel to
         * null so it is not stored as a real reading.
         */
        fun nullIfMaxInt(integer: Int?): Int? {
            return if (integer == Int.MAX_VALUE) {
                null
            } else {
                integer
            }
        }

        fun nullIfMaxString(s: String?): String? {
            // Same sentinel as nullIfMaxInt, but for values already turned into text.
            return if (s == "2147483647") {
                null
            } else {
                s
            }
        }
    }
}
