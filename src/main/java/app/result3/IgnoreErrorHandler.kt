package app.result3

import app.errordialog.NetworkErrorHandler

/**
 * Default error handler that ignores errors.
 */
class IgnoreErrorHandler : (NetworkErrorHandler) -> Unit {
    /**
     * Empty body: any error passed here is dropped.
     */
    override fun invoke(error: NetworkErrorHandler) {}
}
