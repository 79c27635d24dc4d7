package com.valvilio.rakutenapi.io.base

/**
 * Listener interface for handling task results.
 */
interface TaskListener<in T> {
    /**
     * Called if task execution successful.
     */
    fun onSuccess(data: T)

    /**
     * Called if task execution failed.
     */
    fun onError(throwable: Throwable)

    /**
     * Called if task execution failed.
     * Provides HTTP specific error details.
     */
    fun onHttpError(statusCode: Int, httpErrorMessage: String)
}
