/*
 * Sealed base type for the success and error outcomes returned by getAggregatorAPIResult.
 */
package com.valvilio.rakutenapi.io.aggregator

sealed class AggregatorAPIResult
