package r10.one.auth

/**
 * An error that was returned by a server
 *
 * @property statusCode The HTTP status of a response
 * @property errorCode A server-specific error code
 */
internal class ServerError(
    code: ErrorCode,
    val statusCode: Int,
    cause: Throwable? = null,
    message: String,
    val errorCode: String? = null
) : NetworkError(code, message, cause)
