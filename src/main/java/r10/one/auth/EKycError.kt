/*
 * Sealed base for eKYC errors, each with an ErrorCode, a message and an optional cause.
 */
package r10.one.auth

public sealed class EKycError(
    code: ErrorCode,
    message: String,
    cause: Throwable? = null
) : Error(code, message, cause)
