/*
 * Base for handlers that convert a throwable into an ApiResult: an HttpException goes to the
 * subclass's mapHttpError, and any other throwable goes to the inherited wrapError.
 */
package app.result3

import app.subscription.FallbackErrorHandler
import cert.AbstractRequestHandler
import retrofit2.HttpException

abstract class ErrorHandler : AbstractRequestHandler() {
    var converter: FallbackErrorHandler? = null

    fun <T> mapError(throwable: Throwable): ApiResult<T> {
        return if (throwable is HttpException) {
            return mapHttpError(throwable)
        } else {
            wrapError(throwable)
        }
    }

    abstract fun <T> mapHttpError(exception: HttpException): ApiResult<T>
}
