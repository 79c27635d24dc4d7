/*
 * Runs one authorization round trip. It launches a prepared auth intent, and when the activity
 * comes back with a redirect URI, or is simply resumed again, it turns the outcome into a result
 * intent, sends it through the caller's complete or cancel pending intent, and finishes.
 * createIntent packs the auth intent, the serialized request and both pending intents into extras,
 * and stores the tracer in a companion reference shared by all instances. onCreate and onNewIntent
 * restore those fields through extractState, and onSaveInstanceState writes them back under the
 * same keys. onResume branches on authorizationStarted: the first pass launches the flow, and the
 * next pass handles the result and ends the span created in onCreate.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.internal.openid.authorization

import androidx.appcompat.app.AppCompatActivity
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.opentelemetry.api.common.Attributes
import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.StatusCode
import io.opentelemetry.context.Context as OtelContext
import r10.one.auth.AuthorizationError
import r10.one.auth.AuthorizationRequestError
import r10.one.auth.ErrorCode
import r10.one.auth.GeneralAuthError
import r10.one.auth.telemetry.SdkLevel
import r10.one.auth.telemetry.SpanAttributes
import r10.one.auth.telemetry.SpanEvents
import r10.one.auth.telemetry.SpanNames
import r10.one.auth.telemetry.TelemetryTracer
import r10.one.auth.telemetry.extractOtelContext
import r10.one.auth.telemetry.injectOtelContext
import r10.one.auth.telemetry.logToSpan
import r10.one.auth.telemetry.traceException
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import org.json.JSONException
import java.util.concurrent.atomic.AtomicReference

/**
 * Starts the authorization intent and forwards the redirect result, or the
 * cancellation, to the caller's pending intents.
 */
public class AuthorizationManagementActivity : AppCompatActivity() {
    /**
     * The intent launched on the first resume. It is restored from the launch extras or from saved
     * state.
     */
    private var authIntent: Intent? = null
    /**
     * Chooses the onResume branch. False means the auth intent still has to be launched; true
     * means the flow has returned. It is saved in the instance state so a recreated activity does
     * not launch the flow again.
     */
    private var authorizationStarted: Boolean = false
    /**
     * Receives the response or error intent from a completed redirect. It is sent null-safely, so
     * nothing is delivered when it is absent.
     */
    private var completeIntent: PendingIntent? = null
    /**
     * Receives the error intent for a user cancellation or a failed launch.
     */
    private var cancelIntent: PendingIntent? = null
    /**
     * Needed to check the state parameter in extractResponseData. When it is null, any redirect is
     * turned into an error result.
     */
    private var authRequest: AuthorizationRequest? = null
    /**
     * Assigned in onCreate and used by every handler reached from onResume. Each handler ends it
     * exactly once in its finally block.
     */
    private lateinit var span: Span

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        // A fresh launch reads the extras written by createIntent. A recreation reads the saved
        // bundle, which has the same keys plus the started flag.
        if (state == null) {
            extractState(intent.extras)
        } else {
            extractState(state)
        }
        // Links this span to the trace context the caller injected into the launching intent.
        val parentContext = intent.extractOtelContext(atomicTelemetryTracer.get())
        span = atomicTelemetryTracer.get()
            .createSpan(SpanNames.AUTHORIZE, SdkLevel.LOW_LEVEL, authRequest?.clientId, parentContext = parentContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        atomicTelemetryTracer.set(TelemetryTracer.none())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replaces the activity's intent so that the next onResume reads the redirect's data
        // through intent.
        setIntent(intent)
        if (intent == null) {
            extractState(null)
            return
        }

        val data = intent.data
        // An intent without data carries launch extras, so the fields are reloaded. A redirect
        // with data leaves the stored request and pending intents untouched.
        if (data == null) {
            extractState(intent.extras)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!authorizationStarted) {
            try {
                // Making the span current means OtelContext.current() at injection refers to this
                // span.
                span.makeCurrent().use {
                    // Set before startActivity, so the resume that follows the flow goes to the
                    // result branch.
                    authorizationStarted = true
                    // Set omniAuthRunning to true when auth flow starts
                    omniAuthRunning.set(true)
                    val uri = authIntent?.data
                    if (uri != null) {
                        Attributes.builder()
                            .also { attributes ->
                                attributes.put(SpanAttributes.API_TYPE, HttpMethod.Post.value)
                                // Starts with the path only. The same key is put again below with
                                // the full URI when sensitive data is allowed, which replaces this
                                // value.
                                attributes.put(SpanAttributes.API_ENDPOINT, uri.encodedPath ?: "")
                                val tracer = atomicTelemetryTracer.get()
                                if (tracer.isAllowSensitiveData) {
                                    attributes.put(SpanAttributes.API_ENDPOINT, uri.toString())
                                    attributes.build()
                                }
                                span.addEvent(SpanEvents.API_REQUEST.toString(), attributes.build())
                            }
                    }
                    authIntent?.injectOtelContext(atomicTelemetryTracer.get(), OtelContext.current())
                    startActivity(authIntent)
                }
            } catch (ex: Exception) {
                ex.logToSpan(span)
                omniAuthRunning.set(false)
                // A missing handler activity and a null pointer are both reported as IDGA0003
                // through the cancel intent. Any other exception is traced on the span and
                // rethrown.
                when (ex) {
                    is ActivityNotFoundException -> handleBrowserNotFound()
                    is NullPointerException -> handleBrowserNotFound()
                    else -> throw ex.traceException(span)
                }
                // Reached only for the two handled cases, because the other branch throws.
                finish()
            }
        } else {
            // Set omniAuthRunning to false when auth flow completes
            omniAuthRunning.set(false)
            // A URI means a redirect arrived through onNewIntent. Returning without one, for
            // example by navigating back, is treated as a cancellation.
            val uri = intent.data
            if (uri != null) {
                handleAuthorizationComplete(uri)
            } else {
                handleAuthorizationCanceled()
            }

            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_AUTHORIZATION_STARTED, authorizationStarted)
        outState.putParcelable(KEY_AUTH_INTENT, authIntent)
        // The request is stored as a JSON string. A null request stores null, which extractState
        // restores as null.
        outState.putString(KEY_AUTH_REQUEST, authRequest?.jsonSerializeString())
        outState.putParcelable(KEY_COMPLETE_INTENT, completeIntent)
        outState.putParcelable(KEY_CANCEL_INTENT, cancelIntent)
    }

