/*
 * Decodes a token endpoint JSON body: fromJson parses it into the serializable JsonModel, which
 * maps snake_case keys, then copies its three fields into a TokenServiceResponse.
 */
package r10.one.auth.rae

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import r10.one.auth.internal.JsonKeys

data class TokenServiceResponse(
    internal val accessToken: String,
    internal val expiresIn: Long,
    internal val scope: String,
) {

    @Serializable
    internal data class JsonModel(
        @SerialName("access_token")
        val accessToken: String,
        @SerialName("expires_in")
        val expiresIn: Long,
        @SerialName("scope")
        val scope: String
    ) {
        fun toTokenServiceResponse() = TokenServiceResponse(accessToken, expiresIn, scope)
    }

    companion object {
        /**
         * Decoding throws when a required field is missing, because JsonModel declares no
         * defaults.
         */
        fun fromJson(json: String): TokenServiceResponse =
            JsonKeys.ignoreUnknownKeys.decodeFromString(JsonModel.serializer(), json).toTokenServiceResponse()
    }
}
