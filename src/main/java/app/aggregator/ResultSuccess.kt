/*
 * Success variant of AggregatorResult, holding a response that had passthrough responses present.
 */
package app.aggregator

import com.valvilio.rakutenapi.model.aggregator.AggregatorResponse

data class ResultSuccess(val responses: AggregatorResponse) : AggregatorResult()
