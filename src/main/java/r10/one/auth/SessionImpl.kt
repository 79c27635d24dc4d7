/*
 * Represents one signed-in session, built from a refresh token, an ID token and an ephemeral key
 * looked up by kid, and serves artifact requests, invalidation, logout and refresh. Each suspend
 * operation moves to Dispatchers.Default, opens a telemetry span tagged with the client id and the
 * ID token subject, and runs a span-taking helper with the current OpenTelemetry context attached.
 * It then maps failures to SDK errors recorded on that span and ends the span in finally. The
 * volatile invalidated flag and refreshToken are shared state read by every validity check.
 * refreshInBackground keeps at most one background refresh job running per instance.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth

import io.ktor.client.HttpClient
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.opentelemetry.api.trace.StatusCode
import io.opentelemetry.context.Context as OtelContext
import io.opentelemetry.extension.kotlin.asContextElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

import android.content.Context

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray

import r10.one.auth.idtoken.IDToken
import r10.one.auth.internal.JsonKeys
import r10.one.auth.internal.SDKKeyStore
import r10.one.auth.internal.ServiceConfigurationDocumentModel
import r10.one.auth.internal.base64.decodeBase64UrlSafe
import r10.one.auth.internal.coroutines.BackgroundJobScope
import r10.one.auth.internal.secondsLeft
import r10.one.auth.internal.ttlPercentageLeft
import r10.one.auth.telemetry.SdkLevel
import r10.one.auth.telemetry.SpanNames
import r10.one.auth.telemetry.TelemetryTracer
import r10.one.auth.telemetry.traceException

class SessionImpl internal constructor(
    internal val context: Context,
    internal val serviceConfiguration: ServiceConfiguration,
    override val request: SessionRequest,
    @Volatile internal var refreshToken: Token,
    override val idToken: IDToken,
    internal val keyStore: SDKKeyStore,
    internal val sessionStore: Storage,
    internal val clientId: String,
    @Volatile internal var invalidated: Boolean = false,
    private var kid: String,
    internal val sessionMetadata: SessionMetadata,
    private val coroutineScope: CoroutineScope = BackgroundJobScope,
    internal val httpClient: HttpClient,
    override val telemetryTracer: TelemetryTracer,
) : Session {

    @Volatile
    private var backgroundRefreshJob: Job? = null

    internal val saveSessionMutex = Mutex()

    /**
     * Looked up once, when the object is built, from the kid passed in. It may be null, and
     * currentEphemeralKey then yields no signer.
     */
    internal val ephemeralKeyPair = keyStore.getEphemeralKey(kid, context)

    internal val tokenAuthority: String get() =
        (serviceConfiguration as? ServiceConfigurationDocumentModel)
            ?.catConfiguration?.batchEndpoint
            ?: if (serviceConfiguration is ServiceConfigurationDocumentModel) {
                throw NotImplementedError("The service doesn't implement an artifact endpoint")
            } else {
                "${serviceConfiguration.tokenAuthority}/api/v1/multi"
            }

    @Throws(
        InvalidServerResponseError::class,
        InvalidSessionError::class,
        UserInfoRegistrationRequiredError::class
    )
    /**
     * Validates the "tokens::exchange" entries of a response against the request, in this order:
     * the check on each entry, then the count match, then the rejection rules. So a count mismatch
     * is reported before any rejection. For example, two requested and two returned entries, one
     * rejected with required claims ["email"], throw UserInfoRegistrationRequiredError listing
     * "email".
     */
    internal fun inspectRejectionFromResponse(
        requestedArtifacts: JsonObject,
        response: ArtifactResponse
    ) {
        // Collects claims from every rejected entry. Duplicates across entries collapse because it
        // is a set.
        val missingClaims = mutableSetOf<String>()
        var hasRejection = false
        try {
            // A response without this key skips all entry checks. jsonArray throws
            // IllegalArgumentException if the value is not an array, and that exception is
            // rethrown unchanged below.
            response.artifacts["tokens::exchange"]?.let { exchangeTokenJsonElement ->
                exchangeTokenJsonElement.jsonArray.forEach {
                    val exchangeERS =
                        JsonKeys.ignoreUnknownKeys.decodeFromJsonElement(ExchangeToken.serializer(), it)
                    if (exchangeERS.rejection !== null) {
                        hasRejection = true
                        exchangeERS.rejection?.require?.forEach { requiredClaim ->
                            if (!requiredClaim.claims.isNullOrEmpty()) {
                                missingClaims.addAll(requiredClaim.claims!!)
                            }
                        }
                    } else if (exchangeERS.token == null || exchangeERS.expire_at == null) {
                        throw InvalidServerResponseError(
                            ErrorCode.IDSR0005,
                            "Exchange token or expiration info is missing"
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Only decoding failures are rewrapped, as IDIS0006. The IDSR0005 error thrown above
            // passes through unchanged.
            if (e is SerializationException) {
                throw InvalidSessionError(
                    ErrorCode.IDIS0006,
                    "JSON serialization failed",
                    cause = e
                )
            }
            throw e
        }
        // If the response artifact count of exchange tokens is mismatch with request, return error
        requestedArtifacts["tokens::exchange"]?.let { requestArtifact ->
            response.artifacts["tokens::exchange"]?.let { responseArtifact ->
                if (requestArtifact is JsonArray && responseArtifact is JsonArray) {
                    if (requestArtifact.size != responseArtifact.size) {
                        throw InvalidServerResponseError(
                            ErrorCode.IDSR0006,
                            "Mismatch between the request and response artifact count"
                        )
                    }
                }
            }
        }
        // A rejection whose require list is absent, or holds only empty claim lists, cannot be
        // told to the user, so it counts as a malformed response.
        if (hasRejection && missingClaims.isEmpty()) {
            throw InvalidServerResponseError(
                ErrorCode.IDSR0007,
                "Rejection with empty claims"
            )
        }
        if (hasRejection) {
            throw UserInfoRegistrationRequiredError(
                ErrorCode.IDUI0001,
                "The requested resource requires the end user registers additional information: ${
                    missingClaims.joinToString(
                        ", "
                    )
                }.",
                requiredUserInfo = missingClaims
            )
        }
    }

    /**
     * Returns whatever fetchArtifactsResponse yields. The span is marked OK only when that call
     * returns, and it is ended on every path.
     */
    override suspend fun artifacts(request: ArtifactRequest): ArtifactResponse {
        return withContext(Dispatchers.Default) {
            val span =
                telemetryTracer.createSpan(
                    spanNames = SpanNames.ARTIFACTS_LOW_LEVEL,
                    apiLevel = SdkLevel.LOW_LEVEL,
                    clientId = clientId,
                    easyId = idToken.subject
                )
            return@withContext try {
                withContext(OtelContext.current().asContextElement()) {
                    fetchArtifactsResponse(span, request)
                }.also {
                    span.setStatus(StatusCode.OK)
                }
            } catch (ktorError: Exception) {
                // HTTP failures are mapped by status code. Any other exception is either rewrapped
                // as IDSR0004 if it is a decoding error, or traced and rethrown as is.
                if (ktorError is io.ktor.client.plugins.ResponseException) {
                    when (ktorError.response.status) {
                        HttpStatusCode.Unauthorized -> {
                            // A 401 first invalidates this session, which opens and ends its own
                            // INVALIDATE span, before reporting IDIS0005 on the artifacts span.
                            invalidate()
                            throw InvalidSessionError(
                                ErrorCode.IDIS0005,
                                "User may have been logged out. Please obtain a new session.",
                                cause = ktorError
                            ).traceException(span)
                        }

                        HttpStatusCode.Forbidden -> {
                            throw InvalidParameterError(
                                ErrorCode.IDIP0001,
                                ktorError.message
                                    ?: "Access denied for requested artifacts, Please verify client configuration in CAT or Omni"
                            ).traceException(span)
                        }

                        HttpStatusCode.RequestTimeout -> {
                            throw TimeoutError(
                                ErrorCode.IDTO0005,
                                "Time out occurred while retrieving artifacts",
                                cause = ktorError
                            ).traceException(span)
                        }

                        HttpStatusCode.TooManyRequests -> {
                            throw TooManyAttemptsError(
                                ErrorCode.IDTM0002,
                                "Artifact request rejected due to too many attempts",
                                cause = ktorError
                            ).traceException(span)
                        }

                        else -> {
                            // Statuses not listed above become IDSE0004, carrying the numeric
                            // status and the response body read as UTF-8 text.
                            throw ServerError(
                                ErrorCode.IDSE0004,
                                statusCode = ktorError.response.status.value,
                                cause = ktorError.cause,
                                message = ktorError.response.bodyAsText(Charsets.UTF_8)
                            ).traceException(span)
                        }
                    }
                } else if (ktorError is SerializationException) {
                    throw InvalidServerResponseError(
                        ErrorCode.IDSR0004,
                        ktorError.toString(),
                        cause = ktorError
                    ).traceException(span)
                }
                throw ktorError.traceException(span)
            } finally {
                span.end()
            }
        }
    }

    /**
     * Builds a fresh signer object on each read. It yields null once the session is invalidated or
     * when no key pair was found for kid.
     */
    override val currentEphemeralKey: Ed25519Signer?
        get() {
        if (ephemeralKeyPair == null || invalidated) return null
        return object : Ed25519Signer {
            /**
             * Decodes the key pair's base64url x value again on every access.
             */
            override val publicKey: ByteArray
                get() = ephemeralKeyPair.x.decodeBase64UrlSafe()

            override fun sign(data: ByteArray): ByteArray =
                ephemeralKeyPair.sign(data)
        }
    }

    override val revoked: Boolean
        get() = invalidated

    /**
     * Both conditions must hold: not invalidated and refresh token not expired. An unexpired token
     * on an invalidated session is still invalid.
     */
    override val valid: Boolean
        get() = !invalidated && !refreshToken.expired

    /**
     * Compares the token's remaining seconds inclusively. With 30 seconds left, hasSecondsLeft(30)
     * is true and hasSecondsLeft(60) is false.
     */
    override fun hasSecondsLeft(seconds: Long): Boolean =
        !invalidated && refreshToken.secondsLeft >= seconds

    /**
     * Any percentage of 100.0 or more returns false, even for a fresh token. With 40% left, 25.0
     * gives true and 50.0 gives false.
     */
    override fun hasTtlPercentageLeft(percentage: Double): Boolean =
        !invalidated && percentage < 100.0 && refreshToken.ttlPercentageLeft >= percentage

    /**
     * Runs invalidateSpan under an INVALIDATE span. Any failure is recorded on that span and
     * rethrown.
     */
    override suspend fun invalidate() {
        withContext(Dispatchers.Default) {
            val span = telemetryTracer.createSpan(
                spanNames = SpanNames.INVALIDATE,
                apiLevel = SdkLevel.LOW_LEVEL,
                clientId = clientId,
                easyId = idToken.subject
            )
            try {
                withContext(OtelContext.current().asContextElement()) {
                    invalidateSpan(span)
                }
            } catch (exception: Exception) {
                throw exception.traceException(span)
            } finally {
                span.end()
            }
        }
    }

    /**
     * Ktor response failures are converted through fromKtorError before tracing. Every other
     * exception is traced and rethrown unchanged.
     */
    override suspend fun logout() {
        withContext(Dispatchers.Default) {
            val span = telemetryTracer.createSpan(
                spanNames = SpanNames.REVOKE,
                apiLevel = SdkLevel.LOW_LEVEL,
                clientId = clientId,
                easyId = idToken.subject,
            )
            try {
                withContext(OtelContext.current().asContextElement()) {
                    logoutWithSpan(span)
                }
            } catch (ktorException: Exception) {
                if (ktorException is io.ktor.client.plugins.ResponseException) {
                    throw ktorException.fromKtorError().traceException(span)
                }
                throw ktorException.traceException(span)
            } finally {
                span.end()
            }
        }
    }

    /**
     * Unlike artifacts and logout, no error mapping happens here. Every exception from
     * refreshWithSpan is traced and rethrown as is.
     */
    override suspend fun refresh() {
        withContext(Dispatchers.Default) {
            val span = telemetryTracer.createSpan(
                spanNames = SpanNames.REFRESH,
                apiLevel = SdkLevel.LOW_LEVEL,
                clientId = clientId,
                easyId = idToken.subject
            )
            try {
                withContext(OtelContext.current().asContextElement()) {
                    refreshWithSpan(span)
                }
            } catch (ktorException: Exception) {
                throw ktorException.traceException(span)
            } finally {
                span.end()
            }
        }
    }

    /**
     * Synchronized so that reading and replacing backgroundRefreshJob happen as one step. Two
     * callers therefore cannot both see no running job and launch two refreshes.
     */
    @Synchronized
    override fun refreshInBackground() {
        val span = telemetryTracer.createSpan(
            spanNames = SpanNames.REFRESH_IN_BACKGROUND,
            apiLevel = SdkLevel.LOW_LEVEL,
            clientId = clientId,
            easyId = idToken.subject
        )
        try {
            // The span is made current only for this block, and use closes that scope when the
            // block exits.
            span.makeCurrent().use {
                val currentJob = backgroundRefreshJob
                // While an earlier job is still active, the call only records a
                // "flowRefreshAlreadyRunning" event and an error status, and launches nothing.
                if (currentJob != null && currentJob.isActive) {
                    span.addEvent("flowRefreshAlreadyRunning")
                    span.setStatus(StatusCode.ERROR)
                } else {
                    // The job runs in coroutineScope, BackgroundJobScope by default, so it is not
                    // tied to the caller. The span is handed to RefreshInBackgroundLogic along
                    // with this session.
                    backgroundRefreshJob = coroutineScope.launch {
                        withContext(OtelContext.current().asContextElement()) {
                            RefreshInBackgroundLogic(span, this@SessionImpl).invoke(this)
                        }
                    }
                }
            }
        } catch (error: Exception) {
            throw error.traceException(span)
        }
    }

    /**
     * Returns the token currently held in the volatile field, which may differ between two calls.
     */
    internal fun refreshToken(): Token = refreshToken
}
