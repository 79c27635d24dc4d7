package com.valvilio.rakutenapi.io.aggregator

import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.aggregator.AggregatorResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit API service
 */
interface AggregatorService {

    // ================ Public ================

    @POST("globalichiba/aggregatorRequest/v1")
    suspend fun postAggregatorRequest(
        @Body aggregatorRequest: AggregatorRequest,
    ): AggregatorResponse
}
