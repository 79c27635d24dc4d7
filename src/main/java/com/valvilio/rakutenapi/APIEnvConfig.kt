/*
 * Holds process-wide SDK settings in one singleton: a staging switch that picks which gateway base
 * URL r2p2Domain returns, plus an optional proxy and user agent.
 */
package com.valvilio.rakutenapi

import java.net.Proxy

object APIEnvConfig {
    // Unset until a value is assigned; reads as false while unset
    private var useStagingValue: Boolean? = null

    var useStaging: Boolean
        get() = useStagingValue ?: false
        set(value) {
            useStagingValue = value
        }

    /**
     * Evaluated on every read, so changing useStaging affects all later reads.
     */
    val r2p2Domain: String
        get() = if (useStaging) {
            "https://stg-gateway-api-r2p2.recommend.valvilio.co.jp"
        } else {
            "https://gateway-api-r2p2.recommend.valvilio.co.jp"
        }

    var proxy: Proxy? = null
    var userAgent: String? = null
}