    /**
     * extract a response or error from the auth redirect triggered by the identity provider.
     */
    private fun extractResponseData(responseUri: Uri): Intent {
        val request = authRequest
        // An error query parameter, or a missing request to validate against, produces an error
        // intent built from the redirect parameters.
        if (responseUri.queryParameterNames.contains("error") || request == null) {
            return AuthorizationError.fromOAuthRedirect(responseUri).toIntent()
        }
        val response = AuthorizationResponse.Builder(request).fromUri(responseUri).build()
        // Request state "abc" with response state "xyz" fails with IDGA0012. A response that
        // carries state when the request had none also fails. Both null passes.
        if (request.state == null && response.state != null ||
            request.state != null && request.state != response.state) {
            return AuthorizationRequestError(ErrorCode.IDGA0012, "Response state param did not match request state").toIntent()
        }
        return response.toIntent()
    }

    @Suppress("DEPRECATION")
    private fun extractState(state: Bundle?) {
        // A missing bundle finishes the activity and leaves the fields as they were.
        if (state == null) {
            finish()
            return
        }
        // API 33 and later use the typed getParcelable. Older versions use the untyped call with a
        // safe cast, so a value of the wrong type becomes null.
        authIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            state.getParcelable(KEY_AUTH_INTENT, Intent::class.java)
        } else {
            state.getParcelable<Parcelable>(KEY_AUTH_INTENT) as? Intent
        }
        authorizationStarted = state.getBoolean(KEY_AUTHORIZATION_STARTED)

        // A malformed request string is rethrown as IllegalStateException, which propagates out of
        // onCreate or onNewIntent.
        try {
            val requestJson = state.getString(KEY_AUTH_REQUEST, null)
            authRequest = if (requestJson != null) {
                AuthorizationRequest.jsonDeserialize(requestJson)
            } else {
                null
            }
        } catch (ex: JSONException) {
            throw IllegalStateException("Unable to deserialize authorization request", ex)
        }

        completeIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            state.getParcelable(KEY_COMPLETE_INTENT, PendingIntent::class.java)
        } else {
            state.getParcelable<Parcelable>(KEY_COMPLETE_INTENT) as? PendingIntent
        }

        cancelIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            state.getParcelable(KEY_CANCEL_INTENT, PendingIntent::class.java)
        } else {
            state.getParcelable<Parcelable>(KEY_CANCEL_INTENT) as? PendingIntent
        }
    }

    private fun handleAuthorizationCanceled() {
        // User cancellation is reported with IDGA0002.
        val authExp = AuthorizationError.fromTemplate(
            GeneralAuthError(
                ErrorCode.IDGA0002,
                "User cancelled flow"
            ), null
        )

        val intent = authExp.toIntent()
        try {
            // The error status and exception are recorded within the span's scope. The span is
            // ended in finally whether or not the send succeeds.
            span.makeCurrent().use {
                span.setStatus(StatusCode.ERROR)
                span.recordException(authExp)
            }
            intent.injectOtelContext(atomicTelemetryTracer.get(), OtelContext.current())
            // Throws CanceledException if the caller has already cancelled the pending intent.
            // That exception is traced on the span instead of propagating.
            cancelIntent?.send(this, 0, intent)
        } catch (ex: PendingIntent.CanceledException) {
            ex.traceException(span)
        } finally {
            span.end()
        }
    }

    private fun handleAuthorizationComplete(uri: Uri) {
        val tracer = atomicTelemetryTracer.get()
        // The result intent also carries the redirect URI as its data.
        val responseData = extractResponseData(uri).also { it.data = uri }

        try {
            span.makeCurrent().use {
                // Which of these two extras is present depends on whether extractResponseData
                // built an error or a response.
                val error = responseData.getStringExtra("r10.one.auth.AuthorizationError")
                val response = responseData.getStringExtra("r10.one.auth.internal.openid.authorization.AuthorizationResponse")
                if (error != null) {
                    span.setStatus(StatusCode.ERROR)
                    // The error status is always set, but the error text is only recorded when
                    // sensitive data is allowed.
                    if (tracer.isAllowSensitiveData) {
                        span.recordException(Throwable(error))
                    }
                }
                if (response != null) {
                    val attrBuilder = Attributes.builder()
                    // A successful redirect is recorded as HTTP 200.
                    attrBuilder.put(SpanAttributes.RESPONSE_STATUS, HttpStatusCode.OK.value.toLong())
                    if (tracer.isAllowSensitiveData) {
                        attrBuilder.put(SpanAttributes.API_RESPONSE, response)
                    }
                    span.addEvent(SpanEvents.API_RESPONSE.toString(), attrBuilder.build())
                    span.setStatus(StatusCode.OK)
                }
                responseData.injectOtelContext(atomicTelemetryTracer.get(), OtelContext.current())
                completeIntent?.send(this, 0, responseData)
            }
        } catch (ex: PendingIntent.CanceledException) {
            ex.traceException(span)
        } finally {
            span.end()
        }
    }

    /**
     * Used when the auth intent cannot be launched. Reports IDGA0003 through the cancel intent and
     * ends the span.
     */
    private fun handleBrowserNotFound() {
        val authExp = AuthorizationError.fromTemplate(
            GeneralAuthError(
                ErrorCode.IDGA0003,
                "Flow cancelled programmatically"
            ), null
        )

        val intent = authExp.toIntent()
        try {
            span.makeCurrent().use {
                span.setStatus(StatusCode.ERROR)
                span.recordException(authExp)
                intent.injectOtelContext(atomicTelemetryTracer.get(), OtelContext.current())
                cancelIntent?.send(this, 0, intent)
            }
        } catch (ex: PendingIntent.CanceledException) {
            ex.traceException(span)
        } finally {
            span.end()
        }
    }

    public companion object {
        /**
         * Shared by every instance in the process. createIntent sets it and onDestroy resets it to
         * a no-op tracer, so a later instance without a new createIntent traces nothing.
         */
        private val atomicTelemetryTracer =
            AtomicReference(TelemetryTracer.none())
        /**
         * True from the launch of the auth intent until a launch failure or the resume that
         * handles the result.
         */
        private var omniAuthRunning: AtomicReference<Boolean> = AtomicReference(false)
        internal const val KEY_AUTHORIZATION_STARTED = "authStarted"
        internal const val KEY_AUTH_INTENT = "authIntent"
        internal const val KEY_AUTH_REQUEST = "authRequest"
        internal const val KEY_COMPLETE_INTENT = "completeIntent"
        internal const val KEY_CANCEL_INTENT = "cancelIntent"

        private fun setTelemetryTracer(telemetryTracer: TelemetryTracer) {
            atomicTelemetryTracer.set(telemetryTracer)
        }

        /**
         * Builds the launching intent. Its side effect of replacing the shared tracer happens
         * before the activity exists.
         */
        public fun createIntent(
            context: Context,
            request: AuthorizationRequest,
            authIntent: Intent,
            completeIntent: PendingIntent,
            cancelIntent: PendingIntent,
            telemetryTracer: TelemetryTracer
        ): Intent {
            setTelemetryTracer(telemetryTracer)
            val intent = Intent(context, AuthorizationManagementActivity::class.java)
            intent.putExtra(KEY_AUTH_INTENT, authIntent)
            intent.putExtra(KEY_AUTH_REQUEST, request.jsonSerializeString())
            intent.putExtra(KEY_COMPLETE_INTENT, completeIntent)
            intent.putExtra(KEY_CANCEL_INTENT, cancelIntent)
            return intent
        }

        /**
         * The redirect intent for an existing instance. CLEAR_TOP with SINGLE_TOP delivers it to
         * that instance's onNewIntent when the instance is on top, instead of creating a new one.
         */
        public fun createResponseHandlingIntent(context: Context, data: Uri?): Intent {
            val intent = Intent(context, AuthorizationManagementActivity::class.java)
            intent.data = data
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            return intent
        }

        /**
         * Reports whether an authorization flow is currently between launch and result handling.
         */
        internal fun isOMNIAuthRunning(): Boolean? = omniAuthRunning.get()
    }
}
