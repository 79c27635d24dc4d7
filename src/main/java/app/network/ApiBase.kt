/*
 * Runs suspend tasks on the IO dispatcher and hands back their outcome either through a callback
 * or as a Kotlin Result. execute launches the task in the given scope, then posts success, HTTP
 * failure or any other failure to the listener on the Main dispatcher. executeTask instead
 * suspends the caller, wraps the outcome and logs any failure.
 */
package app.network

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

internal abstract class ApiBase() {
    companion object {
        @JvmStatic
        fun <Result> execute(
            scope: CoroutineScope,
            task: suspend CoroutineScope.() -> Result?,
            listener: ResultCallback<Result>
        ) {
            scope.launch(Dispatchers.IO) {
                try {
                    val result = task()
                    @Suppress("UNCHECKED_CAST")
                    scope.launch(Dispatchers.Main) { listener.onSuccess(result as Result) }
                } catch (error: Throwable) {
                    // For HTTP failures the message is the response's error body text, otherwise
                    // it is the exception message; either one falls back to an empty string.
                    val errorMessage = if (error is HttpException) error.response()?.errorBody()?.string() ?: "" else error.message ?: ""
                    scope.launch(Dispatchers.Main) {
                        if (error is HttpException) listener.onHttpError(
                            error.code(),
                            errorMessage
                        )
                        else listener.onError(error)
                    }
                }
            }
        }
    }

    suspend fun <R : Any> executeTask(
        scope: CoroutineScope,
        task: suspend CoroutineScope.() -> R?
    ): Result<R?> {
        val result = runCatching { withContext(Dispatchers.IO) { task.invoke(scope) } }
        if (result.isFailure) result.exceptionOrNull()
            ?.let { Log.d("BaseAsync", "Fail to complete executeTask: $it") }
        return result
    }
}
