/*
 * Retrofit service with one suspending POST that sends an AggregatorRequest as the request body
 * and returns the decoded AggregatorResponse.
 */
package app.aggregator

import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.aggregator.AggregatorResponse
import retrofit2.http.Body
import retrofit2.http.POST

internal interface AggregatorApi {
    @POST("globalichiba/aggregatorRequest/v1")
    suspend fun postAggregatorRequest(
        @Body aggregatorRequest: AggregatorRequest
    ): AggregatorResponse
}
