/*
 * Holds a decoded cookie response, mapping JSON keys cookie and cookie_full to strings.
 */
package r10.one.auth.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CookieResponseModel(
    @SerialName("cookie") val value: String,
    @SerialName("cookie_full") val fullValue: String
)
