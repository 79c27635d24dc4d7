package com.valvilio.rakutenapi.io.aggregator

import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.aggregator.AggregatorResponse

import kotlinx.coroutines.CoroutineScope

/**
 * Aggregator API service
 */
interface AggregatorApi {

    // ================ Public ================

    suspend fun getAggregatorAPIResult(
        scope: CoroutineScope,
        aggregatorRequest: AggregatorRequest,
    ): AggregatorAPIResult

    /**
     * Get the aggregator response.
     * @param [aggregatorRequest] [AggregatorRequest] with an endpoint for the feature you want to use.
     * You can add query parameters to an endpoint as well.
     * @param [listener] [TaskListener] callback.
     */
    fun getAggregator(
        scope: CoroutineScope,
        aggregatorRequest: AggregatorRequest,
        listener: TaskListener<AggregatorResponse>,
    )
}
