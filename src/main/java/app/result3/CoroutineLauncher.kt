/*
 * Runs a suspending block in a scope and context, by default GlobalScope and Dispatchers.IO, and
 * routes the outcome to one of three callbacks. runBlock turns the block's value into ApiSuccess,
 * or into Idle when the coroutine is no longer active by the time it returns, and turns exceptions
 * into ApiError. launch then calls onSuccess, onError or onCancel to match that result.
 */
package app.result3

import app.errordialog.NetworkErrorHandler
import java.util.concurrent.ExecutionException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CoroutineLauncher(
    private val scope: CoroutineScope = GlobalScope,
    private val coroutineContext: CoroutineContext = Dispatchers.IO,
) {
    private suspend fun <T> runBlock(block: suspend () -> T): ApiResult<T> =
        withContext(coroutineContext) {
            try {
                // A result that arrives after the scope was cancelled is reported as Idle.
                ApiSuccess(block()).takeIf { coroutineContext.isActive } ?: Idle
            } catch (execution: ExecutionException) {
                // Unwraps ExecutionException so the reported message comes from the underlying
                // cause.
                toFailure(execution.cause)
            } catch (e: Exception) {
                toFailure(e)
            }
        }

    /**
     * Keeps only the message; a null throwable or message becomes "Unknown error".
     */
    private fun toFailure(e: Throwable?): ApiError {
        val error =
            NetworkErrorHandler(
                Exception(e?.message ?: "Unknown error"),
            )
        return ApiError(error)
    }

    fun <T> launch(
        block: suspend () -> T,
        onSuccess: (T) -> Unit,
        onError: (NetworkErrorHandler) -> Unit = IgnoreErrorHandler(),
        onCancel: () -> Unit = CancelHandler(),
    ): Job {
        return scope.launch(
            coroutineContext,
        ) {
            // Callbacks run inside the launched coroutine, so on the IO dispatcher by default.
            when (val apiResult = runBlock(block)) {
                is ApiSuccess -> onSuccess(apiResult.value)
                is ApiError -> onError(apiResult.error)
                Idle -> onCancel()
            }
        }
    }
}
