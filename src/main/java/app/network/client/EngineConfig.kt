/*
 * Configuration lambda that sets the given HTTP client on an engine builder.
 */
package app.network.client

import engineconfig.EngineBuilder
import httpclient.HttpClient

class EngineConfig(
    val client: HttpClient,
) : (EngineBuilder) -> Unit {
    override fun invoke(engine: EngineBuilder) {
        engine.client = client
    }
}
