@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.session

import Ye.CoroutineScope
import r10.one.auth.Client
import r10.one.auth.SessionRequest

/**
 * Builds a SessionProvider from the client; the telemetry tracer is always taken from the client,
 * and the coroutine scope defaults to the client's own scope.
 */
public fun sessionContainer(
    client: Client,
    defaultSessionRequest: SessionRequest = SessionRequest.DEFAULT,
    userPresenceMethod: UserPresenceMethod? = null,
    refreshTtlPercentage: Double = 80.0,
    coroutineScope: CoroutineScope = client.coroutineScope,
): SessionProvider = SessionContainer(
    client = client,
    defaultSessionRequest = defaultSessionRequest,
    userPresenceMethod = userPresenceMethod,
    refreshTtlPercentage = refreshTtlPercentage,
    coroutineScope = coroutineScope,
    telemetryTracer = client.telemetryTracer,
)
