@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.providers

import android.net.Uri
import kotlinx.serialization.json.JsonObject
import io.ktor.client.HttpClient
import r10.one.auth.DefaultClientBuilder
import r10.one.auth.ExchangeTokenConfigurationBuilder
import r10.one.auth.annotations.InternalIdSdkApi
import r10.one.auth.fetchers.CookieFetcher
import r10.one.auth.fetchers.ExchangeTokenFetcher
import r10.one.auth.fetchers.RaCookieFetcher
import r10.one.auth.fetchers.RzCookieFetcher
import r10.one.auth.fetchers.TokenFetcher
import r10.one.auth.fetchers.cat.StandardCatAudienceFetcher
import r10.one.auth.internal.toUri
import r10.one.auth.internal.coroutines.Awaitable
import r10.one.auth.internal.coroutines.prefetchInBackground
import r10.one.auth.internal.coroutines.then
import r10.one.auth.session.SessionProvider

/**
 * A facade to various artifact providers bound to a particular session.
 */
public class SessionProviderArtifacts internal constructor(
    public val sessionProvider: SessionProvider
) {
    /**
     * Start making an access token provider for a service.
     *
     * The resulting object is not a [TokenProvider] itself — call its [provider][BoundAsyncFetcher.provider]
     * function to get one.
     *
     * @param baseUrl The base URL of the service.
     * @param scope An explicit scope of the access token. Optional.
     * @param replay An optional replay object.
     * @param httpClient A custom HTTP client to use.
     */
    public fun accessToken(
        baseUrl: String,
        scope: Set<String> = setOf(),
        replay: JsonObject? = null,
        httpClient: HttpClient = DefaultClientBuilder.defaultHttpClient
    ): BoundAsyncFetcher<TokenFetcher, TokenProvider> {
        // The string is converted once here so both overloads share the Uri-based construction
        // below.
        return accessToken(baseUrl.toUri(), scope, replay, httpClient)
    }

    /**
     * Start making an access token provider for a service.
     *
     * The resulting object is not a [TokenProvider] itself — call its [provider][BoundAsyncFetcher.provider]
     * function to get one.
     *
     * @param baseUrl The base URL of the service.
     * @param scope An explicit scope of the access token. Optional.
     * @param replay An optional replay object.
     * @param httpClient A custom HTTP client to use.
     */
    public fun accessToken(
        baseUrl: Uri,
        scope: Set<String> = setOf(),
        replay: JsonObject? = null,
        httpClient: HttpClient = DefaultClientBuilder.defaultHttpClient
    ): BoundAsyncFetcher<TokenFetcher, TokenProvider> = BoundAsyncFetcher(
        boundFetcherConstructor = ::BoundTokenFetcher,
        fetcherAwaitable = StandardCatAudienceFetcher.create(
            baseUrl,
            scope,
            replay,
            sessionProvider.coroutineScope,
            sessionProvider.telemetryTracer,
            httpClient
        )
    )

    /**
     * Start making an artifact provider for legacy cookies.
     *
     * @param serviceIds Service identifiers of the requested cookies.
     */
    public fun legacyCookies(
        vararg serviceIds: String
    ): LegacyCookieProvider = LegacyCookieProviderImpl(
        sessionProvider = sessionProvider,
        serviceIds = serviceIds.toSet()
    )

    /**
     * Begin declaring an audience-specific access token provider.
     *
     * @param configuration A function that configures a builder object that publishes an artifact
     * provider.
     */
    public fun exchangeToken(
        configuration: ExchangeTokenConfigurationBuilder.() -> Unit
    ): BoundSimpleTokenFetcher = BoundSimpleTokenFetcher(ExchangeTokenFetcher(configuration))

    /**
     * Unlike the builder overload, this takes the audience directly; a null scope is passed
     * through to the fetcher as given.
     */
    public fun exchangeToken(audience: String, scope: Set<String>? = null): BoundSimpleTokenFetcher =
        BoundSimpleTokenFetcher(ExchangeTokenFetcher(audience, scope))

    /**
     * Select an RZ cookie for the HTTP client.
     */
    public val rzCookie: BoundCookieFetcher = BoundCookieFetcher(RzCookieFetcher)

    /**
     * Select an RA cookie for the HTTP client.
     */
    public fun raCookie(serviceId: String): BoundCookieFetcher = BoundCookieFetcher(
        RaCookieFetcher(serviceId)
    )

    /**
     * @exclude
     */
    public inner class BoundAsyncFetcher<F, P> @InternalIdSdkApi internal constructor(
        private val boundFetcherConstructor: (F) -> BoundFetcher<P>,
        private val fetcherAwaitable: Awaitable<F>
    ) {
        // Each call builds a new chain: once the fetcher resolves, it is wrapped and its provider
        // created, and the work starts in the background without waiting for a caller to await it.
        public fun provider(): Awaitable<P> {
            return fetcherAwaitable.then { boundFetcherConstructor(it).provider() }.prefetchInBackground()
        }
    }

    /**
     * @exclude
     */
    public sealed interface BoundFetcher<out P> {
        /**
         * Every call returns a new provider instance, so callers that need shared state should
         * keep the one they get.
         */
        public fun provider(): P
    }

    /**
     * @exclude
     */
    public inner class BoundSimpleTokenFetcher @InternalIdSdkApi internal constructor(
        private val fetcher: TokenFetcher
    ) : BoundFetcher<TokenProvider> {
        /**
         * The fetcher is wrapped as is, with no FreshArtifactOptions, unlike the token and cookie
         * variants below.
         */
        override fun provider(): TokenProvider = SimpleTokenProvider(sessionProvider, fetcher)
    }

    /**
     * @exclude
     */
    public inner class BoundTokenFetcher @InternalIdSdkApi internal constructor(
        private val fetcher: TokenFetcher
    ) : BoundFetcher<TokenProvider> {
        /**
         * Both this and the cookie variant below capture the outer sessionProvider, which is why
         * these are inner classes.
         */
        override fun provider(): TokenProvider = FreshTokenProvider(
            FreshArtifactOptions(sessionProvider, fetcher)
        )
    }

    /**
     * @exclude
     */
    public inner class BoundCookieFetcher @InternalIdSdkApi internal constructor(
        private val fetcher: CookieFetcher
    ) : BoundFetcher<CookieProvider> {
        /**
         * A new FreshCookieProvider is made per call, so two calls on the same rzCookie value do
         * not share state.
         */
        override fun provider(): CookieProvider = FreshCookieProvider(
            FreshArtifactOptions(sessionProvider, fetcher)
        )
    }
}
