package cert

import app.analytics3.TrackingService
import app.errordialog.NetworkErrorHandler

import java.net.HttpCookie

import app.result3.ApiError
import app.result3.ApiResult
import app.result3.ErrorHandler

abstract class AbstractRequestHandler {
    constructor()

    constructor(variant: Int)

    // Handlers that answer no named calls keep this: the result is empty.
    public open fun execute(
        name: String,
        arguments: List<Any?>
    ): List<Any?> = emptyList()

    // Handlers that fetch no cookie keep this: neither callback runs.
    public open fun dispatch(
        onSuccess: (HttpCookie?) -> Unit,
        onError: ((Exception) -> Unit)?
    ) {
    }
    /**
     * A null message or detail means the handler provides none.
     */
    public open fun getErrorMessage(): String? {
        return null
    }

    public open fun getErrorDetail(): String? {
        return null
    }

    // Handlers with a converter rethrow; otherwise the failure is wrapped as an error result.
    public open fun wrapError(throwable: Throwable): ApiResult<Nothing> {
        // The handler must also be an ErrorHandler, or this cast throws before the converter check.
        if ((this as ErrorHandler).converter != null) {
            // With a converter present, the original throwable propagates unchanged so the converter
            // sees it.
            throw throwable
        }
        // Without a converter, the failure becomes an error result, with the throwable kept as the
        // cause.
        return ApiError(NetworkErrorHandler(Exception(throwable)))
    }

    companion object {
        @JvmField
        var sharedInstance: TrackingService? = null
    }
}
