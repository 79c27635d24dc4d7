/*
 * Holds a Firebase Performance trace named after a screen. The trace starts at construction, but
 * only while performance collection is enabled; otherwise trace stays null and stopTrace returns
 * at once.
 */
package app.tracking

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.application.AppStateMonitor
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.util.Clock
import java.util.concurrent.atomic.AtomicInteger

class ScreenTrace(screenName: String) {
    val activeSpans = AtomicInteger()
    var trace: Trace? = null

    init {
        if (FirebasePerformance.getInstance().isPerformanceCollectionEnabled) {
            trace = Trace(
                screenName,
                TransportManager.getInstance(),
                Clock(),
                AppStateMonitor.getInstance(),
                GaugeManager.getInstance()
            )
            trace!!.start()
        }
    }

    fun discardTrace() {
        trace = null
    }

    fun stopTrace() {
        // Stopping waits until activeSpans is zero, and trace is cleared afterwards, so a trace
        // stops at most once; after discardTrace it is never stopped.
        if (trace == null || activeSpans.get() != 0) {
            return
        }

        trace?.stop()
        trace = null
    }
}
