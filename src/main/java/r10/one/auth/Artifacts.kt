/*
 * Builds artifact requests and reads artifact responses for cookies and exchange tokens. Factory
 * functions such as raCookie, rzCookie and exchangeToken wrap a configuration in an
 * ArtifactSpecification keyed by an identifier string. The ArtifactResponse extensions read the
 * JSON stored under that same identifier and decode it with the matching model serializer.
 * Exchange tokens are the one case that ties request to response: the position of an audience
 * among the request's exchange configurations picks the token at the same position in the response
 * array.
 */
package r10.one.auth

import java.util.Date
import java.util.NoSuchElementException

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import r10.one.auth.internal.CookieResponseModel
import r10.one.auth.internal.TokenResponseModel
import r10.one.auth.internal.catchingNotFound
import r10.one.auth.internal.fromJson

public fun artifacts(block: ArtifactRequest.() -> Unit): ArtifactRequest =
    ArtifactRequest().apply(block)

public fun exchangeToken(configuration: ExchangeTokenConfigurationBuilder.() -> Unit): ArtifactSpecification<ExchangeTokenConfiguration> {
    val config = ExchangeTokenConfigurationBuilder().apply(configuration).build()
    return exchangeToken(config)
}

/**
 * Reads the audience of each exchange configuration in request order. A configuration without an
 * audience field gives null, and the list is empty when no exchange was requested.
 * exchangeToken(audience) depends on this order to index the response.
 */
public fun ArtifactRequest.exchangeTokenAudiences(): List<String?> {
    val exchangeConfig = this.collections["tokens::exchange"] ?: return emptyList()
    return exchangeConfig.map {
        it.jsonObject["audience"]?.jsonPrimitive?.content
    }
}

public fun ArtifactResponse.extract(identifier: String): JsonElement? =
    artifacts.catchingNotFound {
        artifacts[identifier]
    }

// region Cookie

public fun ArtifactResponse.getRaCookie(): String? = getRaCookieModel()?.value

public fun ArtifactResponse.getRaFullCookie(): String? = getRaCookieModel()?.fullValue

public fun ArtifactResponse.getRaCookieModel(): CookieResponseModel? = artifacts.catchingNotFound {
    CookieResponseModel.serializer().fromJson(artifacts["cookie::ra"] as JsonElement)
}

/**
 * Expiry is the current time plus the TTL in milliseconds. For example, ttlSeconds 3600 gives an
 * expiration 3,600,000 ms after the completion time, which is stored alongside it in the Cookie.
 */
public fun CookieResponseModel.toCookieWithTtl(ttlSeconds: Long): Cookie {
    val completionDate = Date()
    val ttlMillis: Long = ttlSeconds * 1_000
    val expiration = completionDate.time + ttlMillis
    return Cookie(value, fullValue, expiration, completionDate.time)
}

public fun ArtifactResponse.getRzCookie(): String? = getRzCookieModel()?.value

public fun ArtifactResponse.getRzFullCookie(): String? = getRzCookieModel()?.fullValue

public fun ArtifactResponse.getRzCookieModel(): CookieResponseModel? = artifacts.catchingNotFound {
    CookieResponseModel.serializer().fromJson(artifacts["cookie::rz"] as JsonElement)
}

// endregion

// region Token

public fun TokenResponseModel.getToken(): Token {
    return Token(value, validUntil.time)
}

/**
 * allowSiblings is set so several exchange configurations can be requested at once, each answered by one
 * array entry.
 */
public fun exchangeToken(configuration: ExchangeTokenConfiguration): ArtifactSpecification<ExchangeTokenConfiguration> {
    return ArtifactSpecification(
        identifier = "tokens::exchange",
        configuration = configuration,
        serializer = ExchangeTokenConfiguration.serializer(),
        allowSiblings = true,
    )
}

/**
 * Matches by position: if the request asked for audiences ["a", "b"], audience "b" has index 1 and
 * the second entry of the tokens::exchange array is decoded. An unknown audience, or a response
 * array too short for that index, throws NoSuchElementException inside the catchingNotFound block.
 * With duplicate audiences, indexOf picks the first one.
 */
public fun ArtifactResponse.exchangeToken(audience: String): Token? = artifacts.catchingNotFound {
    val allTokens = artifacts["tokens::exchange"] as JsonArray
    val tokenIndex = artifactRequest.exchangeTokenAudiences().indexOf(audience)
    if (tokenIndex < 0) throw NoSuchElementException("Invalid Audience")
    TokenResponseModel.serializer().fromJson((allTokens.getOrNull(tokenIndex) ?: throw NoSuchElementException("Exchange token is missing")).jsonObject).getToken()
}

// endregion

// region Cookie

public fun raCookie(configuration: RaCookieConfigurationBuilder.() -> Unit): ArtifactSpecification<RaCookieConfiguration> {
    val config = RaCookieConfigurationBuilder().apply(configuration).build()
    return ArtifactSpecification<RaCookieConfiguration>(
        identifier = "cookie::ra",
        configuration = config,
        serializer = RaCookieConfiguration.serializer(),
    )
}

/**
 * Requests the rz cookie with a bare true flag and no explicit serializer, so unlike raCookie it
 * takes no builder options.
 */
public fun rzCookie(): ArtifactSpecification<Boolean> {
    return ArtifactSpecification(
        identifier = "cookie::rz",
        configuration = true
    )
}

// endregion
