package r10.one.auth

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import r10.one.auth.annotations.InternalIdSdkApi
import r10.one.auth.internal.coroutines.BackgroundJobScope
import r10.one.auth.telemetry.TelemetryTracerContainer

interface Client {

    /** The client id */
    val clientId: String

    /**
     * Reading this property may throw ServiceDiscoveryError, so callers must be ready to catch it
     * rather than treat it as a plain value.
     */
    @get:Throws(ServiceDiscoveryError::class)
    val serviceConfiguration: ServiceConfiguration

    val securityPolicy: SecurityPolicy

    val telemetryTracer: TelemetryTracerContainer

    /**
     * Defaults to the shared BackgroundJobScope; an implementation may override it to run its jobs
     * elsewhere.
     */
    @InternalIdSdkApi
    val coroutineScope: CoroutineScope
        get() = BackgroundJobScope

    suspend fun session(request: SessionRequest): Session

    // Mediation is not supported unless a client overrides this
    suspend fun session(pendingSession: PendingSession): Session {
        // Calling this on a client that does not override it always throws NotImplementedError.
        TODO("This client does not support mediation")
    }

    // Mediation is not supported unless a client overrides this
    suspend fun session(
        request: SessionRequest,
        activity: FragmentActivity,
        options: MediationOptions
    ) {
        TODO("This client does not support mediation")
    }
}
