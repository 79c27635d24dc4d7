package r10.one.auth

/**
 * An error indicating that a request has been denied.
 */
internal class RequestDeniedError(code: ErrorCode, message: String, cause: Throwable? = null) :
    Error(code, message, cause)
