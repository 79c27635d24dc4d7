/*
 * Obtains an RAE access token in two stages. First it asks the session for an exchange token for
 * the configured audience, requesting an RA cookie artifact alongside it that the replay payload
 * refers to. Then it posts that exchange token as a bearer credential to the service's
 * access-token endpoint and turns the OAuth2 response into a Token. Scope tags are checked once at
 * construction. Each fetch runs its HTTP call inside its own telemetry span, which records the
 * request, the response and any exception, and is ended in every case.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.rae

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.opentelemetry.context.Context
import io.opentelemetry.extension.kotlin.asContextElement
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import r10.one.auth.DefaultClientBuilder
import r10.one.auth.ErrorCode
import r10.one.auth.ExchangeTokenConfiguration
import r10.one.auth.InvalidServerResponseError
import r10.one.auth.RaCookieConfiguration
import r10.one.auth.Session
import r10.one.auth.Token
import r10.one.auth.artifacts
import r10.one.auth.exchangeToken
import r10.one.auth.fetchers.TokenDescriptor
import r10.one.auth.fetchers.TokenFetcher
import r10.one.auth.fetchers.TokenPurpose
import r10.one.auth.fetchers.describeToken
import r10.one.auth.internal.oauth2.OAuth2TokenResponse
import r10.one.auth.internal.resolvePath
import r10.one.auth.network.throwIfError
import r10.one.auth.raCookie
import r10.one.auth.telemetry.SdkLevel
import r10.one.auth.telemetry.SpanNames
import r10.one.auth.telemetry.traceException
import r10.one.auth.telemetry.traceRequest
import r10.one.auth.telemetry.traceResponse
import java.util.Date
import kotlin.text.Charsets

/**
 * Sent as is, as the jrac value of the replay payload built in fetch.
 */
private const val RA_COOKIE_REQUEST = "{{artifact.cookie::ra}}"

/**
 * Used to fetch an access token to perform operations against the RAE service.
 */
class RaeTokenFetcher(
    private val configuration: Configuration,
    private val httpClient: HttpClient = DefaultClientBuilder.defaultHttpClient,
) : TokenFetcher {

    /**
     * Runs at construction, so a bad configuration fails with IllegalArgumentException before any
     * token is requested; a scope tag such as "x@Access" throws here.
     */
    init {
        configuration.scope.forEach { tag ->
            require(tag.endsWith("@Access").not() && tag.endsWith("@Refresh").not()) {
                "Invalid tokens ending in @Access or @Refresh"
            }
        }
    }

    private val audienceName = configuration.audience
    /**
     * Computed once from baseUrl through resolvePath and reused by every fetch.
     */
    private val tokenServiceUrl = configuration.baseUrl.resolvePath("apic/access_token").toString()

    /**
     * The name combines audience, scope and service (see generateUniqueName), so fetchers
     * configured differently get different descriptor names.
     */
    override val descriptor: TokenDescriptor = describeToken(
        generateUniqueName(configuration),
        "RAE Access Token",
        setOf(audienceName),
        TokenPurpose.ACCESS
    )

    private val missingAudienceErrorMessage =
        "Expected an exchange token artifact for $audienceName but it was not returned"

    override suspend fun fetch(session: Session): Token {
        // A copy, so that adding the expiry leaves configuration.scope untouched; when set, the
        // expiry goes out as one more scope entry in its string form.
        val scope = configuration.scope.toMutableSet()
        configuration.expiry?.let {
            scope.add(it.toString())
        }
        val artifacts = session.artifacts {
            val exchangeTokenSpecification = exchangeToken {
                val raCookieSpecification = raCookie {
                    service = configuration.service
                }
                // this@artifacts is needed because inside exchangeToken the receiver is the
                // exchange-token builder; adding the cookie to the outer request makes the session
                // fetch both artifacts. The default serializer is used when the specification
                // carries none.
                this@artifacts.add(
                    raCookieSpecification.serializer ?: RaCookieConfiguration.serializer(),
                    raCookieSpecification
                )
                audience = audienceName
                this.scope = scope
                // The replay payload refers to the RA cookie artifact requested above.
                replay = buildJsonObject {
                    put("jsid", configuration.service)
                    put("jrac", RA_COOKIE_REQUEST)
                }
            }
            add(
                exchangeTokenSpecification.serializer ?: ExchangeTokenConfiguration.serializer(),
                exchangeTokenSpecification
            )
        }
        // If the session returns no exchange token for this audience, IDSR0018 is thrown before
        // any span is created.
        val token = artifacts.exchangeToken(audienceName)
            ?: throw InvalidServerResponseError(ErrorCode.IDSR0018, missingAudienceErrorMessage)
        // Taken before the HTTP call and passed to toToken once the response is parsed.
        val requestTime = Date()

        val telemetryTracer = session.telemetryTracer
        val sdkSpan = telemetryTracer.createSpan(SpanNames.ACCESS_TOKEN, SdkLevel.HIGH_LEVEL)

        try {
            // Carries the current OpenTelemetry context into the coroutine, and makeCurrent inside
            // use keeps the span current only for this block.
            return withContext(Context.current().asContextElement()) {
                sdkSpan.makeCurrent().use {
                    val requestBuilder = HttpRequestBuilder()
                    requestBuilder.url(tokenServiceUrl)
                    requestBuilder.header("Authorization", "Bearer ${token.value}")
                    requestBuilder.contentType(ContentType.Application.Json)
                    requestBuilder.traceRequest(
                        telemetryTracer.textMapPropagator(),
                        sdkSpan,
                        telemetryTracer.isAllowSensitiveData,
                    )
                    requestBuilder.method = HttpMethod.Post
                    // traceResponse runs before throwIfError, so error responses are still
                    // recorded on the span before the exception is raised.
                    val httpResponse = httpClient.request(requestBuilder)
                        .traceResponse(sdkSpan, telemetryTracer.isAllowSensitiveData)
                        .throwIfError()

                    val tokenResponse = OAuth2TokenResponse.fromJson(httpResponse.bodyAsText(Charsets.UTF_8))
                    // Checked against the configured scope tags only; the expiry entry added to
                    // the request scope is not part of this check.
                    tokenResponse.validateScope(configuration.scope)
                    tokenResponse.toToken(requestTime)
                }
            }
        } catch (e: Exception) {
            // traceException hands back the exception to throw, so it reaches the caller; the
            // finally block ends the span on both success and failure.
            throw e.traceException(sdkSpan)
        } finally {
            sdkSpan.end()
        }
    }

    /**
     * Lets callers configure through a builder lambda, which is applied to a fresh
     * ConfigurationBuilder and built before the primary constructor runs.
     */
    constructor(configuration: ConfigurationBuilder.() -> Unit) : this(ConfigurationBuilder().apply(configuration).build())

    private companion object {
        // Expiry is left out. For example, audience "a", scope {"x","y"} and service "s" give
        // "rae.a.access[scope=x,y,sid=s]".
        private fun generateUniqueName(configuration: Configuration): String {
            val scopes = configuration.scope.joinToString(",")
            return "rae.${configuration.audience}.access[scope=$scopes,sid=${configuration.service}]"
        }
    }
}
