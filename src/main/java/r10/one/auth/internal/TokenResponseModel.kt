/*
 * Holds an access token and its expiry, read from the JSON fields "token" and "expire_at".
 */
package r10.one.auth.internal

import java.util.Date

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokenResponseModel(
    @SerialName("expire_at")
    @Serializable(with = DateSerializer::class)
    val validUntil: Date,
    @SerialName("token")
    val value: String
)
