/*
 * Network error raised when service discovery fails, recording the endpoint involved.
 */
package r10.one.auth

class ServiceDiscoveryError(
    code: ErrorCode,
    message: String,
    val endpoint: String,
    cause: Throwable?,
) : NetworkError(code, message, cause)
