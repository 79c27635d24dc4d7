package r10.one.auth.providers

import r10.one.auth.Cookie
import r10.one.auth.session.SessionMediationOptions

/**
 * Legacy cookie provider.
 *
 * Serves the cookies mapped to their RA ([validRa], [allRa], [ra]) and the single rz cookie ([rz]).
 *
 * **/
interface LegacyCookieProvider {
    /**
     * Holds only entries that are currently valid, unlike allRa, which returns a Result per RA
     * including failures.
     */
    val validRa: Map<String, Cookie>

    /**
     * Identifiers accepted as serviceId by ra.
     */
    val serviceIds: Set<String>
    /**
     * Current rz value without fetching; the suspend rz overload fetches it with mediation and may
     * fail.
     */
    val rz: Cookie?

    /** Returns cookie mapped to its RA. */
    suspend fun allRa(mediation: SessionMediationOptions): Map<String, Result<Cookie>>

    /** Fetches cookie for a given RA, similar to the serviceId concept. */
    suspend fun ra(
        serviceId: String,
        mediation: SessionMediationOptions
    ): Result<Cookie>?

    /** Fetches the rz cookie. */
    suspend fun rz(mediation: SessionMediationOptions): Result<Cookie>
}
