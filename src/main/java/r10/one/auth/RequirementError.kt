package r10.one.auth

/**
 * An error raised when a requirement is not met.
 */
internal class RequirementError(code: ErrorCode, message: String, cause: Throwable? = null) :
    EKycError(code, message, cause)
