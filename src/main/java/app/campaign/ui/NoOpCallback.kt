package app.campaign.ui

/**
 * Callback with the required shape that deliberately does nothing.
 */
internal class NoOpCallback : (Int, List<*>, B0.u_2) -> Unit {
    override fun invoke(p1: Int, p2: List<*>, p3: B0.u_2) {
        // Intentionally ignores all arguments.
    }
}
