package rat.analytics

import kotlin.jvm.functions.Function1
import tracking.EventSink

internal class FlushFailureHandler(
    private val owner: EventTracker,
    private val eventSink: EventSink
) : Function1<Exception, Unit> {
    /**
     * On failure, the tracker is marked not ready and its listener removed. The pending queue is
     * kept, not cleared.
     */
    override fun invoke(err: Exception) {
        owner.ready.set(false)
        eventSink.unregister(EventTracker.listener)
    }
}
