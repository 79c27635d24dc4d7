/*
 * Failure variant of AggregatorResult, holding the throwable that fetchAggregator built or caught.
 */
package app.aggregator

data class ResultError(val throwable: Throwable) : AggregatorResult()
