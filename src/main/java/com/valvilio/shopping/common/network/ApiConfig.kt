package com.valvilio.shopping.common.network

/**
 * Keys the app sends to the API gateway.
 */
object ApiConfig {

    /** This object itself, for callers written against a singleton accessor. */
    val instance: ApiConfig get() = this

    /** The apiKey of calls made without a signed-in member. */
    val anonymousApiKey: String
        @JvmName("anonymousApiKey") get() = "YOUR_ANONYMOUS_API_KEY"

    fun getAnonymousApiKey(): String = anonymousApiKey

    /** The auth key of the aggregator search API (Taiwan). */
    const val SEARCH_AUTHKEY_AGGREGATOR_API_TW = "YOUR_SEARCH_AUTHKEY"
}
