/*
 * Parses an OAuth2 token endpoint's JSON reply and turns it into a Token, or maps an error reply
 * to a ServerError. `fromJson` decodes the body into `JsonSuccessModel` and then copies it into
 * `OAuth2TokenResponse`. `mapError` decodes `JsonErrorModel` instead, and unknown JSON keys are
 * ignored on both paths. `verifyScope` then checks that the granted scopes cover what the caller
 * needs.
 */
package r10.one.auth.internal.oauth2

import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import r10.one.auth.Error
import r10.one.auth.ErrorCode
import r10.one.auth.InvalidParameterError
import r10.one.auth.ServerError
import r10.one.auth.Token
import r10.one.auth.annotations.InternalIdSdkApi
import r10.one.auth.internal.JsonKeys
import java.util.Date

@InternalIdSdkApi
data class OAuth2TokenResponse(
    val accessToken: String,
    val expiresIn: Long,
    val scope: String,
) {
    fun toToken(issueTime: Date = Date()): Token {
        return toToken(issueTime.time)
    }

    /**
     * Expiry is the lifetime in seconds scaled to milliseconds plus the issue time; e.g. expiresIn
     * 3600 issued at 1000 ms gives an expiry of 3601000.
     */
    fun toToken(issueTimeMs: Long): Token {
        return Token(
            accessToken,
            expiresIn * 1000 + issueTimeMs,
            issueTimeMs
        )
    }

    /**
     * The scope string is split on commas with no trimming, so "a, b" yields " b". For example,
     * granted "a,b" and required {a,c} throws with the message ending in "c", while an empty
     * required set always passes.
     */
    fun verifyScope(audienceDescription: String, requiredScope: Set<String>) {
        val responseScopes = scope.split(",").toSet()
        if (!responseScopes.containsAll(requiredScope)) {
            val missingScopes = (requiredScope - responseScopes).joinToString(", ")
            throw InvalidParameterError(
                ErrorCode.IDIP0003,
                "Invalid scope requested for $audienceDescription: $missingScopes"
            )
        }
    }

    companion object {
        fun fromJson(json: String): OAuth2TokenResponse {
            return JsonKeys.ignoreUnknownKeys.decodeFromString(JsonSuccessModel.serializer(), json).toTokenServiceResponse()
        }

        fun mapError(statusCode: Int, json: String, cause: Throwable? = null): Error {
            val jsonError = try {
                JsonKeys.ignoreUnknownKeys.decodeFromString(JsonErrorModel.serializer(), json)
            } catch (e: SerializationException) {
                return ServerError(
                    ErrorCode.IDSE0007,
                    statusCode,
                    cause,
                    "OAuth2 Error $statusCode with invalid JSON response body: $json",
                    "invalid_json_response"
                )
            }
            val message = if (jsonError.errorDescription == null) {
                "OAuth2 Error $statusCode ${jsonError.error}"
            } else {
                "OAuth2 Error $statusCode ${jsonError.error}: ${jsonError.errorDescription}"
            }
            return ServerError(
                ErrorCode.IDSE0008,
                statusCode,
                cause,
                message,
                jsonError.error
            )
        }
    }

    @kotlinx.serialization.Serializable
    data class JsonErrorModel(
        @SerialName("error")
        val error: String,

        @SerialName("error_description")
        val errorDescription: String? = null
    )

    /**
     * When "scope" is absent it defaults to empty, which splits to {""}, so any non-empty scope
     * requirement then fails.
     */
    @kotlinx.serialization.Serializable
    data class JsonSuccessModel(
        @SerialName("access_token")
        val accessToken: String,

        @SerialName("expires_in")
        val expiresIn: Long,

        @SerialName("scope")
        val scope: String = "",
    ) {
        fun toTokenServiceResponse() = OAuth2TokenResponse(
            accessToken, expiresIn, scope
        )
    }
}
