/*
 * Runs as a started Android service that turns a finished authorization step into a token exchange
 * and reports the outcome to its caller through a PendingIntent carried in the start intent.
 * onStartCommand reads the authorization response, client id, ephemeral key id and serialized
 * session request, then launches a coroutine that opens a telemetry span whose parent is the trace
 * context extracted from the intent. An incomplete response is mapped from its error JSON to a
 * typed error. A complete one may first fetch a client assertion from another app through a
 * service-and-broadcast round trip before TokenService performs the exchange. The error branch,
 * the token callback and the catch block each build a reply intent, send it when a PendingIntent
 * is present, and call stopSelf, while the tracer is shared through a companion AtomicReference
 * that onDestroy resets.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth

import kotlinx.coroutines.Dispatchers
import io.opentelemetry.api.trace.StatusCode
import io.opentelemetry.context.Context as OtelContext
import io.opentelemetry.extension.kotlin.asContextElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import r10.one.auth.idtoken.IDToken
import r10.one.auth.internal.AndroidKeystore
import r10.one.auth.internal.openid.authorization.AuthorizationResponse
import r10.one.auth.internal.openid.tokenrequest.TokenResponse
import r10.one.auth.internal.openid.tokenrequest.TokenResponseCallback
import r10.one.auth.internal.openid.tokenrequest.TokenService
import r10.one.auth.telemetry.SdkLevel
import r10.one.auth.telemetry.SpanNames
import r10.one.auth.telemetry.TelemetryTracer
import r10.one.auth.telemetry.extractOtelContext
import r10.one.auth.telemetry.injectOtelContext
import r10.one.auth.telemetry.traceException
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.os.Parcelable
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Coroutines run on the IO dispatcher and are all cancelled in onDestroy, so an in-flight
 * token exchange does not outlive the service.
 */
internal class TokenRequestService : Service(), CoroutineScope by CoroutineScope(Dispatchers.IO) {

    companion object {
        const val KEY_SESSION_REQUEST = "key_session_request"
        const val KEY_CLIENT_ID = "key_client_id"
        const val KEY_EPHEMERAL_KID = "key_ephemeral_kid"
        const val REFRESH_TOKEN = "refresh_token"
        const val KEY_PENDING_INTENT = "key_pending_intent"

        /**
         * Holds the tracer for every instance of the service. The AtomicReference lets
         * setTelemetryTracer publish from any thread. It starts as none() and goes back to none()
         * in onDestroy.
         */
        private val atomicTelemetryTracer: AtomicReference<TelemetryTracer> = AtomicReference(TelemetryTracer.none())

        /**
         * onStartCommand reads the value once when it runs, but each reply reads the current value
         * again when it injects trace context, so a later call can change the tracer used for a
         * reply.
         */
        internal fun setTelemetryTracer(telemetryTracer: TelemetryTracer) {
            atomicTelemetryTracer.set(telemetryTracer)
        }
    }

