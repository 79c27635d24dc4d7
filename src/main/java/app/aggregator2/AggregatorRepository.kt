/*
 * Wraps a list of BFF sub-requests in one nested aggregator request, sends it through the app-wide
 * repository and returns the result unchanged. Errors are reported to ErrorReporter before they
 * are returned, so callers still receive the ResultError and can handle it themselves.
 */
package app.aggregator2

import app.aggregator.AggregatorResult
import app.aggregator.ResultError
import app.aggregator.ResultSuccess
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.shopping.App
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineScope

internal class AggregatorRepository {
    private val aggregatorApi = App.instance.repository

    suspend fun fetchAggregator(
        coroutineScope: CoroutineScope,
        requestList: List<AggregatorRequest.BffRequest>
    ): AggregatorResult {
        // Params gets a fresh ArrayList copy, so later changes to the caller's list do not reach
        // the request.
        val listOfRequest = ArrayList<AggregatorRequest.BffRequest>()
        listOfRequest.addAll(requestList)

        val parameter = AggregatorRequest.Params(listOfRequest)
        val request = AggregatorRequest.Request(parameter)
        val features = AggregatorRequest.Features(request)
        val aggregatorRequest = AggregatorRequest(features)

        val result = aggregatorApi.fetchAggregator(coroutineScope, aggregatorRequest)
        if (result is ResultSuccess) {
            return result
        } else if (result is ResultError) {
            val throwable = result.throwable
            // A throwable that is not an Exception is wrapped in one, with its original message in
            // the text and the throwable itself as the cause.
            ErrorReporter.getInstance().report(
                throwable as? Exception ?: Exception(
                    "AggregatorAPIService error: ${throwable.message}",
                    throwable
                )
            )
            return result
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
