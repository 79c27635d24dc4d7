package com.valvilio.rakutenapi.io.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * A helper class to simplify coroutines execution.
 */
abstract class BaseAsync {

    /**
     * Executes the task, given as coroutine, asynchronously within a new coroutine scope.
     * Results accepted via provided listener.
     *
     * @param task coroutine function to be executed.
     * @param listener callback function to derive the results from consumer context.
     */
    suspend fun <T> executeTask(task: suspend CoroutineScope.() -> T, listener: TaskListener<T>?) {
        // Suspends until every coroutine launched below has finished, including the main-thread
        // listener call, so the caller resumes only after the listener has run.
        coroutineScope {
            dispatchTask(this, task, listener)
        }
    }

    /**
     * Dispatches the coroutine execution to specific scope.
     * The function is called and executed within given scope.
     *
     * @param scope coroutine scope.
     * @param task coroutine function to be executed.
     * @param listener callback function to derive the results from consumer context.
     */
    fun <T> dispatchTask(
        scope: CoroutineScope,
        task: suspend CoroutineScope.() -> T,
        listener: TaskListener<T>?
    ) {
        scope.launch(context = Dispatchers.IO) {
            try {
                val result = task()
                // Launched on the outer scope, so the listener runs on the main thread once the IO
                // work is done.
                scope.launch(context = Dispatchers.Main) {
                    listener?.onSuccess(result)
                }
            } catch (error: Throwable) {
                // TODO LOG
                var httpErrorMessage = ""
                if (error is HttpException) {
                    // The error body is read here on the IO dispatcher because reading it is
                    // blocking I/O, and the stream can be consumed only once.
                    val body = error.response()?.errorBody()
                    if (body != null) {
                        httpErrorMessage = body.string()
                    }
                } else {
                    httpErrorMessage = error.message ?: ""
                }

                scope.launch(context = Dispatchers.Main) {
                    if (error is HttpException) {
                        listener?.onHttpError(error.code(), httpErrorMessage)
                    } else {
                        listener?.onError(error)
                    }
                }
            }
        }
    }

    /**
     * Executes given coroutine and returns wrapped [Result] object.
     */
    suspend fun <T> executeTaskCatching(
        scope: CoroutineScope,
        task: suspend CoroutineScope.() -> T
    ): Result<T> {

        val result =
            try {
                // The task gets the caller's scope as its receiver, not the withContext scope, but
                // it still runs on the IO dispatcher.
                Result.success(withContext(Dispatchers.IO) { task(scope) })
            } catch (err: Throwable) {
                Result.failure(err)
            }
        result.exceptionOrNull()?.let {
            // TODO LOG
            "Fail to complete executeTask: $it"
            return Result.failure(it)
        }

        return result
    }


}
