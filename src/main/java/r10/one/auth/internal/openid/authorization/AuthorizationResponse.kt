package r10.one.auth.internal.openid.authorization

import android.content.Intent
import android.net.Uri
import android.util.Base64
import org.json.JSONException
import org.json.JSONObject
import r10.one.auth.internal.openid.tokenrequest.TokenRequest
import r10.one.auth.internal.openid.util.JsonUtil
import java.security.MessageDigest

/**
 * The authorization server's redirect for an [AuthorizationRequest]: the state and the
 * authorization code that is exchanged for tokens.
 */
class AuthorizationResponse private constructor(
    val request: AuthorizationRequest,
    val state: String?,
    val authorizationCode: String?,
    val scope: String?,
    val additionalParameters: Map<String, String>,
) {
    /** The authorization code hashed with SHA-256, base64url without padding. */
    val r10HashedCode: String?
        get() = authorizationCode?.let {
            Base64.encodeToString(
                MessageDigest.getInstance("SHA-256").digest(it.toByteArray(Charsets.UTF_8)),
                Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE
            )
        }

    /** The token request that exchanges the authorization code, with PKCE code verifier. */
    fun createTokenExchangeRequest(additionalParameters: Map<String, String> = emptyMap()): TokenRequest {
        val parameters = LinkedHashMap<String, String>()
        parameters["grant_type"] = "authorization_code"
        parameters["redirect_uri"] = request.redirectUri.toString()
        authorizationCode?.let { parameters["code"] = it }
        request.codeVerifier?.let { parameters["code_verifier"] = it }
        parameters.putAll(additionalParameters)
        return TokenRequest(request.configuration, request.clientId, parameters)
    }

    fun jsonSerialize(): JSONObject = JSONObject().apply {
        put(KEY_REQUEST, request.jsonSerialize())
        JsonUtil.putIfNotNull(this, KEY_STATE, state)
        JsonUtil.putIfNotNull(this, KEY_AUTHORIZATION_CODE, authorizationCode)
        JsonUtil.putIfNotNull(this, KEY_SCOPE, scope)
        put(KEY_ADDITIONAL_PARAMETERS, JsonUtil.mapToJson(additionalParameters))
    }

    fun jsonSerializeString(): String = jsonSerialize().toString()

    fun toIntent(): Intent = Intent().apply {
        putExtra(EXTRA_RESPONSE, jsonSerializeString())
    }

    class Builder(private val request: AuthorizationRequest) {
        private var state: String? = null
        private var authorizationCode: String? = null
        private var scope: String? = null
        private val additionalParameters = LinkedHashMap<String, String>()

        fun fromUri(uri: Uri) = apply {
            state = uri.getQueryParameter(KEY_STATE)
            authorizationCode = uri.getQueryParameter("code")
            scope = uri.getQueryParameter(KEY_SCOPE)
            uri.queryParameterNames
                .filter { it !in BUILT_IN_PARAMS }
                .forEach { name -> uri.getQueryParameter(name)?.let { additionalParameters[name] = it } }
        }

        fun build() = AuthorizationResponse(request, state, authorizationCode, scope, additionalParameters)
    }

    companion object {
        const val EXTRA_RESPONSE = "r10.one.auth.internal.openid.authorization.AuthorizationResponse"
        private const val KEY_REQUEST = "request"
        private const val KEY_STATE = "state"
        private const val KEY_AUTHORIZATION_CODE = "code"
        private const val KEY_SCOPE = "scope"
        private const val KEY_ADDITIONAL_PARAMETERS = "additionalParameters"
        private val BUILT_IN_PARAMS = setOf(KEY_STATE, "code", KEY_SCOPE)

        fun jsonDeserialize(json: JSONObject) = AuthorizationResponse(
            AuthorizationRequest.jsonDeserialize(json.getJSONObject(KEY_REQUEST)),
            JsonUtil.getStringIfDefined(json, KEY_STATE),
            JsonUtil.getStringIfDefined(json, KEY_AUTHORIZATION_CODE),
            JsonUtil.getStringIfDefined(json, KEY_SCOPE),
            JsonUtil.toStringMap(json.optJSONObject(KEY_ADDITIONAL_PARAMETERS)),
        )

        /** The response carried by [intent], or null when it holds none or cannot be read. */
        fun fromIntent(intent: Intent): AuthorizationResponse? {
            val json = intent.getStringExtra(EXTRA_RESPONSE) ?: return null
            return try {
                jsonDeserialize(JSONObject(json))
            } catch (e: JSONException) {
                null
            }
        }
    }
}
