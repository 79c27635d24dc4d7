package r10.one.auth

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import r10.one.auth.annotations.InternalIdSdkApi
import r10.one.auth.internal.coroutines.BackgroundJobScope
import r10.one.auth.telemetry.TelemetryTracer
import android.content.Context
import r10.one.auth.idtoken.IDToken
import r10.one.auth.idtoken.StandardClaim
import r10.one.auth.internal.HmacSha512
import r10.one.auth.internal.base64.base64UrlSafe
import r10.one.auth.providers.DebugFeedbackMethod
import java.security.Key
import java.util.concurrent.TimeUnit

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

    val telemetryTracer: TelemetryTracer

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

public var sessionListener: DebugFeedbackMethod? = null

/**
 * builds the library's standard [Client] implementation
 */
public fun defaultClient(
    context: Context,
    block: DefaultClientBuilder.() -> Unit
): Client {
    // The block runs before build, so build sees every setting the caller made.
    return DefaultClientBuilder()
        .apply(block)
        .build(context)
}

/**
 * The default maximum age in seconds (365 days)
 */
@InternalIdSdkApi
public fun getMaxAge(activity: FragmentActivity): Long = TimeUnit.DAYS.toSeconds(365)

/**
 * Provides a hashed string identifier for an ID token by signing its selected claims.
 *
 * The hashed identifier is derived from an agreed set of stable [StandardClaim] claims
 * from the ID token's `claims` map.
 * Missing claims contribute `null` values.
 */
public fun IDToken.identifier(
    claims: Set<StandardClaim>,
    metadataKey: Key
): String {
    // Claims are joined in the set's iteration order, so the same claims in a different order give
    // a different identifier. A missing or non-string claim becomes "name:null", for example
    // "[sub:null]".
    val message = claims.joinToString(separator = ",") {
        "$it:${this.claims[it.toString()] as? String}"
    }
    // The bracketed message is HMAC-SHA512 signed with metadataKey, then base64 URL-safe encoded,
    // so the identifier changes if the key changes.
    return HmacSha512(metadataKey)
        .sign("[$message]".toByteArray(Charsets.UTF_8))
        .base64UrlSafe()
}

/**
 * Performs a session request with the mediation options configured by [block]
 */
public suspend fun Client.session(
    request: SessionRequest,
    activity: FragmentActivity,
    block: MediationOptionsBuilder.() -> Unit
): Unit = session(request, activity, MediationOptionsBuilder().apply(block).build())
