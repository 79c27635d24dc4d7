package tw.com.valvilio.rakuemon

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import tw.com.valvilio.rakuemon.utility.AssetUtils

object TimeUtils {
    // device time minus server time, in milliseconds
    var timeOffsetValue: Long = 0

    fun formatGmtTime(deviceTime: Long): String {
        // Subtracting the device-minus-server offset turns device time into server time, e.g.
        // offset 500 ms maps device 2,000,500 to 2,000,000.
        val targetDate = deviceTime - timeOffsetValue
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.TAIWAN)
        return AssetUtils.getDataTimeGMT("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", sdf.format(Date(targetDate)))
    }

    fun syncServerTime(serverTime: String, deviceTime: Long) {
        val serverDate = AssetUtils.getDataTime("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", serverTime)
        // If the server time can't be parsed, the previous offset is kept.
        timeOffsetValue = deviceTime - (serverDate?.time ?: return)
    }
}
