/*
 * Configures an HTTP client builder for JSON content and retry on network errors. It then chains
 * an EngineConfig after the builder's existing engine configuration so the engine uses the
 * supplied client.
 */
package app.network.client

import r10.one.auth.network.jsonContent
import r10.one.auth.network.retryOnNetworkError

import clientconfig.ClientConfigChain
import clientconfig.HttpClientBuilder

import httpclient.HttpClient

class NetworkClientConfig(
    val client: HttpClient,
) : (HttpClientBuilder) -> Unit {

    override fun invoke(builder: HttpClientBuilder) {
        builder.jsonContent()
        builder.retryOnNetworkError(2)
        val engineConfig = EngineConfig(client)
        // Chains the engine block onto the one already configured
        builder.engineConfig = ClientConfigChain(builder.engineConfig, engineConfig)
    }
}
