/*
 * One link in an exception-handler chain: retrofit HttpExceptions go to the subclass's
 * handleHttpException, while every other throwable passes to the next handler through
 * handleException.
 */
package com.valvilio.shopping.common.async

import retrofit2.HttpException

abstract class BaseHttpExceptionResultHandlerImpl : ExceptionResultHandler() {

    override var nextExceptionHandler: ExceptionResultHandler? = null

    override fun <T> handleThrowable(throwable: Throwable): Result<T> {
        return if (throwable is HttpException) {
            handleHttpException(throwable)
        } else {
            handleException(throwable)
        }
    }

    protected abstract fun <T> handleHttpException(exception: HttpException): Result<T>
}
