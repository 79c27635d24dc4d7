/*
 * NetworkError subtype with a public constructor and an optional cause.
 */
package r10.one.auth

class IOError constructor(
    code: ErrorCode,
    message: String,
    cause: Throwable? = null
) : NetworkError(code, message, cause)
