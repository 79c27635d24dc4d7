/*
 * Declares CardError, an EKycError with a code, a message and an optional cause.
 */
package r10.one.auth

public class CardError constructor(code: ErrorCode, message: String, cause: Throwable? = null) : EKycError(code, message, cause) {}
