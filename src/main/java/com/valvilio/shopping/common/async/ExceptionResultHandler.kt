/*
 * Base for a chain of handlers: each handler may turn a throwable into a Result itself, and
 * handleException passes the ones it does not handle to the handler set by setNext. At the end of
 * the chain, it wraps them in an Error built from a GMServerError.
 */
package com.valvilio.shopping.common.async

import com.valvilio.shopping.common.network.GMServerError

abstract class ExceptionResultHandler {

    protected abstract var nextExceptionHandler: ExceptionResultHandler?

    abstract fun <T> handleThrowable(throwable: Throwable): Result<T>

    fun <T> handleException(throwable: Throwable): Result<T> {
        return if (nextExceptionHandler != null) {
            nextExceptionHandler?.handleThrowable(throwable) ?: Error(
                GMServerError.fromException(
                    Exception(
                        throwable
                    )
                )
            )
        } else {
            Error(GMServerError.fromException(Exception(throwable)))
        }
    }

    fun setNext(next: ExceptionResultHandler) {
        nextExceptionHandler = next
    }
}
