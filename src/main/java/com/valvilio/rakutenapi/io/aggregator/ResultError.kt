package com.valvilio.rakutenapi.io.aggregator

/**
 * A failed aggregator call, carrying the cause.
 */
data class ResultError(val throwable: Throwable) : AggregatorAPIResult()
