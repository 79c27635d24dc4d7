/*
 * Stores serialized RAT event payloads in a closable queue and sends them in batches of BATCH_SIZE
 * through the HTTP client. A fixed-rate task on scheduledExecutor calls checkAndDeliver, which
 * goes on only when no request is in flight, the queue holds events and the network is connected;
 * deliverPayload then takes a batch and sendRecords posts it. On success the batch is dropped from
 * the queue and the cached eventCount is lowered, and on failure the count is reset to -1 so it is
 * read from the queue again. requestExecuting is the shared flag that keeps one request in flight,
 * and the queue is closed 30 seconds after a check finds nothing to send.
 */
package com.valvilio.tech.mobile.analytics

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.valvilio.tech.mobile.analytics.utils.NetworkUtil
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.max
import kotlin.random.Random

/**
 * Handles backend logic for storing and sending RAT events.
 */
internal class RealRatBackend(
    private val eventPayloadQueue: ClosableQueue<String>,
    private val executor: ExecutorService,
    private val client: RatHttpClient,
    strategy: SchedulingStrategy?,
    context: Context,
    private val network: NetworkUtil = NetworkUtil(context)
) : RatBackend() {

    @VisibleForTesting
    internal var scheduledExecutor = ScheduledThreadPoolExecutor(10)
    @VisibleForTesting
    internal var scheduledTask: ScheduledFuture<*>? = null
    private var queueCloseTask: ScheduledFuture<*>? = null
    internal var testNetworkDelay: Long? = null
    private val logger = AnalyticsLogger()
    /**
     * Back-off interval in milliseconds while offline; it starts at 30 000 and returns to that
     * value whenever the network is found connected.
     */
    internal val currDelay = AtomicLong(30 * 1000L)
    /**
     * Set when a delivery check finds no network; addPayload reads it to restart the normal
     * schedule once connectivity returns.
     */
    internal val offline = AtomicBoolean(false)
    /**
     * Assigning a new strategy cancels and replaces the recurring task right away, so the new
     * interval applies without waiting for the old one to fire.
     */
    override var schedulingStrategy: SchedulingStrategy =
        strategy ?: RealSchedulingStrategy.DEFAULT
        set(strategy) {
            field = strategy
            scheduleRecurringDelivery(strategy)
        }

    @VisibleForTesting
    internal var requestExecuting = AtomicBoolean(false)

    // -1 means unknown and when queried, will check db for number of records.
    private var eventCount = AtomicInteger(-1)

    init {
        registerNetworkCallback()
        // Cancelled recurring tasks are removed from the executor's queue at once instead of
        // staying there until their delay expires.
        scheduledExecutor.removeOnCancelPolicy = true

        // The custom setter does not run for the property initializer, so the first recurring task
        // has to be scheduled here.
        scheduleRecurringDelivery(this.schedulingStrategy)
    }

    override fun addPayload(payload: String?) {
        payload?.let {
            // The queue write runs on the executor, so the caller's thread does not wait on it.
            executor.submit {
                eventPayloadQueue.add(payload)
                // An unknown count (-1) stays unknown, so the next check reads it from the queue.
                eventCount.updateAndGet { if (it < 0) it else it + 1 }

                // Adding an event while marked offline but now connected restarts the normal
                // schedule instead of waiting out the backed-off interval.
                if (offline.get() && network.isConnected()) {
                    currDelay.set(30 * 1000L)
                    offline.set(false)
                    scheduleRecurringDelivery(schedulingStrategy)
                }
            }
        }
    }

    override fun cancelScheduledTask() {
        scheduledTask?.cancel(true)
    }

    override fun scheduleSingleDelivery(strategy: SchedulingStrategy) {
        val delay = RealSchedulingStrategy.clampDelay(strategy)
        logger.debug("scheduling delivery in %d seconds", delay)
        try {
            scheduledExecutor.schedule(
                { checkAndDeliver() },
                delay * 1000L,
                if (testNetworkDelay != null) null else TimeUnit.MILLISECONDS
            )
        } catch (e: Exception) {
            RealAnalyticsManager.errorCallback?.invoke(
                AnalyticsException(
                    "Failed to schedule single delivery.",
                    e
                )
            )
        }
    }

    // Check if a request can be executed, check if there is any data, check network connection
    internal fun checkAndDeliver() {
        // Locking eventCount makes the check and the setting of requestExecuting a single step
        // against concurrent scheduled calls, so two tasks cannot both start a delivery.
        synchronized(eventCount) {
            if (!canSendRequest()) return
            if (!hasEventsToDeliver()) return
            if (!checkNetworkOrReschedule()) return
            // Set before submitting, so a check that fires while deliverPayload waits for an
            // executor thread skips instead of starting a second request.
            requestExecuting.set(true)
            executor.submit { deliverPayload() }
        }
    }

    /**
     * Encodes the data before it is sent.
     */
    private fun encodePayload(data: String): ByteArray = "cpkg_none=$data".toByteArray()

    private fun scheduleRecurringDelivery(
        schedulingStrategy: SchedulingStrategy,
        networkDelay: Long? = null
    ) {
        // The existing recurring task is cancelled first, so only one recurring delivery is
        // scheduled from here.
        scheduledTask?.cancel(true)

        val delay = RealSchedulingStrategy.clampDelay(schedulingStrategy) * 1000L
        // Worked example: a clamped delay of 0 seconds gives 0 ms, which is raised to 100 ms so
        // the fixed-rate period stays positive.
        val defaultDelay = max(100L, delay)
        try {
            // The first run uses networkDelay when one is given, which checkNetworkOrReschedule
            // passes as the previous back-off interval; the period is the strategy delay unless
            // testNetworkDelay overrides it.
            scheduledTask = scheduledExecutor.scheduleAtFixedRate(
                { checkAndDeliver() },
                networkDelay ?: defaultDelay,
                testNetworkDelay ?: defaultDelay,
                TimeUnit.MILLISECONDS
            )
        } catch (e: Exception) {
            RealAnalyticsManager.errorCallback?.invoke(
                AnalyticsException(
                    "Failed to schedule recurring delivery.",
                    e
                )
            )
        }
    }

    internal fun sendRecords(records: Collection<String>) {
        logger.debug("Starting request to send %d events to RAT", records.size)
        // records.toString() gives the bracketed, comma-separated form, such as [a, b], and
        // encodePayload prefixes it with cpkg_none= and converts it to UTF-8 bytes.
        val encoded = encodePayload(records.toString())
        client.sendPostRequest(encoded,
            { response ->
                if (response.isSuccessful) {
                    // requestExecuting stays true until notifyDeliverySuccess finishes its drop on
                    // the executor.
                    notifyDeliverySuccess(records.size)
                } else {
                    logger.debug("Failed to deliver %d events to RAT", records.size)
                    // -1 makes the next hasEventsToDeliver read the size from the queue again; the
                    // batch is not dropped here.
                    eventCount.set(-1)
                    requestExecuting.set(false)
                }
            },
            { error ->
                logger.errorWithCause(error, "Failed to deliver %d events to RAT", records.size)
                eventCount.set(-1)
                requestExecuting.set(false)
            }
        )
    }

    internal fun canSendRequest(): Boolean {
        if (requestExecuting.get()) {
            logger.debug("Skipping request delivery because there already is a request in flight")
            return false
        }
        return true
    }

    internal fun hasEventsToDeliver(): Boolean {
        // A negative count means unknown, so the real size is read from the queue and cached.
        if (eventCount.get() <= -1) eventCount.set(eventPayloadQueue.size())

        return if (eventCount.get() <= 0) {
            logger.debug("Skipping request delivery there are no events to deliver to RAT")
            requestExecuting.set(false)
            // With nothing to send, the close timer is armed so the queue can be released after 30
            // idle seconds.
            scheduleQueueClose()
            false
        } else {
            true
        }
    }

    internal fun checkNetworkOrReschedule(): Boolean =
        if (network.isConnected()) {
            offline.set(false)
            currDelay.set(30 * 1000L)
            true
        } else {
            logger.debug("Rescheduling deliver due to no network connection.")
            val oldRate = currDelay.get()
            // Worked example: from 30 000 ms with a random draw of 4, the new delay is 60 000 + 5
            // 000 = 65 000 ms; Random.nextInt(30) + 1 adds between 1 and 30 seconds of jitter.
            currDelay.set(oldRate * 2 + ((Random.nextInt(30) + 1) * 1000L))

            offline.set(true)
            // The recurring task is rebuilt with oldRate as its first delay, so the next check
            // comes after the previous back-off interval.
            scheduleRecurringDelivery(schedulingStrategy, oldRate)
            false
        }

    // Retrieve data from db and deliver to the RAT endpoint
    @VisibleForTesting
    internal fun deliverPayload() {
        val payload = try {
            // If the read fails, the in-flight flag is cleared so later checks can try again, and
            // the close timer is armed.
            eventPayloadQueue.take(BATCH_SIZE)
        } catch (e: Exception) {
            RealAnalyticsManager.errorCallback?.invoke(
                AnalyticsException(
                    "An error occurred while retrieving payload from database.",
                    e
                )
            )
            logger.errorWithCause(e, "An error occurred while retrieving payload from database.")
            requestExecuting.set(false)
            scheduleQueueClose()
            return
        }
        // If a request has a payload size of 0, don't deliver that request
        if (payload.size == 0) {
            // Clearing the flag lets the next scheduled check try again.
            requestExecuting.set(false)
            return
        }
        requestExecuting.set(true)

        // Cancel queue closing since we have a new request in flight
        cancelQueueClose()

        logger.debug("RAT PAYLOAD ->\n%s", payload.toString())
        sendRecords(payload)
    }

    // Called on delivery success to acknowledge delivery and delete from database
    @VisibleForTesting
    internal fun notifyDeliverySuccess(dataSize: Int) {
        executor.submit {
            logger.debug("Successfully delivered %d events to RAT", dataSize)
            // When drop reports false the true count is unknown, so it is reset to -1 and read
            // again on the next check.
            if (eventPayloadQueue.drop(dataSize)) {
                // Worked example: a cached count of 20 after a batch of 16 becomes 4, so the next
                // check sends without querying the queue.
                eventCount.addAndGet(-1 * dataSize)
                logger.debug(
                    "Deleted %d events from event db, %d events remaining ",
                    dataSize,
                    eventCount.get()
                )
            } else {
                logger.warn("Failed to delete %d events from event db", dataSize)
                eventCount.set(-1)
            }

            // Cleared only after the drop, so no new delivery can start until the delivered
            // records have been handled.
            requestExecuting.set(false)
        }
    }

    /**
     * After 30 seconds, if there are no requests in flight, close queue
     */
    @VisibleForTesting
    internal fun scheduleQueueClose() {
        // A new close task is scheduled only when none exists or the last one has finished or been
        // cancelled, so at most one is pending.
        if (queueCloseTask == null || queueCloseTask!!.isDone) {
            try {
                queueCloseTask = scheduledExecutor.schedule({
                    // The flag is checked again when the timer fires, so a delivery that started
                    // meanwhile keeps the queue open.
                    if (!requestExecuting.get()) eventPayloadQueue.close()
                }, DATABASE_CLOSE_DELAY_MS, TimeUnit.MILLISECONDS)
            } catch (e: Exception) {
                RealAnalyticsManager.errorCallback?.invoke(
                    AnalyticsException(
                        "Failed to schedule Queue closing.",
                        e
                    )
                )
            }
        }
    }

    // Cancel queue closing, useful when we have a new request in flight
    private fun cancelQueueClose() {
        queueCloseTask?.cancel(true)
    }

    private fun registerNetworkCallback(retry: Int = 0) {
        try {
            network.register()
        } catch (e: Exception) {
            // Registration is tried twice in all, and only the second failure is reported through
            // errorCallback.
            if (retry < 1) registerNetworkCallback(1)
            else RealAnalyticsManager.errorCallback?.invoke(
                AnalyticsException(
                    "Network callback registration failed",
                    e
                )
            )
        }
    }

    companion object {
        /**
         * Number of records requested from the queue for each request.
         */
        private const val BATCH_SIZE = 16
        private const val DATABASE_CLOSE_DELAY_MS: Long = 30 * 1000
    }
}
