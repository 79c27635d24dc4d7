/*
 * FailedConditionError subtype that passes its code, message and optional cause straight through.
 */
package r10.one.auth

class UserPresenceRequiredError(
    code: ErrorCode,
    message: String,
    cause: Throwable? = null
) : FailedConditionError(code, message, cause)
