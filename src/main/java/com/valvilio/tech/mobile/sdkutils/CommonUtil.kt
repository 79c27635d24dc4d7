package com.valvilio.tech.mobile.sdkutils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Helpers shared by the SDKs' API requests.
 */
object CommonUtil {

    /**
     * The date format of the push server's query and body parameters, in UTC.
     */
    @JvmStatic
    fun getUTCDateFormat(): SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
}
