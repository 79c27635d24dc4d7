package app.aggregator

/**
 * The outcome of an aggregator call: [ResultSuccess] or [ResultError].
 */
sealed class AggregatorResult