    /**
     * Returning null means the service cannot be bound and is only reached through startService.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        // The tracer is reset before the scope is cancelled, so a later start that skips
        // setTelemetryTracer traces nothing, and replies sent after this point inject with none().
        atomicTelemetryTracer.set(TelemetryTracer.none())
        cancel()
    }

    /**
     * All extras are read and decoded on the calling thread before the coroutine starts.
     * Exceptions thrown here are outside the try block below, so they produce no reply intent.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val authorizationResponse = AuthorizationResponse.fromIntent(intent)
        val clientId = intent.getStringExtra(KEY_CLIENT_ID)
        val kid = intent.getStringExtra(KEY_EPHEMERAL_KID)
        // The serialized SessionRequest comes from the "json" extra. The cast to String requires
        // that extra to be present.
        val sessionRequestStr = intent.getStringExtra("json") as String
        // A JSON string describing why authorization failed. It is parsed only when the response
        // below is incomplete.
        val authorizationError = intent.extras?.getString("r10.one.auth.AuthorizationError")
        val sessionRequest: SessionRequest =
            Json.decodeFromString(SessionRequest.serializer(), sessionRequestStr)
        // The key is looked up only when a key id was sent. A missing kid leaves the key null,
        // which sends the request down the failure branch.
        val ephemeralKeyPairOf25519 = kid?.let {
            AndroidKeystore.getEphemeralKey(kid, applicationContext)
        }
        // Captured once, so the span and TokenService use the same tracer even if
        // setTelemetryTracer runs while the exchange is in flight.
        val tracer = atomicTelemetryTracer.get()
        launch {
            // Links this span to the caller's trace. The same parent context is injected into
            // every reply intent, so the receiver continues the caller's trace.
            val otelParentContext = intent.extractOtelContext(tracer)
            val span = tracer.createSpan(
                spanNames = SpanNames.AUTHORIZE_MEDIATION,
                apiLevel = SdkLevel.LOW_LEVEL,
                clientId = clientId,
                parentContext = otelParentContext
            )
            // The finally block ends the span on every exit from the try block, whether it ends in
            // success, a mapped error or a thrown exception.
            try {
                // The current OpenTelemetry context is installed as a coroutine context element so
                // it is restored after suspension points, such as the wait inside
                // requestClientAssertion.
                val context: OtelContext = OtelContext.current()
                withContext(context.asContextElement()) {
                    // use closes the span's scope when the block exits, including when the block
                    // throws into the catch below.
                    span.makeCurrent().use {
                        // Any missing code, client id or key counts as failure. If no
                        // authorizationError extra was supplied either, the failure is thrown to
                        // the catch below, which replies with an error and stops the service.
                        if (authorizationResponse?.authorizationCode == null || clientId == null || ephemeralKeyPairOf25519 == null) {
                            // The authorization flow failed: forward its error to the caller
                            if (authorizationError != null) {
                                // Parsing throws on malformed JSON or a non-object body, and the
                                // catch below traces it and replies with a generic error.
                                val authErrorBody: JsonElement =
                                    Json.parseToJsonElement(authorizationError)
                                // The description is read from the camelCase key
                                // "errorDescription". A missing key gives "Unknown Description",
                                // so the message always has two parts.
                                val errorDescription =
                                    authErrorBody.jsonObject["errorDescription"]?.jsonPrimitive?.content
                                        ?: "Unknown Description"
                                val error =
                                    authErrorBody.jsonObject["error"]?.jsonPrimitive?.content
                                        ?: "Unknown Error"
                                // This stays null when the body has no "code" field. A null code
                                // never equals the cancellation code, so matching falls through to
                                // the checks on the error name.
                                val errorCode =
                                    authErrorBody.jsonObject["code"]?.jsonPrimitive?.content
                                // Exactly one branch of the when below stores an error in this
                                // intent.
                                val returnIntent = Intent()
                                when {
                                    // The GeneralAuthError is built only to read the code string
                                    // of ErrorCode.IDGA0002. Because this check comes first, a
                                    // matching code gives UserCancelledError whatever the "error"
                                    // field says.
                                    errorCode == GeneralAuthError(ErrorCode.IDGA0002, "User cancelled flow").code.code -> {
                                        returnIntent.putError(
                                            UserCancelledError(
                                                ErrorCode.IDUC0001,
                                                error
                                            ).traceException(span)
                                        )
                                    }

                                    // An OAuth server_error is reported as a ServerError with
                                    // status 500, and its message joins the error and the
                                    // description.
                                    error == "server_error" -> {
                                        returnIntent.putError(
                                            ServerError(
                                                ErrorCode.IDSE0005,
                                                500,
                                                message = "$error: $errorDescription"
                                            ).traceException(span)
                                        )
                                    }

                                    // temporarily_unavailable is reported the same way, with
                                    // status 503 and its own error code.
                                    error == "temporarily_unavailable" -> {
                                        returnIntent.putError(
                                            ServerError(
                                                ErrorCode.IDSE0006,
                                                503,
                                                message = "$error: $errorDescription"
                                            ).traceException(span)
                                        )
                                    }

                                    // access_denied becomes RequestDeniedError, and its message
                                    // keeps the error name and the description.
                                    error == "access_denied" -> {
                                        returnIntent.putError(
                                            RequestDeniedError(
                                                ErrorCode.IDRD0001,
                                                "$error: $errorDescription"
                                            ).traceException(span)
                                        )
                                    }

                                    // Each of these four errors means the user has to interact
                                    // again, so all of them map to MediationRequiredError.
                                    error == "login_required" ||
                                        error == "interaction_required" ||
                                        error == "consent_required" ||
                                        error == "account_selection_required" -> {
                                        returnIntent.putError(
                                            MediationRequiredError(
                                                ErrorCode.IDMR0006,
                                                "$error: $errorDescription"
                                            ).traceException(span)
                                        )
                                    }

                                    else -> {
                                        // These are prefix and suffix checks. For example,
                                        // "invalid_request", "response_type_not_supported" and
                                        // "unsupported_response_type" all give
                                        // InvalidParameterError.
                                        if (error.startsWith("invalid_") ||
                                            error.endsWith("_not_supported") ||
                                            error.startsWith("unsupported_")
                                        ) {
                                            returnIntent.putError(
                                                InvalidParameterError(
                                                    ErrorCode.IDIP0002,
                                                    "$error: $errorDescription"
                                                ).traceException(span)
                                            )
                                        } else if (error == "guest_login") {
                                            // Only the exact name "guest_login" gives
                                            // GuestLoginError.
                                            returnIntent.putError(
                                                GuestLoginError(
                                                    ErrorCode.IDGL0001,
                                                    "$error: $errorDescription"
                                                ).traceException(span)
                                            )
                                        } else {
                                            // Every other name ends up here, including the
                                            // "Unknown Error" fallback used when the body has no
                                            // "error" field. That case gives "Unknown Error:
                                            // Unknown Description" under IDSR0010.
                                            returnIntent.putError(
                                                InvalidServerResponseError(
                                                    ErrorCode.IDSR0010,
                                                    "$error: $errorDescription"
                                                ).traceException(span)
                                            )
                                        }
                                    }
                                }
                                // Android 13 and later use the typed getParcelable overload. Older
                                // versions use the deprecated overload with a safe cast, so an
                                // extra of another type counts as absent. With no PendingIntent,
                                // nothing is sent, but the service still stops.
                                intent.extras?.let { extras ->
                                    val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        extras.getParcelable(KEY_PENDING_INTENT, PendingIntent::class.java)
                                    } else {
                                        @Suppress("DEPRECATION")
                                        extras.getParcelable<Parcelable>(KEY_PENDING_INTENT) as? PendingIntent
                                    }
                                    // The injected context is the caller's parent context, not
                                    // this span's own context.
                                    pendingIntent?.let { pendingIntent ->
                                        returnIntent.injectOtelContext(
                                            atomicTelemetryTracer.get(),
                                            otelParentContext
                                        )
                                        // returnIntent is passed as the fill-in intent, so its
                                        // error extra is merged into the intent the PendingIntent
                                        // was created with. The request code is 0.
                                        pendingIntent.send(
                                            this@TokenRequestService,
                                            0,
                                            returnIntent
                                        )
                                    }
                                }
                                // This runs whether or not a reply was sent.
                                stopSelf()
                            } else {
                                // The catch below reports this as IDSR0010, using this message as
                                // the error text.
                                throw IllegalStateException("Authorization response is incomplete")
                            }
                        } else {
                            // The ephemeral public key travels with the token request as the
                            // r10_cepk parameter.
                            val publicKey =
                                ephemeralKeyPairOf25519.publicKeyExchangeFormat()
                            // The hashed code is passed on as the nonce for the assertion
                            // provider. When it is null, no nonce extra is sent.
                            val code = authorizationResponse.r10HashedCode
                            // This suspends until the provider broadcasts its answer. It returns
                            // null at once when the session request has no
                            // clientAssertionProvider.
                            val requestClientAssertion = requestClientAssertion(sessionRequest, code)
                            // With an assertion, the request carries its type and value plus
                            // r10_cepk. Without one, it carries only r10_cepk.
                            val tokenRequest =
                                requestClientAssertion?.let {
                                    authorizationResponse.createTokenExchangeRequest(
                                        additionalParameters = mapOf(
                                            "client_assertion_type" to requestClientAssertion.type,
                                            "client_assertion" to requestClientAssertion.value,
                                            "r10_cepk" to publicKey
                                        )
                                    )
                                } ?: authorizationResponse.createTokenExchangeRequest(
                                    additionalParameters = mapOf(
                                        "r10_cepk" to publicKey
                                    )
                                )
                            // The reply is built in the callback rather than after
                            // performTokenRequest, so the callback also owns sending the reply and
                            // calling stopSelf.
                            TokenService(
                                request = tokenRequest,
                                callback = object : TokenResponseCallback {
                                    override fun onTokenRequestCompleted(
                                        response: TokenResponse?,
                                        cause: AuthorizationError?
                                    ) {
                                        val returnIntent = Intent()
                                        // Only a cause that carries a code string is mapped here.
                                        // A cause without a code falls through to the response
                                        // checks. There a null response yields IDSR0009.
                                        if (cause?.code?.code != null) {
                                            // For example, code "invalid_grant" with no
                                            // description becomes InvalidSessionError with the
                                            // message "invalid_grant: Invalid session".
                                            when (cause.code.code) {
                                                "invalid_grant" -> returnIntent.putError(
                                                    InvalidSessionError(
                                                        ErrorCode.IDIS0009,
                                                        composeError(
                                                            cause.code.code,
                                                            cause.errorDescription,
                                                            "Invalid session"
                                                        )
                                                    ).traceException(span)
                                                )

                                                "invalid_client", "unauthorized_client" -> returnIntent.putError(
                                                    InvalidClientError(
                                                        ErrorCode.IDIC0001,
                                                        composeError(
                                                            cause.code.code,
                                                            cause.errorDescription,
                                                            "Invalid client"
                                                        )
                                                    ).traceException(span)
                                                )

                                                else -> returnIntent.putError(
                                                    InvalidServerResponseError(
                                                        ErrorCode.IDSR0008,
                                                        composeError(
                                                            cause.code.code,
                                                            cause.errorDescription,
                                                            "Invalid server response"
                                                        )
                                                    ).traceException(span)
                                                )
                                            }
                                        } else {
                                            val idToken = response?.idToken
                                            val accessToken = response?.accessToken
                                            val expires = response?.accessTokenExpirationTime
                                            // All three values are required. A blank id token or
                                            // access token counts as missing, just like null.
                                            if (idToken.isNullOrBlank() || accessToken.isNullOrBlank() || expires == null) {
                                                returnIntent.putError(
                                                    InvalidServerResponseError(
                                                        ErrorCode.IDSR0009,
                                                        "Server couldn't respond with an access token"
                                                    ).traceException(span)
                                                )
                                            } else {
                                                // Only the raw string of the IDToken is stored in
                                                // the session.
                                                val obtainedIdToken = IDToken(idToken)
                                                // The refreshToken field is filled with the access
                                                // token and the access-token expiration time. kid
                                                // records which ephemeral key took part in the
                                                // exchange.
                                                returnIntent.putExtra(
                                                    "r10.pendingSession",
                                                    PendingSession(
                                                        request = sessionRequest,
                                                        refreshToken = Token(
                                                            value = accessToken,
                                                            validUntil = expires
                                                        ),
                                                        idToken = obtainedIdToken.raw,
                                                        kid = ephemeralKeyPairOf25519.kid
                                                    )
                                                )
                                                // The status is set to OK only here. Error paths
                                                // record their errors on the span through
                                                // traceException instead.
                                                span.setStatus(StatusCode.OK)
                                            }
                                        }
                                        // This is the same PendingIntent lookup and send as in the
                                        // authorization-error branch, now applied to the
                                        // token-exchange result.
                                        intent.extras?.let { extras ->
                                            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                extras.getParcelable(KEY_PENDING_INTENT, PendingIntent::class.java)
                                            } else {
                                                @Suppress("DEPRECATION")
                                                extras.getParcelable<Parcelable>(KEY_PENDING_INTENT) as? PendingIntent
                                            }
                                            pendingIntent?.let { pendingIntent ->
                                                returnIntent.injectOtelContext(
                                                    atomicTelemetryTracer.get(),
                                                    otelParentContext
                                                )
                                                pendingIntent.send(
                                                    this@TokenRequestService,
                                                    0,
                                                    returnIntent
                                                )
                                            }
                                        }
                                        // The service stops after the reply whether the exchange
                                        // succeeded or failed.
                                        stopSelf()
                                    }
                                },
                                telemetryTracer = tracer
                            ).performTokenRequest()
                        }
                    }
                }
            } catch (exception: Exception) {
                // Exceptions are recorded on the span, reported to the caller as an invalid
                // server response, and the service then stops.
                exception.traceException(span)
                // The exception was already recorded on the span above, so the error object put
                // into this intent is not traced again.
                val returnIntent = Intent()
                returnIntent.putError(
                    InvalidServerResponseError(
                        ErrorCode.IDSR0010,
                        exception.message ?: "Invalid server response"
                    )
                )
                intent.extras?.let { extras ->
                    val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getParcelable(KEY_PENDING_INTENT, PendingIntent::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getParcelable<Parcelable>(KEY_PENDING_INTENT) as? PendingIntent
                    }
                    pendingIntent?.let { pendingIntent ->
                        returnIntent.injectOtelContext(
                            atomicTelemetryTracer.get(),
                            otelParentContext
                        )
                        pendingIntent.send(
                            this@TokenRequestService,
                            0,
                            returnIntent
                        )
                    }
                }
                stopSelf()
            } finally {
                // Ending the span here means that telemetry for the whole attempt is closed, even
                // when a reply could not be sent.
                span.end()
            }
        }

        // START_REDELIVER_INTENT makes the system redeliver the same intent if the process is
        // killed before the service stops itself, so the exchange is attempted again with the same
        // extras.
        return START_REDELIVER_INTENT
    }

    /**
     * For example, ("invalid_client", null, "Invalid client") gives "invalid_client: Invalid
     * client", while a description of "bad secret" gives "invalid_client: bad secret".
     */
    private fun composeError(error: String, description: String?, alternative: String) =
        "$error: ${getElse(description, alternative)}"

