/*
 * Network error subtype that passes its code, message and optional cause unchanged to
 * NetworkError.
 */
package r10.one.auth

class TooManyAttemptsError(
    code: ErrorCode,
    message: String,
    cause: Throwable? = null
) : NetworkError(code, message, cause)
