/*
 * Contract for running an aggregator request in a coroutine scope the caller supplies and getting
 * back an AggregatorResult.
 */
package app.aggregator

import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import kotlinx.coroutines.CoroutineScope

interface AggregatorRepository {
    suspend fun fetchAggregator(scope: CoroutineScope, requestBuilder: AggregatorRequest): AggregatorResult
}
