/*
 * Reads every queued payload and, if there are any, marks a request in flight and cancels a
 * pending retry. It then posts the payloads in one OkHttp call traced through Firebase
 * Performance. The response callback runs DeliverySuccessTask or DeliveryFailureHandler, and both
 * of them clear the in-flight flag.
 */
package app.analytics3

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import app.netutil.ResponseCallback
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Date
import kotlin.text.Charsets

// Task that sends all queued payloads to RAT in one request.
internal class PayloadUploadTask(private val owner: AnalyticsTracker) : Runnable {

    override fun run() {
        val requestInFlight = owner.requestInFlight
        val logger = owner.logger

        val events = try {
            owner.eventQueue.getAllPayloads()
        } catch (e: Exception) {
            // Error occurred reading database for data payloads
            logger.debugWithException(e, "An error occurred while retrieving payload from database.")
            // A read failure releases the flag and schedules a retry instead of sending.
            requestInFlight.set(false)
            owner.scheduleRetry()
            return
        }

        if (events.count() == 0) {
            // We have no events in the queue - exit
            return
        }

        // This is set before the call is enqueued and stays set until one of the callbacks clears
        // it.
        requestInFlight.set(true)

        // Cancel any pending retry
        owner.retryFuture?.cancel(true)

        logger.debug(
            "RAT PAYLOAD ->\n%s",
            events.toString()
        )

        logger.debug(
            "Starting request to send %d events to RAT",
            events.count()
        )

        val client = owner.client
        // The body is the collection's toString() after a fixed form-style key, encoded as UTF-8.
        val body = "cpkg_none=$events".toByteArray(Charsets.UTF_8)
        val headers = Headers.Builder().add("Date", Date()).build()
        val request = Request.Builder()
            .url(client.url)
            .headers(headers)
            .post(body.toRequestBody("text/plain; charset=UTF-8".toMediaType()))
            .build()
        // The success path receives events.size, the number of payloads sent, as the count of rows
        // to delete.
        FirebasePerfOkHttpClient.enqueue(
            client.httpClient.newCall(request),
            ResponseCallback({ DeliverySuccessTask(owner, events.size).run() }, DeliveryFailureHandler(owner, events))
        )
    }
}
