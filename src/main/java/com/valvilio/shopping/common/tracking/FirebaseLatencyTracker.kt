package com.valvilio.shopping.common.tracking

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import timber.log.Timber
import java.util.concurrent.atomic.AtomicInteger

/**
 * <P>
 *     This class is used to measure latency (page opening speed, user transaction response time, etc).
 *     Simply performance monitoring tool by using FirebasePerformance
 * </P>
 */
class FirebaseLatencyTracker constructor(private val screenName: String) {
    private var trace: Trace? = null
    private val count = AtomicInteger()
    var aborted: Boolean = false
        private set

    /**
     * The trace starts as soon as the tracker is built, named after the screen.
     */
    init {
        startTrace(screenName)
    }

    /**
     * Drops the current trace, so later attribute and stop calls have no effect on it
     */
    fun abort() {
        aborted = true
        trace = null
        if (debug) Timber.d("Abort this tracker : $screenName")
    }

    /**
     * If you have mutiple threads with the same tracking button, use this to ensure
     * stop tracking is called once every thread is done, with removeTracking().
     */
    fun addTracking() {
        count.incrementAndGet()
        if (debug) Timber.d("${screenName}Add tracking count : ${count.get()}")
    }

    /**
     * Removes one count added by addTracking() and stops the trace when none is left
     */
    fun removeTracking() {
        count.decrementAndGet()
        if (debug) Timber.d("${screenName}Remove tracking count : ${count.get()}")
        if (count.get() == 0) {
            stopTrace()
        }
    }

    fun putAttribute(attributeName: String, value: String) {
        // Reads the field once, so a concurrent abort() or stopTrace() clearing it cannot null the
        // trace between the check and the calls.
        val performanceTrace = trace
        if (performanceTrace != null) {
            performanceTrace.putAttribute(attributeName, value)

            if (debug) Timber.d(
                "putAttribute() called with: attrName = [" + attributeName
                        + "], value = [" + performanceTrace.getAttribute(attributeName)
                        + "]"
            )
        }
    }

    fun startTrace(name: String) {
        val performance = FirebasePerformance.getInstance()
        // When collection is disabled the trace stays null, and every other method then does
        // nothing.
        if (performance.isPerformanceCollectionEnabled) {
            trace = FirebasePerformance.startTrace(name)
            if (debug) Timber.d("Start trace : $name")
        }
    }

    fun stopTrace() {
        // Stops only once every addTracking() has been matched by removeTracking(); while the
        // count is above zero this call does nothing.
        if (trace == null || count.get() != 0) return

        if (debug) Timber.d("Stop trace : $screenName")

        trace?.stop()
        trace = null
    }

    companion object {
        private val debug: Boolean
            get() = false
    }
}
