package app.analytics3

import app.netutil.BaseLogger

/**
 * This is a internal utility class.
 * This logs debug related logs to LogCat conditionally based on the toggle property
 * [debugEnabled]. By default, it is set to `false`.
 */
internal class AnalyticsLogger : BaseLogger("Analytics") {
    companion object {
        /**
         * This property is responsible for conditionally logging debug info. By default,
         * it is set to `false`.
         */
        var debugEnabled = false
    }

    init {
        // debugEnabled is read only when the logger is built, so changing it affects only loggers
        // created afterwards.
        enabled = debugEnabled
    }
}
