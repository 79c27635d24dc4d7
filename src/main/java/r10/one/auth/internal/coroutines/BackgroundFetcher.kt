/*
 * Fetches one value in the background as soon as the object is built, and keeps it for later
 * readers. The launched job runs a retry loop over the provider, with each attempt capped at 60 s.
 * Only a successful value is published into a state flow, which awaitValue and valueOrNull read.
 * Readers get the cached value at once, or wait up to 30 s for it and otherwise fail with
 * TimeoutError. close cancels the job but publishes nothing.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.internal.coroutines

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import r10.one.auth.ErrorCode
import r10.one.auth.GuestLoginError
import r10.one.auth.NetworkError
import r10.one.auth.TimeoutError
import r10.one.auth.UserCancelledError
import java.io.Closeable
import r10.one.auth.internal.Log as InternalLog

/**
 * BackgroundFetcher performs a fetch to a provider and caches it for later retrieval. Failures are non critical.
 */
internal class BackgroundFetcher<T>(
    private val resourceName: String,
    coroutineScope: CoroutineScope = BackgroundJobScope,
    private val provider: suspend () -> T
) : Awaitable<T>, Closeable {

    /**
     * Null means no value yet; the only assignment is in the background job, and only for a
     * non-null result.
     */
    private val completedValue = MutableStateFlow<T?>(null)

    /**
     * The job starts at construction, so fetching begins before any caller asks; runCatching keeps
     * its exceptions from reaching the scope's handler.
     */
    private val backgroundJob = coroutineScope.launch {
        runCatching {
            "Initial obtaining $resourceName in background (on startup)"
                .also { Log.d("r10.one.auth.core", it) }
                .also { listener?.logReceived(it) }

            initialRetryGet()?.also { value -> completedValue.value = value }
        }
    }

    private suspend fun fetchFromProvider(): T {
        // withTimeout throws TimeoutCancellationException, an Exception subclass, so a slow
        // attempt lands in the generic catch and is retried.
        return withTimeout(60000) {
            provider()
        }
    }

    private suspend fun initialRetryGet(): T? {
        // In the worst case there are three 60 s timeouts plus two 500 ms waits, about 181 s in
        // total.
        val maxRetries = 3
        val waitInterval = 500L
        val name = "Background-$resourceName"

        var current = 1
        var result: RetryResult<T>
        while (true) {
            (
                when (current) {
                    1 -> "* [$name] Logic try $current"
                    else -> "* [$name] Logic try $current after $waitInterval ms"
                }
            ).also { listener?.let { l -> l.logReceived(it) } }
                .also { InternalLog.d("r10.one.auth.retry") { it } }
            try {
                result = fetchFromProvider().asSuccessResult()
                break
            } catch (error: StopRetryException) {
                Log.w("r10.one.auth.core", "Failed obtaining $resourceName in background (on startup) on attempt $current", error)
                result = error.wrapped.asFailureResult()
                break
            } catch (error: NetworkError) {
                Log.w("r10.one.auth.core", "Failed obtaining $resourceName in background (on startup) on attempt $current", error)
                result = error.asFailureResult()
                break
            } catch (error: GuestLoginError) {
                Log.w("r10.one.auth.core", "Failed obtaining $resourceName in background (on startup) on attempt $current", error)
                result = error.asFailureResult()
                break
            } catch (error: UserCancelledError) {
                Log.w("r10.one.auth.core", "Failed obtaining $resourceName in background (on startup) on attempt $current", error)
                result = error.asFailureResult()
                break
            } catch (error: Exception) {
                Log.w("r10.one.auth.core", "Failed obtaining $resourceName in background (on startup) on attempt $current", error)
                // Example: attempts 1 and 2 fail and each waits 500 ms; a failure at current = 3
                // ends the loop with that error.
                if (current >= maxRetries) {
                    result = error.asFailureResult()
                    break
                }
                delay(waitInterval)
                current++
            }
        }
        // A null return leaves completedValue unset, so awaitValue callers wait until their
        // timeout.
        return result.getOrNull()
    }

    override suspend fun awaitValue(): T {
        // The 30 s wait is independent of the fetch's own timeouts, so a fetch that is still
        // retrying can outlast it and produce TimeoutError IDTO0006.
        return completedValue.value
            ?: withTimeoutOrNull(30000) {
                // Suspends until a value has been published, then reads it.
                while (completedValue.first { result -> result != null } == null) {
                }
                completedValue.first { result -> result != null }
            }
            ?: throw TimeoutError(ErrorCode.IDTO0006, "Timeout while waiting for background fetching of $resourceName")
    }

    override fun close() {
        // After cancellation no value is published, so pending awaitValue calls still wait out
        // their 30 s.
        backgroundJob.cancel()
    }

    /**
     * Never suspends; it returns null while the fetch is running, after it failed, or after close.
     */
    override fun valueOrNull(): T? = completedValue.value
}
