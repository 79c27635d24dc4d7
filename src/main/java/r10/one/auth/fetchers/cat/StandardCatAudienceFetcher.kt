/*
 * Gets access tokens for one CAT audience in two stages. The companion's create method first
 * fetches the discovery document under baseUrl in the background, and only then builds the fetcher
 * from it. On each fetch, the session is asked for an exchange-token artifact for the discovered
 * audience. That token's value is POSTed as a form-encoded assertion to the discovered token
 * endpoint, and the OAuth2 response is turned into a Token. Both network calls run inside their
 * own telemetry span, which is made current for the request and ended on success or failure.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.fetchers.cat

import android.net.Uri

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

import io.opentelemetry.context.Context
import io.opentelemetry.extension.kotlin.asContextElement

import java.util.Date

import kotlin.text.Charsets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

import r10.one.auth.ArtifactRequest
import r10.one.auth.ErrorCode
import r10.one.auth.InvalidServerResponseError
import r10.one.auth.Session
import r10.one.auth.Token
import r10.one.auth.artifacts
import r10.one.auth.exchangeToken
import r10.one.auth.DefaultClientBuilder
import r10.one.auth.fetchers.TokenDescriptor
import r10.one.auth.fetchers.TokenFetcher
import r10.one.auth.fetchers.TokenPurpose
import r10.one.auth.fetchers.describeToken
import r10.one.auth.internal.JsonKeys
import r10.one.auth.internal.coroutines.Awaitable
import r10.one.auth.internal.coroutines.BackgroundFetcher
import r10.one.auth.internal.coroutines.then
import r10.one.auth.internal.coroutines.prefetchInBackground
import r10.one.auth.internal.oauth2.OAuth2TokenResponse
import r10.one.auth.internal.resolvePath
import r10.one.auth.network.throwIfError
import r10.one.auth.telemetry.SdkLevel
import r10.one.auth.telemetry.SpanNames
import r10.one.auth.telemetry.TelemetryTracer
import r10.one.auth.telemetry.traceException
import r10.one.auth.telemetry.traceRequest
import r10.one.auth.telemetry.traceResponse

/**
 * The constructor is private, so an instance can only come from create, which means one exists
 * only after discovery has been fetched and decoded.
 */
