package r10.one.auth.internal.coroutines

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Compresses all available elements in this [ReceiveChannel] into a smaller [ReceiveChannel].
 * This might be used if the rate of elements being emitted is significantly faster than
 * the amount of elements needed to be consumed.
 */
public fun <T> ReceiveChannel<T>.compress(
    coroutineScope: CoroutineScope,
    timeoutBeforeCancellingCurrent: Duration = 50.milliseconds,
    compress: (T, T) -> T,
): ReceiveChannel<T> {
    // Rendezvous channel: a send completes only when a consumer takes the value.
    val resultChannel = Channel<T>()

    coroutineScope.launch {
        /**
         * Closes [resultChannel] with the given cause and cancels this coroutine.
         */
        fun onClosed(cause: Throwable?) {
            resultChannel.close(cause)
            cancel()
        }

        // Suspends until the first element arrives, so the result channel stays empty until the
        // source produces something.
        val firstElement = receiveCatching()
        if (firstElement.isClosed) {
            onClosed(firstElement.exceptionOrNull())
            return@launch
        }

        var finalValue = firstElement.getOrThrow()
        while (true) {
            val nextElement = tryReceive()
            when {
                nextElement.isClosed -> {
                    resultChannel.send(finalValue)
                    onClosed(nextElement.exceptionOrNull())
                    return@launch
                }
                // A non-null value is folded in immediately, so every element already buffered
                // collapses into one before anything is sent.
                nextElement.getOrNull() != null -> {
                    finalValue = compress.invoke(finalValue, nextElement.getOrThrow())
                    continue
                }
            }

            val valueToSend = finalValue
            // Sending runs in its own job so this loop can keep receiving while the consumer is
            // slow to take the value.
            val sendJob = launch {
                resultChannel.send(valueToSend)
            }

            // The next element arrives while the send may still be pending; if that send is
            // cancelled, the element is combined with the value being sent, so nothing is lost.
            val compressFrom = receiveCatching()
            when {
                compressFrom.isClosed -> {
                    sendJob.join()
                    onClosed(compressFrom.exceptionOrNull())
                    return@launch
                }
            }

            // Give the pending send a limited time before it is cancelled
            withTimeoutOrNull(timeoutBeforeCancellingCurrent) {
                sendJob.join()
            }

            // Without this cancel, a stale value could still be delivered after a newer combined
            // value exists.
            sendJob.cancel()

            val combineResult = if (!sendJob.isCancelled) {
                compressFrom.getOrThrow()
            } else {
                compress.invoke(finalValue, compressFrom.getOrThrow())
            }
            finalValue = combineResult
        }
    }

    return resultChannel
}
