package cert

import app.analytics3.TrackingService
import app.errordialog.NetworkErrorHandler

import push.pnp.CookieErrorHandler
import push.pnp.CookieSuccessHandler

import api.ApiError
import api.ApiResult
import api.ErrorHandler

abstract class AbstractRequestHandler {
    constructor()

    constructor(variant: Int)

    public abstract fun execute(
        name: String,
        arguments: List<Any?>
    ): List<Any?>

    public abstract fun dispatch(
        onSuccess: CookieSuccessHandler,
        onError: CookieErrorHandler
    )
    /**
     * A null message or detail means the handler provides none.
     */
    public open fun getErrorMessage(): String? {
        return null
    }

    public open fun getErrorDetail(): String? {
        return null
    }

    // Handlers with a delegate rethrow; otherwise the failure is wrapped as an error result.
    public open fun wrapError(throwable: Throwable): ApiResult {
        // The handler must also be an ErrorHandler, or this cast throws before the delegate check.
        if ((this as ErrorHandler).delegate != null) {
            // With a delegate present, the original throwable propagates unchanged so the delegate
            // sees it.
            throw throwable
        }
        // Without a delegate, the failure becomes an error result, with the throwable kept as the
        // cause.
        return ApiError(NetworkErrorHandler(Exception(throwable)))
    }

    companion object {
        @JvmField
        var sharedInstance: TrackingService? = null
    }
}
