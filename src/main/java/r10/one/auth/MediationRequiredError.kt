package r10.one.auth

/**
 * Thrown if a request needs to be mediated before it can complete.
 */
class MediationRequiredError(code: ErrorCode, error: String, cause: Throwable? = null): FailedConditionError(code, error, cause)
