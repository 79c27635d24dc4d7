/*
 * Implements TokenFetcher for the rid audience. It asks the session for an exchange token and
 * posts it to the member token endpoint with the configured headers. It then packs the response's
 * member UUID and a "type token" authorization string into RidToken JSON, which becomes the Token
 * value.
 */
package app.membership2

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import auth.RidConfig
import com.valvilio.authentication.membership.models.RidToken
import r10.one.auth.Session
import r10.one.auth.Token
import r10.one.auth.artifacts
import r10.one.auth.exchangeToken
import r10.one.auth.fetchers.TokenDescriptor
import r10.one.auth.fetchers.TokenFetcher
import r10.one.auth.fetchers.TokenPurpose
import r10.one.auth.fetchers.describeToken

internal class RidTokenFetcher(private val configuration: RidConfig) : TokenFetcher {
    private val artifactRequest = artifacts {
        add(exchangeToken {
            audience = "rid"
        })
    }

    override val descriptor: TokenDescriptor = describeToken(
        "rid.access[aud=rid]",
        "Rid Access Token at",
        setOf("rid"),
        TokenPurpose.ACCESS,
    )

    override suspend fun fetch(session: Session): Token {
        // Throws when the session has no rid exchange token, so no request is sent.
        val exchangeToken = session
            .artifacts(artifactRequest)
            .exchangeToken("rid")
            ?: error("Could not fetch an Exchange Token")

        val response = configuration.apiService.requestToken(configuration.headers,
            "exchange_token", exchangeToken.value)
        val memberUuid = response?.memberUuid
        val tokenType = response?.tokenType
        val accessToken = response?.accessToken
        val tsExpire = response?.tsExpire
        val tsCreate = response?.tsCreate
        // All five fields must be present. Any null, including a null response, reaches the error
        // below rather than building a partial token.
        if (memberUuid != null && tokenType != null && accessToken != null && tsExpire != null && tsCreate != null) {
            // Type and token are joined by one space, so Bearer and abc give "Bearer abc". The
            // expiry and creation timestamps pass through unchanged.
            return Moshi.Builder().apply { add(KotlinJsonAdapterFactory()) }.build().adapter(RidToken::class.java).toJson(RidToken(memberUuid,
                tokenType + " " + accessToken)).let {
                    Token(it, tsExpire, tsCreate)
                }
        } else {
            error("Could not fetch an Rid Access Token")
        }
    }
}
