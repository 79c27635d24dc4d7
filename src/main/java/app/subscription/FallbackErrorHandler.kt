package app.subscription

import com.valvilio.shopping.common.async.ExceptionResultHandler
import com.valvilio.shopping.common.async.Result

/**
 * Last handler of the chain, used when the handlers before it do not apply.
 */
class FallbackErrorHandler : ExceptionResultHandler() {
    override var nextExceptionHandler: ExceptionResultHandler? = null

    // Nothing handles the throwable past this point, so it is rethrown unchanged.
    override fun <T> handleThrowable(throwable: Throwable): Result<T> = throw throwable
}
