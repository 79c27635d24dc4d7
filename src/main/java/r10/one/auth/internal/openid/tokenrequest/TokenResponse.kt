package r10.one.auth.internal.openid.tokenrequest

import org.json.JSONObject
import r10.one.auth.internal.openid.util.JsonUtil

/** The token endpoint's answer to a [TokenRequest]. */
class TokenResponse private constructor(
    val request: TokenRequest,
    val tokenType: String?,
    val accessToken: String?,
    /** When the access token expires, in epoch milliseconds. */
    val accessTokenExpirationTime: Long?,
    val idToken: String?,
    val refreshToken: String?,
    val scope: String?,
) {
    class Builder(private val request: TokenRequest) {
        private var tokenType: String? = null
        private var accessToken: String? = null
        private var accessTokenExpirationTime: Long? = null
        private var idToken: String? = null
        private var refreshToken: String? = null
        private var scope: String? = null

        fun fromResponseJson(json: JSONObject) = apply {
            tokenType = JsonUtil.getStringIfDefined(json, "token_type")
            accessToken = JsonUtil.getStringIfDefined(json, "access_token")
            accessTokenExpirationTime = JsonUtil.getLongIfDefined(json, "expires_in")
                ?.let { System.currentTimeMillis() + it * 1000 }
            idToken = JsonUtil.getStringIfDefined(json, "id_token")
            refreshToken = JsonUtil.getStringIfDefined(json, "refresh_token")
            scope = JsonUtil.getStringIfDefined(json, "scope")
        }

        fun build() = TokenResponse(request, tokenType, accessToken, accessTokenExpirationTime, idToken, refreshToken, scope)
    }
}
