package shop.top

import app.aggregator.AggregatorResult
import app.aggregator.ResultError
import app.aggregator.ResultSuccess
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.shopping.App
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineScope as LifecycleScope

/**
 * Fetches shop top details via [AggregatorRequest] within [scope].
 * Returns the [AggregatorResult] as received.
 * Reports errors to [ErrorReporter] on failure.
 *
 * Usage:
 * ```kotlin
 * val result = ShopTopDetailsLambda(lifecycleScope, request).invoke()
 * ```
 */
class ShopTopDetailsLambda(
    private val scope: LifecycleScope,
    private val request: AggregatorRequest
) {
    /**
     * Passes the result through unchanged on both branches; the only side effect of failure is the
     * report.
     */
    suspend operator fun invoke(): AggregatorResult {
        // Throws NullPointerException if App.instance has not been set yet.
        val repository = App.instance!!.repository
        return when (val result = repository.fetchAggregator(scope, request)) {
            is ResultSuccess -> result
            is ResultError -> {
                val error = result.throwable
                // The reporter takes an Exception, so a non-Exception Throwable such as an Error
                // is wrapped with the original kept as its cause.
                ErrorReporter.getInstance().report(error as? Exception ?: Exception("ShopTopService.fetchShopTopDetailsAsync error: ${error.message}", error))
                result
            }
        }
    }
}
