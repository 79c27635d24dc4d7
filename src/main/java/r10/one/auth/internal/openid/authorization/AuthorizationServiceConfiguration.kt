package r10.one.auth.internal.openid.authorization

import android.net.Uri
import org.json.JSONObject

/** The endpoints of the authorization server. */
class AuthorizationServiceConfiguration(
    val authorizationEndpoint: Uri,
    val tokenEndpoint: Uri,
) {
    fun toJson(): JSONObject = JSONObject().apply {
        put(KEY_AUTHORIZATION_ENDPOINT, authorizationEndpoint.toString())
        put(KEY_TOKEN_ENDPOINT, tokenEndpoint.toString())
    }

    companion object {
        private const val KEY_AUTHORIZATION_ENDPOINT = "authorizationEndpoint"
        private const val KEY_TOKEN_ENDPOINT = "tokenEndpoint"

        fun fromJson(json: JSONObject) = AuthorizationServiceConfiguration(
            Uri.parse(json.getString(KEY_AUTHORIZATION_ENDPOINT)),
            Uri.parse(json.getString(KEY_TOKEN_ENDPOINT)),
        )
    }
}
