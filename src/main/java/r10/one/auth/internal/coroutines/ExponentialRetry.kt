package r10.one.auth.internal.coroutines

/**
 * Helpers for creating and reading [RetryResult] values.
 */

internal fun failureOf(e: Throwable) = e.toFailure()

/**
 * Takes Any?, so the result is typed RetryResult<Any?>.
 */
internal fun successOf(o: Any?) = o.toSuccess()

internal fun Throwable.toFailure(): RetryResult<Nothing> = RetryResult.Failure(this)

internal fun <T> T.toSuccess(): RetryResult<T> = RetryResult.Success(this)

/**
 * Returns the encapsulated value if this instance is a [RetryResult.Success] or `null`
 * if it is a [RetryResult.Failure].
 */
internal fun <T> RetryResult<T>.getOrNull(): T? = when (this) {
    is RetryResult.Success -> value
    is RetryResult.Failure -> null
}

/**
 * Returns the encapsulated value if this instance is a [RetryResult.Success] or throws the encapsulated exception
 * if it is a [RetryResult.Failure].
 */
internal fun <T> RetryResult<T>.getOrThrow(): T = when (this) {
    is RetryResult.Success -> value
    is RetryResult.Failure -> throw error
}

/**
 * Performs the given [block] on the encapsulated [Throwable] exception if this instance is a [RetryResult.Failure].
 * Returns the original `RetryResult` unchanged.
 */
internal fun <T> RetryResult<T>.onFailure(block: (exception: Throwable) -> Unit): RetryResult<T> {
    // The block runs only for Failure, and any exception it throws propagates to the caller.
    if (this is RetryResult.Failure) {
        block(error)
    }
    // Returns the same instance, so calls can be chained.
    return this
}
