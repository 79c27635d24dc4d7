package app.bookmark

/**
 * Takes any Throwable and does nothing with it, for callers that need an error callback.
 */
class ThrowableNoOpHandler : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        // The Throwable parameter is ignored in this implementation
    }
}
