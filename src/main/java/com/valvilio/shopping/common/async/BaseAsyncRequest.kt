/*
 * Runs a suspending block on the chosen dispatcher and turns its outcome into a Result: Success if
 * it finishes while the context is still active, Cancel if that context was cancelled meanwhile,
 * or Error carrying a GMServerError built from the thrown exception. performRequest launches this
 * work in the scope and routes the Result to one of three callbacks.
 */
package com.valvilio.shopping.common.async

import com.android.volley.VolleyError
import com.valvilio.shopping.common.network.GMServerError

import java.util.concurrent.ExecutionException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BaseAsyncRequest(
    private val scope: CoroutineScope = GlobalScope,
    private val coroutineContext: CoroutineContext = Dispatchers.IO
) {

    /**
     * Catching exception at coroutine scope.
     */
    internal suspend fun <T> execute(block: suspend () -> T): Result<T> =
        withContext(coroutineContext) {
            try {
                val result = Success(block.invoke())
                // coroutineContext here is the context of the withContext scope
                if (coroutineContext.isActive) result else Cancel
            } catch (e: ExecutionException) {
                // ExecutionException is unwrapped so the error is built from its cause rather than
                // from the wrapper.
                toErrorResult(e.cause)
            } catch (e: Exception) {
                toErrorResult(e)
            }
        }

    fun <T> performRequest(
        block: suspend () -> T,
        onSuccess: (T) -> Unit = {},
        onError: (GMServerError) -> Unit = {},
        onCancel: () -> Unit = {}
    ) = scope.launch(coroutineContext) {
        // The callbacks run on coroutineContext, which defaults to Dispatchers.IO rather than the
        // main thread.
        when (val result = execute(block)) {
            is Success<T> -> onSuccess.invoke(result.data)
            is Cancel -> onCancel.invoke()
            is Error -> onError.invoke(result.error)
        }
    }

    private fun toErrorResult(throwable: Throwable?): Error {
        // Other throwables, including null, are wrapped so GMServerError.fromVolleyError always gets a
        // VolleyError.
        val volleyError = (throwable as? VolleyError) ?: VolleyError(throwable)
        val serverError = GMServerError.fromVolleyError(volleyError)
        return Error(serverError)
    }

}
