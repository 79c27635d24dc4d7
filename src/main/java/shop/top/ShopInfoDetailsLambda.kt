package shop.top

import app.aggregator.AggregatorResult
import app.aggregator.ResultError
import app.aggregator.ResultSuccess
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.shopping.App
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches shop info details via [AggregatorRequest] within [CoroutineScope].
 * Returns the [AggregatorResult] as received.
 * Reports errors to [ErrorReporter] on failure.
 *
 * Usage:
 * ```kotlin
 * val result = ShopInfoDetailsLambda(coroutineScope, request).invoke()
 * ```
 */
class ShopInfoDetailsLambda(
    private val scope: CoroutineScope,
    private val request: AggregatorRequest
) {
    /**
     * Same contract as ShopTopDetailsLambda but takes a plain CoroutineScope; the result is
     * returned as received even on error.
     */
    suspend operator fun invoke(): AggregatorResult {
        // Fails with NullPointerException when App.instance is null.
        val repository = App.instance!!.repository
        return when (val result = repository.fetchAggregator(scope, request)) {
            is ResultSuccess -> result
            is ResultError -> {
                val error = result.throwable
                // Non-Exception throwables are wrapped so the reporter still receives the original
                // as the cause.
                ErrorReporter.getInstance().report(error as? Exception ?: Exception("ShopTopService.retrieveShopInfoDetails error: ${error.message}", error))
                result
            }
        }
    }
}
