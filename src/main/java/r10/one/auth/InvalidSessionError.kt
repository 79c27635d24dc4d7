/*
 * RequestError that, unlike InvalidClientError, has a public constructor.
 */
package r10.one.auth

class InvalidSessionError constructor(
    code: ErrorCode,
    error: String,
    cause: Throwable? = null
) : RequestError(code, error, cause)
