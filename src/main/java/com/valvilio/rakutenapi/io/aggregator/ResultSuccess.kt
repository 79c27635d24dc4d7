package com.valvilio.rakutenapi.io.aggregator

import com.valvilio.rakutenapi.model.aggregator.AggregatorResponse

/**
 * A successful aggregator call: the response carried its list of upstream responses.
 */
data class ResultSuccess(val response: AggregatorResponse) : AggregatorAPIResult() {
    val responses: List<AggregatorResponse.Response>
        get() = response.body?.request?.data?.aggregatorPassthrough?.responses.orEmpty()
}
