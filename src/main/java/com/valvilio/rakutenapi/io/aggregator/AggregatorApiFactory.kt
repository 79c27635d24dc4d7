package com.valvilio.rakutenapi.io.aggregator

/**
 * Aggregator API factory
 */
object AggregatorApiFactory {

    // ================ Public ================

    /**
     * Creates an implementation of [AggregatorApi].
     * @param [baseUrl] Base endpoint of API.
     * @param [membClientId] API client ID.
     * @param [membApikey] API key / access token.
     */
    fun createAggregatorApi(
        baseUrl: String,
        membClientId: String,
        membApikey: String,
    ): AggregatorApi = AggregatorApiRetrofitImpl(baseUrl, membClientId, membApikey)
}
