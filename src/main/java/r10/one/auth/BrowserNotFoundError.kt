package r10.one.auth

/**
 * No browser that can show the authorization page is installed or enabled.
 */
class BrowserNotFoundError internal constructor(
    code: ErrorCode,
    message: String,
    cause: Throwable? = null
) : Error(code, message, cause)
