/*
 * Holds either an operation's value or the Throwable that ended it.
 */
package r10.one.auth.internal.coroutines

public sealed class RetryResult<out T> {
    public data class Success<T>(val value: T) : RetryResult<T>()
    public data class Failure(val error: Throwable) : RetryResult<Nothing>()
}
