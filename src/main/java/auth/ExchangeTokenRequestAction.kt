/*
 * Adds one exchange-token specification, built from the given audience and scopes, to an
 * ArtifactRequest; it serves as the builder action when an artifacts request is assembled.
 */
package auth

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.serializer
import r10.one.auth.ArtifactRequest
import r10.one.auth.ExchangeTokenConfiguration
import r10.one.auth.exchangeToken

@OptIn(ExperimentalSerializationApi::class)
internal class ExchangeTokenRequestAction(
    private val audience: String,
    private val scopes: Set<String>,
) : (ArtifactRequest) -> Unit {
    override fun invoke(request: ArtifactRequest) {
        val exchangeTokenSpecification = exchangeToken {
            audience = this@ExchangeTokenRequestAction.audience
            scopes = this@ExchangeTokenRequestAction.scopes
        }
        // Uses the specification's own serializer when it has one, otherwise the generic one for
        // ExchangeTokenConfiguration.
        request.add(
            exchangeTokenSpecification.serializer ?: serializer<ExchangeTokenConfiguration>(),
            exchangeTokenSpecification
        )
    }
}