    /**
     * An empty string is replaced by the alternative, just as null is.
     */
    private fun getElse(value: String?, alternative: String): String {
        return if (value.isNullOrEmpty()) alternative else value
    }

    /**
     * Every error travels under the single key "r10.error", so the error types put here must be
     * Serializable.
     */
    private fun Intent.putError(error: Serializable?): Intent {
        return putExtra("r10.error", error)
    }

    /**
     * When the session request names a provider, this sends an explicit intent to the provider's
     * service and waits for a broadcast on resKey that carries the assertion. It returns null when
     * no provider is configured or when the reply has no usable assertion.
     */
    private suspend fun requestClientAssertion(
        sessionRequest: SessionRequest,
        hashedCode: String?
    ): ClientAssertion? {
        sessionRequest.clientAssertionProvider?.let { provider ->
            return suspendCoroutine { continuation ->
                val intent = Intent(provider.reqKey)
                // The intent is explicit: the provider's action, package and class all come from
                // the session request.
                intent.component = ComponentName(provider.pkg, provider.cls)
                // The cast throws ClassCastException when the config is not Serializable. That
                // exception leaves the function and reaches the catch in onStartCommand.
                intent.putExtra(provider.configExtraKey, provider.config as Serializable)
                if (hashedCode != null) {
                    intent.putExtra("nonce", hashedCode)
                }
                // The variable is declared before the receiver object so that onReceive can refer
                // to the receiver and unregister it.
                var broadcastReceiver: BroadcastReceiver? = null
                broadcastReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        // A null intent, a missing extra or an extra of another type gives a null
                        // assertion. The exchange then goes ahead without a client assertion.
                        val assertion = intent?.let {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                it.getParcelableExtra(
                                    provider.clientAssertionExtraKey,
                                    ClientAssertion::class.java
                                )
                            } else {
                                @Suppress("DEPRECATION")
                                it.getParcelableExtra<Parcelable>(provider.clientAssertionExtraKey) as? ClientAssertion
                            }
                        }
                        // Resuming hands the assertion back to the waiting coroutine.
                        // Unregistering right after stops further broadcasts from reaching a
                        // continuation that has already resumed.
                        continuation.resume(assertion)
                        unregisterReceiver(broadcastReceiver)
                    }
                }
                // Registration happens before the provider is started, so an early response
                // broadcast is not missed. Android 13 and later take an explicit flag, and this
                // path passes RECEIVER_NOT_EXPORTED.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(
                        broadcastReceiver,
                        IntentFilter(provider.resKey),
                        RECEIVER_NOT_EXPORTED
                    )
                } else {
                    registerReceiver(broadcastReceiver, IntentFilter(provider.resKey))
                }
                // If startService throws IllegalStateException, for example because background
                // start is not allowed, the receiver is unregistered and the coroutine resumes
                // with that exception.
                try {
                    // The provider service is expected to answer with a broadcast on resKey. Until
                    // one arrives, the coroutine stays suspended.
                    startService(intent)
                } catch (e: IllegalStateException) {
                    unregisterReceiver(broadcastReceiver)
                    continuation.resumeWithException(e)
                }
            }
        }
        // This is reached only when no provider is configured, because the let block above returns
        // from the function.
        return null
    }

}
