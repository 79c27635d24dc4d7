/*
 * NetworkError subtype that only this module can construct; cause defaults to null.
 */
package r10.one.auth

class InvalidServerResponseError internal constructor(
    code: ErrorCode,
    message: String,
    cause: Throwable? = null
) : NetworkError(code, message, cause)
