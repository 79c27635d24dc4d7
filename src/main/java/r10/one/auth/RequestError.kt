package r10.one.auth

/**
 * An error indicating that a request has failed.
 */
sealed class RequestError(
    code: ErrorCode, message: String, cause: Throwable? = null
) : Error(code, message, cause)
