@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.rae

import r10.one.auth.Session
import r10.one.auth.internal.oauth2.OAuth2TokenResponse

/**
 * This template string is kept as the RA cookie request placeholder and is not substituted in this
 * file.
 */
private const val RA_COOKIE_REQUEST: String = "{{artifact.cookie::ra}}"

/**
 * Returns an [Adapter] that fetches RAE access tokens for this session.
 */
public val Session.rae: Adapter
    get() = AdapterImpl(this)

/**
 * Check if an OAuth 2.0 Token Response fulfils the requested scope.
 *
 * @param requestedScope The requested scope value.
 */
public fun OAuth2TokenResponse.validateScope(requestedScope: Set<String>) {
    // The fixed label "RAE" identifies this adapter in any failure raised by the scope check.
    verifyScope("RAE", requestedScope)
}
