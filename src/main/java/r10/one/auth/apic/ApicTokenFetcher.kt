/*
 * Fetches an API-C access token in two steps: first it asks the session for an exchange token for
 * the configured audience, then it sends that token to the API-C token endpoint and turns the JSON
 * reply into a Token. The constructor works out the endpoint URL, the TTL in milliseconds, the
 * descriptor and the artifacts request once, and every fetch call reuses them. Each endpoint call
 * runs inside a telemetry span that records the request, the response and any exception, and the
 * span is ended in all cases.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.apic

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.client.request.accept
import io.opentelemetry.context.Context
import io.opentelemetry.extension.kotlin.asContextElement
import kotlinx.coroutines.withContext
import r10.one.auth.DefaultClientBuilder
import r10.one.auth.ErrorCode
import r10.one.auth.ExchangeTokenConfiguration
import r10.one.auth.InvalidServerResponseError
import r10.one.auth.Session
import r10.one.auth.Token
import r10.one.auth.artifacts
import r10.one.auth.exchangeToken
import r10.one.auth.fetchers.TokenFetcher
import r10.one.auth.fetchers.TokenPurpose
import r10.one.auth.fetchers.describeToken
import r10.one.auth.internal.resolvePath
import r10.one.auth.network.throwIfError
import r10.one.auth.telemetry.SdkLevel
import r10.one.auth.telemetry.SpanNames
import r10.one.auth.telemetry.traceException
import r10.one.auth.telemetry.traceRequest
import r10.one.auth.telemetry.traceResponse

class ApicTokenFetcher private constructor(
    private val configuration: Configuration,
    private val httpClient: HttpClient = DefaultClientBuilder.defaultHttpClient
) : TokenFetcher {

    companion object {
        /**
         * Builds the descriptor's unique name by joining the scopes with commas, so audience "a",
         * scopes ["x","y"] and endpoint "/t" give "apic.access[aud=a,scope=x,y,ep=/t]". An empty
         * scope list gives "scope=".
         */
        private fun generateUniqueName(configuration: Configuration): String {
            val scope = configuration.scope.joinToString(",")
            return "apic.access[aud=${configuration.audience},scope=$scope,ep=${configuration.tokenEndpoint}]"
        }
    }

    /**
     * Runs the builder lambda on a fresh ConfigurationBuilder and builds it, using the default
     * HTTP client.
     */
    constructor(
        configuration: ConfigurationBuilder.() -> Unit
    ) : this(
        ConfigurationBuilder().apply(configuration).build()
    )

    private val audienceName = configuration.audience
    /**
     * The leading slash is dropped before resolving, so "/token" and "token" resolve the same way
     * against baseUrl.
     */
    private val tokenEndpointUrl = configuration.baseUrl
        .resolvePath(configuration.tokenEndpoint.removePrefix("/"))
        .toString()
    /**
     * Converts seconds to milliseconds for toToken, so 300 becomes 300000.
     */
    private val tokenTtlMs = configuration.tokenTtlSeconds * 1_000

    override val descriptor = describeToken(
        generateUniqueName(configuration),
        "API-C Access Token at ${configuration.tokenEndpoint}",
        setOf(audienceName),
        TokenPurpose.ACCESS
    )

    /**
     * Built once per fetcher and sent on every fetch, so it asks for one exchange-token artifact
     * for audienceName with the configured scopes.
     */
    private val artifactsRequest = artifacts {
        val specification = exchangeToken {
            audience = audienceName
            scope = configuration.scope
        }
        // Falls back to the configuration's own serializer when the specification has none
        add(specification.serializer ?: ExchangeTokenConfiguration.serializer(), specification)
    }

    private val missingAudienceErrorMessage =
        "Expected an exchange token artifact for $audienceName but it was not returned"

    override suspend fun fetch(session: Session): Token {
        val response = session.artifacts(artifactsRequest)

        // A missing artifact is thrown before the span exists, so this failure is not recorded in
        // telemetry.
        val exchangeToken = response.exchangeToken(audienceName)
            ?: throw InvalidServerResponseError(ErrorCode.IDSR0001, missingAudienceErrorMessage)

        val tracer = session.telemetryTracer
        val span = tracer.createSpan(
            spanNames = SpanNames.APIC_ACCESS_TOKEN,
            apiLevel = SdkLevel.HIGH_LEVEL,
            easyId = session.idToken.subject
        )

        try {
            // Carries the current telemetry context into the coroutine
            return withContext(Context.current().asContextElement()) {
                // The span is current only while the request runs, and use closes that scope even
                // when the call throws.
                span.makeCurrent().use {
                    httpClient.get(tokenEndpointUrl) {
                        // The exchange token value is sent as the whole Authorization header, with
                        // no scheme prefix added here.
                        header(HttpHeaders.Authorization, exchangeToken.value)
                        accept(ContentType.Application.Json)

                        traceRequest(
                            tracer.textMapPropagator(),
                            span,
                            tracer.isAllowSensitiveData
                        )
                    }
                        .traceResponse(span, tracer.isAllowSensitiveData)
                        .throwIfError()
                        .bodyAsText(Charsets.UTF_8)
                        .let { ApicTokenResponseModel.fromJson(it) }
                        .toToken(tokenTtlMs)
                }
            }
        } catch (e: Exception) {
            // traceException records the error on the span and returns it, so the original
            // exception reaches the caller.
            throw e.traceException(span)
        } finally {
            span.end()
        }
    }

}
