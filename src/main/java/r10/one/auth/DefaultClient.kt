/*
 * Implements the client: it returns stored sessions, starts mediation to get new ones, and turns a
 * pending session from mediation into a stored session. A background fetcher loads the service
 * configuration on the given coroutine scope, and each session path waits for it before building a
 * SessionImpl. Storage is in-memory or secure, chosen once from the security policy.
 * findSession(request) reads metadata and tokens from that storage, and
 * findSession(pendingSession) writes them. Each public session call runs inside its own telemetry
 * span, made current in the OpenTelemetry coroutine context, and ends that span in a finally
 * block.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.security.keystore.UserNotAuthenticatedException
import androidx.annotation.VisibleForTesting
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import io.opentelemetry.api.trace.StatusCode
import io.opentelemetry.context.Context as OtelContext
import io.opentelemetry.extension.kotlin.asContextElement
import java.net.URISyntaxException
import java.security.UnrecoverableKeyException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import r10.one.auth.idtoken.IDToken
import r10.one.auth.internal.AndroidKeystore
import r10.one.auth.internal.JsonKeys
import r10.one.auth.internal.Log
import r10.one.auth.internal.SDKKeyStore
import r10.one.auth.internal.browser.BrowserDescriptor
import r10.one.auth.internal.browser.CustomTabManager
import r10.one.auth.internal.browser.selectBrowser
import r10.one.auth.internal.coroutines.BackgroundFetcher
import r10.one.auth.internal.coroutines.BackgroundJobScope
import r10.one.auth.internal.openid.authorization.AuthService
import r10.one.auth.internal.openid.authorization.AuthorizationRequest
import r10.one.auth.internal.openid.authorization.AuthorizationResponse
import r10.one.auth.internal.openid.authorization.Clock
import r10.one.auth.internal.openid.authorization.SystemClock
import r10.one.auth.internal.refreshIntelligently
import r10.one.auth.network.throwIfError
import r10.one.auth.telemetry.SdkLevel
import r10.one.auth.telemetry.SpanNames
import r10.one.auth.telemetry.TelemetryTracer
import r10.one.auth.telemetry.endWithOk
import r10.one.auth.telemetry.injectOtelContext
import r10.one.auth.telemetry.logToSpan
import r10.one.auth.telemetry.traceException
import r10.one.auth.telemetry.traceRequest
import r10.one.auth.telemetry.traceResponse
import kotlin.sequences.sequence
import kotlin.sequences.SequenceScope

/**
 * The TTL percentage is only handed to hasTtlPercentageLeft when deciding whether to refresh. The
 * keyStore parameter is only used to build the AndroidKeyProvider for secure storage; the session
 * paths below pass AndroidKeystore directly.
 */
