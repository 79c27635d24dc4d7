/*
 * Module-internal RequestError that passes error in the slot where FailedConditionError passes its
 * message.
 */
package r10.one.auth

class InvalidClientError internal constructor(
    code: ErrorCode,
    error: String,
    cause: Throwable? = null
) : RequestError(code, error, cause)
