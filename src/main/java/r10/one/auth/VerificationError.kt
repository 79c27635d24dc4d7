/*
 * EKycError subtype that forwards its code, message and optional cause unchanged.
 */
package r10.one.auth

class VerificationError(
    code: ErrorCode,
    message: String,
    cause: Throwable? = null
) : EKycError(code, message, cause)
