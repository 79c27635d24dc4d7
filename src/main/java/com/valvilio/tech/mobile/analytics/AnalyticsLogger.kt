package com.valvilio.tech.mobile.analytics

import com.valvilio.tech.mobile.analytics.utils.Logger

/**
 * Logger of the analytics SDK, using the "Analytics" tag.
 * @constructor Creates a log util component for analytics SDK
 */
internal class AnalyticsLogger : Logger("Analytics") {

    /**
     * Each logger copies the companion flag when it is built; loggers built before setDebug keep
     * the old value.
     */
    init { this.setDebug(debug) }

    companion object {
        private var debug = false

        internal fun setDebug(flag: Boolean) { debug = flag }
    }
}
