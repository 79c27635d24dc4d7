/*
 * Resolves an OpenID service configuration together with its CatConfiguration, preferring cached
 * copies. from() reads both caches first. When both are present, it returns the cached document at
 * once and starts a background refetch. Otherwise it fetches the document from the server,
 * discovers the CatConfiguration at the document's token authority and attaches it to the returned
 * model.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.ktor.client.HttpClient
import r10.one.auth.internal.ServiceConfigurationDocumentModel
import r10.one.auth.internal.coroutines.BackgroundJobScope
import r10.one.auth.telemetry.TelemetryTracer

interface ServiceConfiguration {
    val issuer: String
    val authorizationEndpoint: String
    val tokenEndpoint: String
    val revocationEndpoint: String
    val tokenAuthority: String
    val supportedScopes: Set<String>?
    val supportedClaims: Set<String>?
    val supportedUILocales: Set<String>?

    fun clearCache() {
        // Clears every entry in the shared serviceCache, not only the entries that belong to this
        // configuration.
        serviceCache.clear()
    }

    companion object {
        private suspend fun serviceConfigurationFromServer(
            baseUrl: String,
            httpClient: HttpClient,
            telemetryTracer: TelemetryTracer
        ): ServiceConfiguration {
            // The token authority comes from the fetched document, so this fetch must finish
            // before CatConfiguration discovery can start. The discovered value is attached only
            // when the result is a ServiceConfigurationDocumentModel.
            val provider = ServiceConfigurationProvider.OpenID(baseUrl, httpClient, telemetryTracer)
            val serviceConfiguration = provider.get()
            val catConfiguration = CatConfiguration.discover(serviceConfiguration.tokenAuthority, httpClient, telemetryTracer)
            return serviceConfiguration.also {
                (it as? ServiceConfigurationDocumentModel)?.catConfiguration = catConfiguration
            }
        }

        private suspend fun updateCachedConfig(
            baseUrl: String,
            httpClient: HttpClient,
            telemetryTracer: TelemetryTracer
        ) {
            // The caller does not wait for this job. runCatching swallows any failure, and the
            // fetched value is not kept here.
            BackgroundJobScope.launch {
                runCatching { serviceConfigurationFromServer(baseUrl, httpClient, telemetryTracer) }
            }
        }

        /**
         * Public entry point that uses the shared default HTTP client.
         */
        suspend fun from(
            baseUrl: String = "https://login.account.example/",
            telemetryTracer: TelemetryTracer
        ): ServiceConfiguration =
            from(baseUrl, DefaultClientBuilder.defaultHttpClient, telemetryTracer)

        /**
         * Runs on Dispatchers.Default. For example, if the service document is cached but its
         * CatConfiguration is not, or the cached document is not a
         * ServiceConfigurationDocumentModel, the call falls through to a server fetch that it
         * waits for.
         */
        internal suspend fun from(
            baseUrl: String,
            httpClient: HttpClient,
            telemetryTracer: TelemetryTracer
        ): ServiceConfiguration = withContext(Dispatchers.Default) {
            val provider = ServiceConfigurationProvider.OpenID(baseUrl, httpClient, telemetryTracer)
            val cachedServiceConfiguration = provider.getCachedConfig()
            val cachedCatConfiguration = cachedServiceConfiguration?.tokenAuthority?.let {
                CatConfiguration.getCachedConfig(it)
            }
            if (cachedServiceConfiguration != null && cachedCatConfiguration != null) {
                (cachedServiceConfiguration as? ServiceConfigurationDocumentModel)?.let {
                    it.catConfiguration = cachedCatConfiguration
                    updateCachedConfig(baseUrl, httpClient, telemetryTracer) // Update in background
                    return@withContext it
                }
            }
            return@withContext serviceConfigurationFromServer(baseUrl, httpClient, telemetryTracer)
        }
    }
}
