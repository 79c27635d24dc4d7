/*
 * Parses a JSON token response through the nested serializable class into this model, which then
 * converts it into a Token whose times are in milliseconds.
 */
package r10.one.auth.apic

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import r10.one.auth.Token

data class ApicTokenResponseModel(
    val accessToken: String,
    val issueTime: Long,
    val expiresIn: Long? = null,
) {
    fun toToken(lifetimeMs: Long): Token {
        val issueTimeMs = issueTime * 1000
        val expiresInMs = expiresIn?.let { it * 1000 }
        // Seconds become milliseconds, and when expires_in is absent the caller's lifetime is used
        // instead: issued_at 100 with lifetimeMs 300000 gives expiry 400000.
        return Token(accessToken, issueTimeMs + (expiresInMs ?: lifetimeMs), issueTimeMs)
    }

    @Serializable
    data class JsonSuccessModel(
        @SerialName("access_token") val accessToken: String,
        @SerialName("issued_at") val issuedAt: Long,
        @SerialName("expires_in") val expiresIn: Long? = null,
    ) {

        fun toTokenServiceResponse() = ApicTokenResponseModel(
            accessToken = accessToken,
            issueTime = issuedAt,
            expiresIn = expiresIn,
        )
    }

    companion object {
        /**
         * Decoding with the default Json throws on missing required fields or unknown keys.
         */
        fun fromJson(json: String): ApicTokenResponseModel =
            Json.decodeFromString(JsonSuccessModel.serializer(), json).toTokenServiceResponse()
    }
}
