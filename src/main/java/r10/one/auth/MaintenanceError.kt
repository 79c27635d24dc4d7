/*
 * Error type for maintenance conditions, built from an error code, a message and an optional
 * cause.
 */
package r10.one.auth

class MaintenanceError internal constructor(code: ErrorCode, error: String, cause: Throwable? = null) : EKycError(code, error, cause)
