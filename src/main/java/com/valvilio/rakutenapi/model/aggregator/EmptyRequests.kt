package com.valvilio.rakutenapi.model.aggregator

/**
 * Holds the shared default payload that SubRequest's secondary constructor uses for queryParams
 * and body.
 */
object EmptyRequests {
    /**
     * This is an anonymous QueryParams with no members, and a single instance is reused
     * everywhere.
     */
    val EMPTY: AggregatorRequest.QueryParams = object : AggregatorRequest.QueryParams {}
}
