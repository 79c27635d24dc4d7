/*
 * Logger tagged "Analytics-RAT" that takes the shared debug flag when each instance is built.
 */
package com.valvilio.tech.mobile.analytics.rat

import com.valvilio.tech.mobile.analytics.utils.Logger

internal class RatLogger : Logger(Prefix) {

    init {
        // The flag is read only here, so changing it later does not affect loggers that already
        // exist.
        setDebug(debug)
    }

    companion object {
        private const val Prefix = "Analytics-RAT"
        internal var debug: Boolean = false
    }
}
