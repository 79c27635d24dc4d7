@file:JvmName("AggregatorRequestKt")

package com.valvilio.rakutenapi.model.aggregator

/**
 * Provides a default, empty value for query params.
 */
internal val DEFAULT_QUERY_PARAMS: AggregatorRequest.QueryParams =
        object : AggregatorRequest.QueryParams {}