internal class StandardCatAudienceFetcher private constructor(
    config: Config,
    private val httpClient: HttpClient = DefaultClientBuilder.defaultHttpClient,
) : TokenFetcher {

    /**
     * Holds everything needed to build one fetcher, including the decoded discovery response and
     * an optional replay object passed through to the exchange-token request.
     */
    data class Config(
        val baseUrl: Uri,
        val discoveryUrl: Uri,
        val scope: Set<String>,
        val discovery: CatAudienceDiscoveryResponse,
        val replay: JsonObject?,
    )

    /**
     * The token endpoint from discovery is resolved against discoveryUrl, not baseUrl, so a
     * relative endpoint is read relative to the discovery document's location.
     */
    private val tokenEndpoint: String = config.discoveryUrl
        .resolvePath(config.discovery.tokenEndpoint)
        .toString()
    private val audienceName: String = config.discovery.audienceName
    /**
     * Built once per instance, so every fetch asks the session for the same artifact set: one
     * exchange token for this audience and scope, plus replay only when it is non-null.
     */
    private val requestArtifacts: ArtifactRequest = artifacts {
        add(
            exchangeToken {
                audience = this@StandardCatAudienceFetcher.audienceName
                scope = config.scope
                config.replay?.let { replay = it }
            }
        )
    }

    override val descriptor: TokenDescriptor = describeToken(
        uniqueName = "cat.aud[url=${config.baseUrl}].AT[scope=${config.scope.joinToString(",")}]",
        humanizedName = StringBuilder().apply {
            append("Access token for ")
            append(audienceName)
            append(" @ ")
            append(config.baseUrl)
        }.toString(),
        audiences = setOf(audienceName),
        purpose = TokenPurpose.ACCESS,
    )

    private val missingAudienceErrorMessage: String =
        "Expected an exchange token artifact for $audienceName but it was not returned"

    override suspend fun fetch(session: Session): Token {
        val artifacts = session.artifacts(requestArtifacts)
        // A missing artifact for this audience is reported as an invalid server response with code
        // IDSR0014, before any token request is sent.
        val exchange = artifacts.exchangeToken(audienceName) ?: throw InvalidServerResponseError(
            ErrorCode.IDSR0014,
            missingAudienceErrorMessage,
        )
        // The body is sent as form-urlencoded, so the token value goes through urlEncode before it
        // is inserted as the assertion parameter.
        val assertion = exchange.value.urlEncode()
        val body =
            "grant_type=urn:r10:params:rtoken:grant-type:exchange-token&assertion=$assertion"
        // The timestamp is captured before the network round trip and handed to toToken as the
        // request time.
        val requestTimestamp = Date()
        val tracer = session.telemetryTracer
        val span = tracer.createSpan(SpanNames.CAT_OAUTH_TOKEN, SdkLevel.HIGH_LEVEL, easyId = session.idToken.subject)

        // Every Exception, including coroutine cancellation, passes through traceException before
        // it is rethrown, and the finally block ends the span on both paths.
        try {
            // Carry the current tracing context into the request coroutine.
            return withContext(Context.current().asContextElement()) {
                // use closes the scope from makeCurrent when the block exits, so the span stops
                // being current before span.end runs in finally.
                span.makeCurrent().use {
                    val request = HttpRequestBuilder().apply {
                        url(tokenEndpoint)
                        accept(ContentType.Application.Json)
                        contentType(ContentType.Application.FormUrlEncoded)
                        setBody(body)
                        traceRequest(tracer.textMapPropagator(), span, tracer.isAllowSensitiveData)
                        method = HttpMethod.Post
                    }
                    val response = HttpStatement(request, httpClient).execute()
                        .traceResponse(span, tracer.isAllowSensitiveData)
                    // The status check runs before the body is read and decoded as an OAuth2 token
                    // response.
                    val responseBody = response.throwIfError().bodyAsText(Charsets.UTF_8)
                    val decoded = OAuth2TokenResponse.fromJson(responseBody)
                    decoded.toToken(requestTimestamp)
                }
            }
        } catch (e: Exception) {
            throw e.traceException(span)
        } finally {
            span.end()
        }
    }

    companion object {

        /**
         * Discovery runs in a BackgroundFetcher on the given scope, and its result is mapped into
         * a fetcher with then. The chain is passed to prefetchInBackground before it is returned,
         * so callers await the fetcher rather than build it directly.
         */
        fun create(
            baseUrl: Uri,
            scope: Set<String>,
            replay: JsonObject?,
            coroutineScope: CoroutineScope,
            telemetryTracer: TelemetryTracer,
            httpClient: HttpClient = DefaultClientBuilder.defaultHttpClient,
        ): Awaitable<TokenFetcher> {
            // The discovery document is looked up at a fixed well-known path resolved against
            // baseUrl.
            val discoveryUrl = baseUrl.resolvePath(".well-known/cat-audience-connect")
            return BackgroundFetcher(
                resourceName = "Standard CAT Audience configuration at $baseUrl",
                coroutineScope = coroutineScope,
                provider = {
                    val span = telemetryTracer.createSpan(SpanNames.CAT_AUDIENCE_CONNECT, SdkLevel.HIGH_LEVEL)
                    try {
                        withContext(Context.current().asContextElement()) {
                            span.makeCurrent().use {
                                val request = HttpRequestBuilder().apply {
                                    url(discoveryUrl.toString())
                                    traceRequest(telemetryTracer.textMapPropagator(), span, telemetryTracer.isAllowSensitiveData)
                                    method = HttpMethod.Get
                                }
                                val response = HttpStatement(request, httpClient).execute()
                                    .traceResponse(span, telemetryTracer.isAllowSensitiveData)
                                JsonKeys.ignoreUnknownKeys.decodeFromString(
                                    CatAudienceDiscoveryResponse.serializer(),
                                    response.throwIfError().bodyAsText(Charsets.UTF_8),
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // As in fetch, the failure is recorded on the discovery span before it
                        // propagates, and the span is ended in finally whatever the outcome.
                        throw e.traceException(span)
                    } finally {
                        span.end()
                    }
                },
            ).then { response ->
                StandardCatAudienceFetcher(Config(baseUrl, discoveryUrl, scope, response, replay), httpClient)
            }.prefetchInBackground()
        }
    }
}
