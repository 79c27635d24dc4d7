package r10.one.auth

/**
 * An error thrown on network operations that have exceeded their maximum timeout.
 *
 * @param code the [ErrorCode] of this error.
 * @param message the error message.
 * @param cause an optional cause, can be null.
 */
class TimeoutError(
    code: ErrorCode,
    message: String,
    cause: Throwable? = null
): NetworkError(code, message, cause)
