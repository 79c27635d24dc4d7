package push.pnp

/**
 * Task to fetch the RP cookie before registering to PNP.
 *
 * @property target PNP device target
 */
class CookieFetchTask(private val target: PushDeviceTarget) : Runnable {
    override fun run() {
        // Does nothing if no analytics handler was available when the target was built.
        target.cookieAnalytics?.run {
            // Success and error handlers receive the same target.
            dispatch(CookieSuccessHandler(target), CookieErrorHandler(target))
        }
    }
}
