/*
 * EKycError subtype that forwards its code, error text and optional cause unchanged.
 */
package r10.one.auth

class UnknownError(
    code: ErrorCode,
    error: String,
    cause: Throwable? = null
) : EKycError(code, error, cause)
