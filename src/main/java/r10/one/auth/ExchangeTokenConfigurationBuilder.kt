/*
 * Mutable DSL builder that copies its four properties into an ExchangeTokenConfiguration when
 * build() is called.
 */
package r10.one.auth

import kotlinx.serialization.json.JsonObject

@ArtifactRequestDsl
class ExchangeTokenConfigurationBuilder {
    /**
     * If audience is never assigned, build() throws UninitializedPropertyAccessException.
     */
    lateinit var audience: String
    var scope: Set<String>? = null
    var nonce: String? = null
    var replay: JsonObject? = null

    fun build(): ExchangeTokenConfiguration {
        return ExchangeTokenConfiguration(
            audience,
            scope,
            nonce,
            replay
        )
    }
}
