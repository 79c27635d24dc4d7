package r10.one.auth

/**
 * Represents network/connectivity errors.
 */
sealed class NetworkError(code: ErrorCode, message: String, cause: Throwable? = null): Error(code, message, cause)
