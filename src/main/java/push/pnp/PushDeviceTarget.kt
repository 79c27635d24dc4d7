package push.pnp

import app.analytics3.TrackingService
import cert.AbstractRequestHandler
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * Device target holding the analytics handler used to fetch the rpCookie.
 */
class PushDeviceTarget {
    val cookieAnalytics: AbstractRequestHandler?
    val executor: ScheduledExecutorService
    var holder: DeviceTargetHolder? = null
    val logger = PushLogger(PushDeviceTarget::class.java.simpleName)

    init {
        // Read only when the shared handler is unset, so it may be set by the time it is copied
        // below.
        if (AbstractRequestHandler.sharedInstance == null) {
            // Reading the field forces TrackingService to load
            TrackingService.names
        }

        cookieAnalytics = AbstractRequestHandler.sharedInstance
        // Single thread, so scheduled work runs one task at a time.
        executor = Executors.newSingleThreadScheduledExecutor()
    }
}
