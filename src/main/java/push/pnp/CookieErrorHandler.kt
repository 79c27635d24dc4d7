package push.pnp

/**
 * Handler for error during request for rp cookie.
 *
 * @property target PNP device target
 */
class CookieErrorHandler(private val target: PushDeviceTarget) : (Exception) -> Unit {
    /**
     * Only logs; registration is not attempted without a cookie.
     */
    override fun invoke(e: Exception) {
        target.logger.error(e, "Failed to fetch rpCookie from analytics")
    }
}