@PublishedApi
internal class DefaultClient(
    @property:PublishedApi internal val context: Context,
    override val clientId: String,
    @property:PublishedApi internal val storedSessionRefreshTtlPercentage: Double,
    provider: ServiceConfigurationProvider,
    override val securityPolicy: SecurityPolicy,
    override val coroutineScope: CoroutineScope = BackgroundJobScope,
    internal val httpClient: HttpClient,
    override val telemetryTracer: TelemetryTracer,
    keyStore: SDKKeyStore = AndroidKeystore
) : Client {
    /**
     * The provider's get is passed as a function reference. The serviceConfiguration getter reads
     * the value without waiting, through valueOrNull, while awaitServiceConfiguration suspends on
     * awaitValue.
     */
    private val serviceConfigurationFetcher =
        BackgroundFetcher(
            resourceName = "service configuration",
            coroutineScope,
            provider.let { it::get }
        )

    /**
     * The choice is made once, at construction. With persistenceDisabledForTesting set, sessions
     * go to an InMemorySession and are gone with the object. Otherwise a SecureSession is used,
     * whose key provider takes its grace period and its user-presence switch from the same policy.
     */
    @PublishedApi
    @VisibleForTesting
    internal val storage: Storage =
        if (securityPolicy.persistenceDisabledForTesting) {
            InMemorySession()
        } else {
            SecureSession(
                context = context,
                keyProvider =
                    AndroidKeyProvider(
                        context = context,
                        keyStore = keyStore,
                        gracePeriod = securityPolicy.userPresenceGracePeriod,
                        disableUserPresence = securityPolicy.userPresenceDisabled
                    )
            )
        }

    /**
     * This getter does not suspend. If the fetcher holds no value yet, or its fetch produced none,
     * it throws ServiceDiscoveryError IDSD0002. Callers that may run before loading finishes
     * should use awaitServiceConfiguration instead.
     */
    override val serviceConfiguration: ServiceConfiguration
        @Throws(ServiceDiscoveryError::class)
        get() = serviceConfigurationFetcher.valueOrNull() ?: throw ServiceDiscoveryError(
            ErrorCode.IDSD0002,
            "The service configuration was not available",
            "",
            null
        )

    /**
     * Rebuilds a stored session for a request. Every stored metadata record is checked with
     * checkReusability against this client id, the request and the keystore's metadata key. Among
     * the matches, the record with the greatest lastRefreshedTime wins. For example, matches
     * refreshed at 1000 and 2000 yield the 2000 one. The refresh token, ID token and kid are then
     * read under keys derived from that record.
     */
    internal fun findSession(
        request: SessionRequest,
        config: ServiceConfiguration,
        sessionStore: Storage,
        keyStore: SDKKeyStore
    ): Session {
        try {
            // getMetadataKey is evaluated inside the filter, so it runs once for each stored
            // session rather than once per call.
            val sessionSchema =
                sessionStore.fetchAllSessions()
                    .filter { session ->
                        session.checkReusability(
                            requestedClientId = clientId,
                            request = request,
                            metadataKey = keyStore.getMetadataKey(context)
                        )
                    }
                    .maxByOrNull { session -> session.lastRefreshedTime }

            val sessionObject =
                sessionSchema?.let { sessionObject ->
                    val refreshTokenJson = sessionStore.fetch(sessionObject.refreshTokenKey())
                    val idTokenString = sessionStore.fetch(sessionObject.idTokenKey())
                    val kid = sessionStore.fetch(sessionObject.kidKey())

                    // All three entries must exist. The message names each missing one in order,
                    // so a store missing the refresh token and the kid reports "refreshToken,
                    // kid".
                    if (refreshTokenJson == null || idTokenString == null || kid == null) {
                        val missingKeys = sequence<String> {
                            yieldIfNull(refreshTokenJson, "refreshToken")
                            yieldIfNull(idTokenString, "idToken")
                            yieldIfNull(kid, "kid")
                        }.joinToString(", ")

                        throw MediationRequiredError(
                            ErrorCode.IDMR0001,
                            "Session could not be constructed. Values missing from session storage: $missingKeys"
                        )
                    }

                    SessionImpl(
                        context = context,
                        serviceConfiguration = config,
                        request = request,
                        refreshToken = JsonKeys.ignoreUnknownKeys.decodeFromString(Token.serializer(), refreshTokenJson),
                        clientId = clientId,
                        idToken = IDToken(idTokenString),
                        kid = kid,
                        sessionMetadata = sessionObject,
                        sessionStore = sessionStore,
                        coroutineScope = coroutineScope,
                        httpClient = httpClient,
                        telemetryTracer = telemetryTracer,
                        keyStore = keyStore
                    )
                }

            // A null value here means no stored record passed the reusability check, which is a
            // separate case from a record whose entries are incomplete.
            return sessionObject
                ?: throw MediationRequiredError(
                    ErrorCode.IDMR0002,
                    "Session object could not be constructed"
                )
        } catch (e: NullPointerException) {
            // Clear all cached session data.
            val keys = sessionStore.keys()
            for (key in keys) {
                sessionStore.remove(key)
            }
            // Every key has been removed by this point, so the next call finds no session, and the
            // caller must mediate again.
            throw MediationRequiredError(ErrorCode.IDMR0003, "Unexpected error during session build: a variable returned null. Application's session storage cleared.", cause = e)
        } catch (e: UnrecoverableKeyException) {
            // The keystore keys are invalidated before storage is wiped. This resets both the key
            // material and the stored entries, so neither is left behind from the unreadable
            // state.
            keyStore.invalidateKeys(context)
            val keys = sessionStore.keys()
            for (key in keys) {
                sessionStore.remove(key)
            }
            throw MediationRequiredError(ErrorCode.IDMR0004, "Keys could not be retrieved from the device's keystore. Application's session storage cleared.", cause = e)
        }
    }

    /**
     * Returns a stored session without any UI. The configuration is awaited first because
     * SessionImpl needs it, then the session is looked up and refreshed if its remaining TTL is
     * too low. A UserNotAuthenticatedException becomes UserPresenceRequiredError IDUP0001. Any
     * other exception is recorded on the span and rethrown unchanged.
     */
    override suspend fun session(request: SessionRequest): Session {
        val span = telemetryTracer.createSpan(
            SpanNames.SESSION,
            SdkLevel.LOW_LEVEL,
            clientId
        )

        return try {
            // asContextElement carries the current OpenTelemetry context across coroutine
            // suspensions. makeCurrent().use limits the span's scope to this block and closes it
            // even when the block throws.
            withContext(OtelContext.current().asContextElement()) {
                span.makeCurrent().use {
                    val config = awaitServiceConfiguration()
                    val session = findSession(request, config, storage, AndroidKeystore)

                    session.refreshIfNeeded()
                    span.setStatus(StatusCode.OK)
                    session
                }
            }
        } catch (e: Exception) {
            // The Android keystore raises UserNotAuthenticatedException when a key that needs user
            // authentication is used outside its validity window.
            throw if (e is UserNotAuthenticatedException) {
                UserPresenceRequiredError(
                    ErrorCode.IDUP0001,
                    "User presence is required to request a session",
                    cause = e
                ).traceException(span)
            } else {
                e.traceException(span)
            }
        } finally {
            // Runs on success and on failure, so the span is always ended.
            span.end()
        }
    }

    /**
     * Starts interactive mediation and returns nothing. The result is delivered later through the
     * options.complete pending intent, which travels inside the service intent's extras. Unlike
     * the other session calls, this one does not map user-authentication failures to user-presence
     * errors.
     */
    override suspend fun session(
        request: SessionRequest,
        activity: FragmentActivity,
        options: MediationOptions
    ) {
        val span = telemetryTracer.createSpan(
            SpanNames.SESSION_WITH_MEDIATION,
            SdkLevel.LOW_LEVEL,
            clientId
        )
        try {
            withContext(OtelContext.current().asContextElement()) {
                span.makeCurrent().use {
                    val packageManager = context.packageManager
                    // selectBrowser returning null means no usable browser was found. That is
                    // reported as IDBN0001 before any key is created or intent is built.
                    val browser: BrowserDescriptor = selectBrowser(packageManager)
                        ?: throw BrowserNotFoundError(
                            ErrorCode.IDBN0001,
                            "Browser required to request a session is either not installed or disabled"
                        ).logToSpan(span)

                    // A new AuthService and CustomTabManager are built for each call, around the
                    // browser chosen above.
                    val authService = AuthService(browser)
                    val tabManager = CustomTabManager(activity, browser)

                    startOpenIDConnectFlow(
                        activity = activity,
                        authService = authService,
                        customTabManager = tabManager,
                        request = request,
                        options = options
                    )
                    span.setStatus(StatusCode.OK)
                }
            }
        } catch (e: Exception) {
            throw e.traceException(span)
        } finally {
            span.end()
        }
    }

    /**
     * Turns the result of mediation into a usable session. findSession persists the tokens and
     * metadata first. Legacy preference files are then cleared if a migration was in progress. The
     * configuration is awaited last, before the SessionImpl is built. No TTL refresh is done here,
     * unlike session(request).
     */
    override suspend fun session(pendingSession: PendingSession): Session {
        val span = telemetryTracer.createSpan(
            SpanNames.PENDING_SESSION,
            SdkLevel.LOW_LEVEL,
            clientId
        )
        return try {
            withContext(OtelContext.current().asContextElement()) {
                span.makeCurrent().use {
                    val androidKeystore = AndroidKeystore
                    val metadata = findSession(
                        pendingSession,
                        storage,
                        SystemClock.INSTANCE,
                        androidKeystore
                    )

                    val legacyCredentialsToMigrate = pendingSession.request.legacyCredential
                    // if legacyCredential is migrating we need to remove the legacy SPs
                    if (legacyCredentialsToMigrate?.isMigrating == true) {
                        span.addEvent("flowLegacyLoginSuccess")
                        // The KTX edit block applies its changes asynchronously by default. Both
                        // preference files end up empty, not deleted.
                        with(context) {
                            val legacyAutoLoginToken = getSharedPreferences(
                                "jp.co.valvilio.sdtd.user.login_state",
                                Context.MODE_PRIVATE
                            )
                            val legacyUserCred = getSharedPreferences(
                                "user_legacy",
                                Context.MODE_PRIVATE
                            )
                            legacyAutoLoginToken.edit {
                                clear()
                            }
                            legacyUserCred.edit {
                                clear()
                            }
                        }
                        Log.i("r10.one.auth.core") {
                            "Legacy credentials used to mediate, removed old credentials"
                        }
                        span.addEvent("flowLegacyLoginCredentialsRemoved")
                    }

                    val config = awaitServiceConfiguration()
                    // Built straight from the pending session's values rather than read back from
                    // storage. The metadata still comes from findSession, so later lookups find
                    // the same record.
                    val session = SessionImpl(
                        context = context,
                        serviceConfiguration = config,
                        request = pendingSession.request,
                        refreshToken = pendingSession.refreshToken,
                        clientId = clientId,
                        idToken = IDToken(pendingSession.idToken),
                        kid = pendingSession.kid,
                        sessionMetadata = metadata,
                        sessionStore = storage,
                        coroutineScope = coroutineScope,
                        httpClient = httpClient,
                        telemetryTracer = telemetryTracer,
                        keyStore = androidKeystore
                    )
                    span.setStatus(StatusCode.OK)
                    session
                }
            }
        } catch (e: Exception) {
            // The same mapping as in session(request), but with code IDUP0002, so callers can tell
            // which operation needed user presence.
            throw if (e is UserNotAuthenticatedException) {
                UserPresenceRequiredError(
                    ErrorCode.IDUP0002,
                    "User presence is required to convert a pending session",
                    cause = e
                ).traceException(span)
            } else {
                e.traceException(span)
            }
        } finally {
            span.end()
        }
    }

    /**
     * Skips network work while hasTtlPercentageLeft reports enough time left, compared against
     * storedSessionRefreshTtlPercentage. Otherwise it calls refreshIntelligently. Only
     * InvalidSessionError is turned into MediationRequiredError IDMR0005, which is recorded on the
     * span. Other failures from the refresh pass through traceException unchanged.
     */
    private suspend fun Session.refreshIfNeeded() {
        val span = telemetryTracer.createSpan(
            SpanNames.REFRESH_IF_NEEDED,
            SdkLevel.LOW_LEVEL
        )
        try {
            withContext(OtelContext.current().asContextElement()) {
                span.makeCurrent().use {
                    val hasEnoughTtl = hasTtlPercentageLeft(storedSessionRefreshTtlPercentage)

                    if (hasEnoughTtl) {
                        span.addEvent("flowSessionHasEnoughTtlLeft")
                        span.endWithOk()
                    } else {
                        try {
                            refreshIntelligently()
                            span.endWithOk()
                        } catch (invalidSessionError: InvalidSessionError) {
                            throw MediationRequiredError(
                                ErrorCode.IDMR0005,
                                "Stored app session cannot be refreshed"
                            ).logToSpan(span)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            throw e.traceException(span)
        } finally {
            span.end()
        }
    }

    /**
     * Suspends until the fetcher finishes. A throwable of type Error raised while waiting is
     * wrapped in ServiceDiscoveryError IDSD0001 and kept as the cause. Other exceptions are not
     * caught here.
     */
    internal suspend fun awaitServiceConfiguration(): ServiceConfiguration {
        @Suppress("TooGenericExceptionCaught")
        return try {
            serviceConfigurationFetcher.awaitValue()
        } catch (e: Error) {
            throw ServiceDiscoveryError(
                ErrorCode.IDSD0001,
                "Failed to load service configuration while waiting for response",
                "",
                e
            )
        }
    }

    /**
     * Persists a pending session and returns its metadata. The scope always includes openid. The
     * ID token identifier is computed over the core identity claims using the keystore's metadata
     * key. A foreign-token identifier is only set when the request has a federated token, and is
     * null otherwise. The clock parameter lets tests fix lastRefreshedTime.
     */
    @VisibleForTesting
    internal fun findSession(
        pendingSession: PendingSession,
        storage: Storage,
        clock: Clock,
        keyStore: SDKKeyStore
    ): SessionMetadata {
        val authenticator = keyStore.getMetadataKey(context)
        val federatedToken = pendingSession.request.federatedToken

        val sessionMetadata =
            SessionMetadata(
                clientId = clientId,
                scope = pendingSession.request.scopeWithOpenId(),
                idTokenIdentifier =
                IDToken(pendingSession.idToken).identifier(
                    claims = SessionMetadata.ID_TOKEN_CORE_IDENTITY_CLAIMS,
                    metadataKey = authenticator
                ),
                foreignTokenIdentifier =
                federatedToken?.identifier(
                    claims = SessionMetadata.CLAIMS_FOR_FEDERATED_TOKEN_HMAC,
                    metadataKey = authenticator
                ),
                lastRefreshedTime = clock.currentTimeMillis
            )

        // Every storage key comes from the new metadata, through the same accessors
        // findSession(request) uses to read them back. The refresh token and the metadata are
        // stored as JSON, and the ID token and kid as raw strings.
        storage.save(
            key = sessionMetadata.refreshTokenKey(),
            value = JsonKeys.ignoreUnknownKeys.encodeToString(Token.serializer(), pendingSession.refreshToken)
        )

        storage.save(key = sessionMetadata.idTokenKey(), value = pendingSession.idToken)

        storage.save(key = sessionMetadata.kidKey(), value = pendingSession.kid)

        storage.save(
            key = sessionMetadata.metadataKey(),
            value = JsonKeys.ignoreUnknownKeys.encodeToString(SessionMetadata.serializer(), sessionMetadata)
        )

        // Runs only after all four entries of the new session are saved, so the store never lacks
        // the new session while other sessions are being pruned.
        storage.invalidateIdleSessions(
            clientId = clientId,
            keyStore = keyStore,
            pendingSession = pendingSession,
            context = context
        )

        return sessionMetadata
    }

    /**
     * Prepares and starts an authorization request. A new Ed25519 key pair is created, and its
     * kid, the client id, the completion intent and the request JSON are packed into an intent for
     * TokenRequestService. Both the default legacy service and the request builder read the
     * serviceConfiguration getter, so an unloaded configuration throws ServiceDiscoveryError here.
     * With Prompt.NONE the request is sent over HTTP. Otherwise it opens in a custom tab.
     */
    @Throws(ServiceDiscoveryError::class)
    internal suspend fun startOpenIDConnectFlow(
        activity: FragmentActivity,
        authService: AuthService,
        customTabManager: CustomTabManager,
        request: SessionRequest,
        options: MediationOptions,
        authHelper: AuthenticationHelper = AuthenticationHelper(),
        legacyCredentialEncryptionService: LegacyCredentialEncryptionService =
            LegacyCredentialEncryptionService(
                serviceConfiguration,
                clientId,
                httpClient,
                telemetryTracer
            ),
        androidKeystore: SDKKeyStore = AndroidKeystore
    ) {
        val serviceIntent = Intent(activity, TokenRequestService::class.java)
        // Set before the pending intent that can start the service is created, so the tracer is
        // already available when that intent runs.
        TokenRequestService.setTelemetryTracer(telemetryTracer)
        val key = androidKeystore.createEd25519KeyPair(context)
        val extras =
            Bundle().apply {
                putString("key_client_id", clientId)
                putString("key_ephemeral_kid", key.kid)
                putParcelable("key_pending_intent", options.complete)
                // The request is serialized with the default Json instance, so TokenRequestService
                // can decode it from the string extra.
                putString("json", Json.encodeToString(SessionRequest.serializer(), request))
            }

        serviceIntent.putExtras(extras)

        // FLAG_MUTABLE lets whoever sends the pending intent fill in extra data and extras.
        // FLAG_ONE_SHOT means it can be sent only once.
        val serviceIntentFlags =
            PendingIntent.FLAG_MUTABLE or
                PendingIntent.FLAG_ONE_SHOT

        val pendingIntent =
            PendingIntent.getService(activity, 0, serviceIntent, serviceIntentFlags)

        // The same key pair created above is passed to the request builder, so the request and
        // TokenRequestService share the same ephemeral kid.
        val authRequest = authHelper.buildAuthorizationRequest(clientId, serviceConfiguration, request, activity, options, legacyCredentialEncryptionService, key)

        when {
            options.requiredPrompts.contains(Prompt.NONE) -> {
                val tokenRequestSpan = telemetryTracer.createSpan(
                    SpanNames.AUTHORIZE,
                    SdkLevel.LOW_LEVEL,
                    clientId,
                    request.idToken?.subject
                )
                try {
                    val otelContext = OtelContext.current()
                    withContext(otelContext.asContextElement()) {
                        tokenRequestSpan.makeCurrent().use {
                            // Request the authorization URL directly, without opening a browser
                            val httpClient = httpClient
                            // The authorization URL is fetched with no user interface. The
                            // User-Agent header is "/" followed by the client id. traceRequest and
                            // traceResponse record the exchange on the span, using the tracer's
                            // setting for sensitive data.
                            val httpResponse = httpClient.get(authRequest.toString()) {
                                header(HttpHeaders.UserAgent, "/$clientId")
                                traceRequest(telemetryTracer.textMapPropagator(), tokenRequestSpan, telemetryTracer.isAllowSensitiveData)
                            }.traceResponse(tokenRequestSpan, telemetryTracer.isAllowSensitiveData)

                            // Both a 2xx status and 302 Found are accepted, and either must carry
                            // a Location header. A 302 whose Location holds "error" becomes an
                            // error intent. Any other status goes to throwIfError.
                            if (httpResponse.status.isSuccess() || httpResponse.status.value == HttpStatusCode.Found.value) {
                                val headers = httpResponse.headers
                                val location = headers[HttpHeaders.Location]
                                val locationUri = location?.let { Uri.parse(it) }
                                    ?: throw InvalidServerResponseError(
                                        ErrorCode.IDSR0002,
                                        "Missing location header in server response"
                                    ).logToSpan(tokenRequestSpan)

                                // The callback intent carries the OpenTelemetry context captured
                                // before the request, so the span chain continues in whatever
                                // component handles the callback.
                                val completeIntent = buildAuthorizationCallbackIntent(locationUri, authRequest).apply {
                                    injectOtelContext(telemetryTracer, otelContext)
                                }

                                authHelper.postAuthorizationCallbackIntent(pendingIntent, activity, completeIntent)
                            } else {
                                httpResponse.throwIfError()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A ResponseException with status 302 is rethrown as it is. Other statuses are
                    // converted with fromKtorError. A URISyntaxException means the Location value
                    // could not be parsed and becomes IDSR0003. Every path records the error on
                    // the authorize span.
                    when (e) {
                        is ResponseException -> {
                            if (e.response.status.value == HttpStatusCode.Found.value) {
                                throw e.traceException(tokenRequestSpan)
                            } else {
                                throw e.fromKtorError().traceException(tokenRequestSpan)
                            }
                        }
                        is URISyntaxException -> {
                            throw InvalidServerResponseError(
                                ErrorCode.IDSR0003,
                                "Location Header URI could not be parsed",
                                cause = e
                            ).traceException(tokenRequestSpan)
                        }
                        else -> {
                            throw e.traceException(tokenRequestSpan)
                        }
                    }
                } finally {
                    tokenRequestSpan.end()
                }
            }
            else -> {
                // The custom tab has a black toolbar. EXTRA_REFERRER uses the android-app scheme
                // with this app's package name, so the page sees the app as its referrer.
                val tabIntent =
                    customTabManager.createTabBuilder(authRequest.toUri())
                        .setToolbarColor(Color.BLACK)
                        .build()
                tabIntent.apply {
                    intent.putExtra(
                        Intent.EXTRA_REFERRER,
                        Uri.parse("android-app://" + context.applicationContext.packageName)
                    )
                }
                // The same pending intent serves as both the complete and the cancel intent, so
                // TokenRequestService receives every outcome of the browser flow.
                authService.performAuthorizationRequest(
                    customTabIntent = tabIntent,
                    request = authRequest,
                    fragment = activity,
                    completeIntent = pendingIntent,
                    cancelIntent = pendingIntent,
                    telemetryTracer = telemetryTracer,
                    otelContext = OtelContext.current()
                )
            }
        }
    }

    /**
     * Converts a redirect URI into the intent TokenRequestService expects. An "error" query
     * parameter yields an AuthorizationError intent. Otherwise the state values are compared. If
     * both are null, or both are equal, the response is accepted and keeps the URI as its data. A
     * request state of "abc" with a response state that is null or "xyz" gives IDGA0012.
     */
    private fun buildAuthorizationCallbackIntent(responseUri: Uri, authRequest: AuthorizationRequest): Intent {
        return if (responseUri.queryParameterNames.contains("error")) {
            // the presence of the "error" parameter means this is an error response
            AuthorizationError
                .fromOAuthRedirect(responseUri)
                .toIntent()
        } else {
            val authResponse =
                AuthorizationResponse.Builder(authRequest)
                    .fromUri(responseUri)
                    .build()

            // The response state must match the request state
            if ((authRequest.state == null && authResponse.state != null) ||
                (authRequest.state != null && authRequest.state != authResponse.state)
            ) {
                AuthorizationRequestError(
                    ErrorCode.IDGA0012,
                    "Response state param did not match request state"
                ).toIntent()
            } else {
                val responseIntent = authResponse.toIntent()
                // Carry the redirect URI as the intent data
                responseIntent.data = responseUri
                responseIntent
            }
        }
    }

    /**
     * Declared suspend as an extension on SequenceScope because yield may only be called from
     * there. A call adds the name only when the value is null, so names come out in call order.
     */
    private suspend fun <T> SequenceScope<String>.yieldIfNull(
        value: T,
        name: String
    ) {
        if (value == null) {
            yield(name)
        }
    }
}
