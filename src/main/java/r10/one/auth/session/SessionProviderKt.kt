@file:JvmName("SessionProviderKt")

package r10.one.auth.session

import r10.one.auth.Session
import r10.one.auth.SessionRequestBuilder
import r10.one.auth.toBuilder

/**
 * Calls [SessionProvider.session] with a request built from [SessionProvider.defaultSessionRequest]
 * and modified by [customizeRequestBuilder].
 */
suspend inline fun SessionProvider.sessionWithRequest(
    mediation: SessionMediationOptions,
    customizeRequestBuilder: SessionRequestBuilder.() -> Unit
): Session {
    // Starts from the provider's default request, so the block only needs to change what differs
    // from it.
    val builder = defaultSessionRequest.toBuilder()
    customizeRequestBuilder.invoke(builder)
    // Passes a non-null request, so session() never falls back to defaultSessionRequest for this
    // call.
    return session(mediation, builder.build())
}
