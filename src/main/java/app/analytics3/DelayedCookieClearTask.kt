package app.analytics3

// Task that starts the delivery of any events sitting in the queue.
internal class DelayedCookieClearTask(private val owner: AnalyticsTracker) : Runnable {

    override fun run() {
        // Only delegates; delivery state lives in the tracker.
        owner.deliverEvents()
    }
}
