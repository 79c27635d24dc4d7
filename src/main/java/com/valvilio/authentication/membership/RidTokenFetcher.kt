/*
 * Fetches an access token in two steps: it asks the session for an exchange token with audience
 * "rid", then trades that token with the configured API service. The artifact request and
 * descriptor are built once per instance and reused on each fetch. A complete response becomes a
 * RidToken that is serialized to JSON with Moshi and returned with its expiry and creation
 * timestamps.
 */
package com.valvilio.authentication.membership

import com.valvilio.authentication.membership.models.RidToken
import com.valvilio.authentication.sdk.RidConfiguration
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.serialization.serializer
import r10.one.auth.ExchangeTokenConfiguration
import r10.one.auth.Session
import r10.one.auth.Token
import r10.one.auth.artifacts
import r10.one.auth.exchangeToken
import r10.one.auth.fetchers.describeToken
import r10.one.auth.fetchers.TokenDescriptor
import r10.one.auth.fetchers.TokenFetcher
import r10.one.auth.fetchers.TokenPurpose

internal class RidTokenFetcher(private val configuration: RidConfiguration) : TokenFetcher {
    companion object


    private val artifactRequest = artifacts {
        val specification = exchangeToken {
            audience = "rid"
        }
        add(specification.serializer ?: serializer<ExchangeTokenConfiguration>(), specification)
    }

    private val tokenDescriptor = describeToken("rid.access[aud=rid]", "Rid Access Token at", setOf("rid"), TokenPurpose.ACCESS)

    override val descriptor: TokenDescriptor
        get() = tokenDescriptor

    override suspend fun fetch(session: Session): Token {
        val result = session.artifacts(artifactRequest)

        val token = result.exchangeToken("rid") ?: throw IllegalStateException("Could not fetch an Exchange Token")

        val response = configuration.apiService.getAuthToken(configuration.headers, exchangeToken = token.value)
        response?.let { res ->
            val memberUuid = res.memberUuid
            val tsExpire = res.tsExpire
            val tsCreate = res.tsCreate
            // All five fields must be non-null, or the fetch fails instead of returning a partial
            // token.
            if (memberUuid != null && res.tokenType != null && res.accessToken != null
                && tsExpire != null && tsCreate != null) {
                // Type and token are joined with a space, so type "Bearer" and token "abc" give
                // "Bearer abc".
                val ridToken = RidToken(memberUuid, "${res.tokenType} ${res.accessToken}")
                val json = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter(RidToken::class.java).toJson(ridToken)
                return Token(json, tsExpire, tsCreate)
            } else {
                throw IllegalStateException("Could not fetch an Rid Access Token")
            }
        }
        // Reached only when the service returned null, since both branches inside let return or
        // throw.
        throw IllegalStateException("Could not fetch an Rid Access Token")
    }
}
