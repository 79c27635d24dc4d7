/*
 * Module-internal RequestError that passes error where FailedConditionError passes its message.
 */
package r10.one.auth

class InvalidParameterError internal constructor(
    code: ErrorCode,
    error: String,
    cause: Throwable? = null
) : RequestError(code, error, cause)
