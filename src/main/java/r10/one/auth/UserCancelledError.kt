package r10.one.auth

/**
 * The end user cancelled the flow (closed the browser or quit the authentication).
 */
class UserCancelledError internal constructor(
    code: ErrorCode,
    message: String,
    cause: Throwable? = null
) : Error(code, message, cause)
