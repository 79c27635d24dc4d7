/*
 * Sealed RequestError base with an optional cause that defaults to null.
 */
package r10.one.auth

sealed class FailedConditionError constructor(
    code: ErrorCode,
    message: String,
    cause: Throwable? = null
) : RequestError(code, message, cause)
