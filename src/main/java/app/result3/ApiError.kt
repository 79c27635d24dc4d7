/*
 * Failure case of ApiResult, carrying the error handler describing it.
 */
package app.result3

import app.errordialog.NetworkErrorHandler

data class ApiError(val error: NetworkErrorHandler) : ApiResult<Nothing>() {
    override fun toString(): String = "Error(error=$error)"
}
