/*
 * Thrown inside withRetry to stop retrying and fail with the wrapped error.
 */
package r10.one.auth.internal.coroutines

internal class StopRetryException(val wrapped: Throwable) : RuntimeException(wrapped)
