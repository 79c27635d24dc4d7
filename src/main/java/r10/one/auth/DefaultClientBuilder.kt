/*
 * Collects client settings through a DSL-marked builder and turns them into a DefaultClient when
 * build is called. The serviceUrl and serviceConfiguration setters refuse to have both set at
 * once. build prefers serviceUrl, then env's base URL, then an explicit configuration, and throws
 * if none is present. Before creating the client it starts SDK tracing and the log observer. It
 * falls back to the shared, lazily created HTTP client and to AndroidKeystore when none was
 * injected. clientId is lateinit, so it must be assigned before build.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth

import android.content.Context
import io.ktor.client.HttpClient
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.http.HttpHeaders
import java.io.IOException
import r10.one.auth.annotations.InternalIdSdkApi
import r10.one.auth.environment.AuthorizationServiceEnvironment
import r10.one.auth.internal.AndroidKeystore
import r10.one.auth.internal.SDKKeyStore
import r10.one.auth.logging.LoggingObserver
import r10.one.auth.logging.initializeIdSdkTracing
import r10.one.auth.network.jsonContent
import r10.one.auth.network.retryOnNetworkError
import r10.one.auth.network.timeout
import r10.one.auth.telemetry.TelemetryBuilder
import r10.one.auth.telemetry.TelemetryTracer

@ClientRequestDsl
public class DefaultClientBuilder internal constructor() {
    internal fun build(context: Context): Client {
        // Reading clientId here throws if it was never assigned, so a missing clientId fails
        // before any other setup.
        initializeIdSdkTracing("4.2.0", clientId)

        // Register the logging observer for propagating IDSDK logs to OTel.
        LoggingObserver.startListeningForOTel(context)

        // Only the URL path passes the builder's tracer; the serviceConfiguration path converts
        // without it.
        val serviceConfiguration = (_serviceUrl ?: env?.authorizationServiceBaseUrl)?.let {
            it.toServiceConfigurationProvider(_tracing)
        } ?: (_serviceConfiguration)?.let {
            it.toServiceConfigurationProvider()
        } ?: throw IllegalArgumentException("Either env, serviceUrl or serviceConfiguration must be set")

        return DefaultClient(
            context,
            clientId,
            storedSessionRefreshTtlPercentage,
            serviceConfiguration,
            _securityPolicy,
            httpClient = httpClient ?: defaultHttpClient,
            telemetryTracer = _tracing,
            keyStore = keystore ?: AndroidKeystore
        )
    }

    public lateinit var clientId: String
    public var env: AuthorizationServiceEnvironment? = null
    @InternalIdSdkApi
    internal var httpClient: HttpClient? = null
    internal var keystore: SDKKeyStore? = null
    private var _serviceConfiguration: ServiceConfiguration? = null
    private var _serviceUrl: String? = null
    /**
     * Starts as a policy built with no customisation and is replaced as a whole by securityPolicy.
     */
    private var _securityPolicy: SecurityPolicy = SecurityPolicyBuilder().build()
    private var _tracing: TelemetryTracer = TelemetryTracer.internalTracing()

    public var serviceConfiguration: ServiceConfiguration?
        get() = _serviceConfiguration
        set(value) {
            // Assigning null always succeeds, so one of the pair can be cleared before the other
            // is set.
            if (value != null && _serviceUrl != null) {
                throw IllegalArgumentException("Cannot set both serviceUrl and serviceConfiguration")
            }
            _serviceConfiguration = value
        }

    public var serviceUrl: String?
        get() = _serviceUrl
        set(value) {
            if (value != null && _serviceConfiguration != null) {
                throw IllegalArgumentException("Cannot set both serviceUrl and serviceConfiguration")
            }
            _serviceUrl = value
        }

    public fun securityPolicy(block: SecurityPolicyBuilder.() -> Unit) {
        // Each call starts from a fresh builder, so settings from an earlier call are not kept.
        _securityPolicy = SecurityPolicyBuilder().apply(block).build()
    }

    public fun tracing(block: TelemetryBuilder.() -> Unit) {
        val builder = TelemetryBuilder()
        _tracing = builder.apply(block).build()
    }

    /**
     * Passed to DefaultClient unchanged; defaults to 80.0.
     */
    public var storedSessionRefreshTtlPercentage: Double = 80.0

    @InternalIdSdkApi
    public companion object {
        /**
         * Built once on first use and shared by every client built without an injected httpClient.
         */
        public val defaultHttpClient: HttpClient by lazy {
            HttpClient {
                install(DefaultRequest) {
                    // Prefix the user agent with the SDK identity
                    headers.set(HttpHeaders.UserAgent, "idsdk4.2.0" + headers[HttpHeaders.UserAgent].orEmpty())
                }

                jsonContent()

                retryOnNetworkError(maxRetries = 2)

                timeout()

                HttpResponseValidator {
                    // Only IOException is rethrown as IOError with code IDIO0001; other causes
                    // fall through the when untouched.
                    handleResponseExceptionWithRequest { cause, _ ->
                        // Wrap I/O failures in the SDK's own error type
                        when (cause) {
                            is IOException -> throw IOError(
                                code = ErrorCode.IDIO0001,
                                message = cause.localizedMessage.orEmpty(),
                                cause = cause,
                            )
                        }
                    }
                }
            }
        }
    }
}
