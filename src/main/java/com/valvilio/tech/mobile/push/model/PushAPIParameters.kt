package com.valvilio.tech.mobile.push.model

/**
 * Model containing necessary parameters to make requests.
 */
data class PushAPIParameters(
    /**
     * Something which shows that current access is permitted or not.
     */
    val exchangeToken: String?,
    /**
     * An identifier issued in order to identify the subscriber as a service provider.
     */
    val clientId: String?,
    /**
     * An access key issued in order to identify the subscriber.
     */
    val clientSecret: String?
)
