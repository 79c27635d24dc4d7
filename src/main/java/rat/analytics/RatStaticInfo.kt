package rat.analytics

import java.text.SimpleDateFormat

/**
 * Shared values for building events; dateFormat is a SimpleDateFormat, which is not thread-safe.
 */
data class RatStaticInfo(
    val sdkInfo: HashMap<*, *>,
    val appInfo: String,
    val packageName: String,
    val androidId: String?,
    val guid: String,
    val dateFormat: SimpleDateFormat,
)
