/*
 * Error subtype with an optional cause that only this module can construct.
 */
package r10.one.auth

class GuestLoginError internal constructor(
    code: ErrorCode,
    message: String,
    cause: Throwable? = null
) : Error(code, message, cause)
