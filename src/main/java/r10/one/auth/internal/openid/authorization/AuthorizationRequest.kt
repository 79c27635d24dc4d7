package r10.one.auth.internal.openid.authorization

import android.net.Uri
import android.util.Base64
import org.json.JSONObject
import r10.one.auth.ForceAccount
import r10.one.auth.internal.openid.util.JsonUtil
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * An OpenID Connect authorization request with PKCE: its URI opens the authorization endpoint, and
 * its code verifier is sent again with the token request.
 */
class AuthorizationRequest private constructor(
    val configuration: AuthorizationServiceConfiguration,
    val clientId: String,
    val responseType: String,
    val redirectUri: Uri,
    val scope: String?,
    val state: String?,
    val codeVerifier: String?,
    val prompt: String?,
    val loginHint: String?,
    val locales: String?,
    val forceAccount: String?,
    val guestLogin: Boolean?,
    val additionalParameters: Map<String, String>,
) {
    val codeVerifierChallenge: String? = codeVerifier?.let {
        encode(MessageDigest.getInstance("SHA-256").digest(it.toByteArray(Charsets.US_ASCII)))
    }

    fun toUri(): Uri = configuration.authorizationEndpoint.buildUpon().apply {
        appendQueryParameter("redirect_uri", redirectUri.toString())
        appendQueryParameter("client_id", clientId)
        appendQueryParameter("response_type", responseType)
        scope?.let { appendQueryParameter("scope", it) }
        state?.let { appendQueryParameter("state", it) }
        codeVerifierChallenge?.let {
            appendQueryParameter("code_challenge", it)
            appendQueryParameter("code_challenge_method", "S256")
        }
        prompt?.let { appendQueryParameter("prompt", it) }
        loginHint?.let { appendQueryParameter("login_hint", it) }
        locales?.let { appendQueryParameter("ui_locales", it) }
        forceAccount?.let { appendQueryParameter("r10_force_account", it) }
        guestLogin?.let { appendQueryParameter("r10_guest_login", it.toString()) }
        additionalParameters.forEach { (key, value) -> appendQueryParameter(key, value) }
    }.build()

    override fun toString(): String = toUri().toString()

    fun jsonSerialize(): JSONObject = JSONObject().apply {
        put(KEY_CONFIGURATION, configuration.toJson())
        put(KEY_CLIENT_ID, clientId)
        put(KEY_RESPONSE_TYPE, responseType)
        put(KEY_REDIRECT_URI, redirectUri.toString())
        JsonUtil.putIfNotNull(this, KEY_SCOPE, scope)
        JsonUtil.putIfNotNull(this, KEY_STATE, state)
        JsonUtil.putIfNotNull(this, KEY_CODE_VERIFIER, codeVerifier)
        JsonUtil.putIfNotNull(this, KEY_PROMPT, prompt)
        JsonUtil.putIfNotNull(this, KEY_LOGIN_HINT, loginHint)
        JsonUtil.putIfNotNull(this, KEY_LOCALES, locales)
        JsonUtil.putIfNotNull(this, KEY_FORCE_ACCOUNT, forceAccount)
        guestLogin?.let { put(KEY_GUEST_LOGIN, it) }
        put(KEY_ADDITIONAL_PARAMETERS, JsonUtil.mapToJson(additionalParameters))
    }

    fun jsonSerializeString(): String = jsonSerialize().toString()

    class Builder(
        private val configuration: AuthorizationServiceConfiguration,
        private val clientId: String,
        private val responseType: String,
        private val redirectUri: Uri,
    ) {
        private var scope: String? = null
        private var state: String? = generateRandom()
        private var codeVerifier: String? = generateRandom()
        private var prompt: String? = null
        private var loginHint: String? = null
        private var locales: String? = null
        private var forceAccount: String? = null
        private var guestLogin: Boolean? = null
        private var additionalParameters: Map<String, String> = emptyMap()

        fun setScopes(scopes: Iterable<String>?) = apply { scope = scopes?.joinToString(" ") }
        fun setState(value: String?) = apply { state = value }
        fun setCodeVerifier(value: String?) = apply { codeVerifier = value }
        fun setPrompt(value: String?) = apply { prompt = value }
        fun setLoginHint(value: String?) = apply { loginHint = value }
        fun setLocales(value: String?) = apply { locales = value }
        fun setForceAccount(value: ForceAccount?) = apply { forceAccount = value?.toString() }
        fun setGuestLogin(value: Boolean?) = apply { guestLogin = value }
        fun setAdditionalParameters(value: Map<String, String>?) = apply { additionalParameters = value ?: emptyMap() }

        fun build() = AuthorizationRequest(
            configuration, clientId, responseType, redirectUri, scope, state, codeVerifier,
            prompt, loginHint, locales, forceAccount, guestLogin, additionalParameters,
        )
    }

    companion object {
        private const val KEY_CONFIGURATION = "configuration"
        private const val KEY_CLIENT_ID = "clientId"
        private const val KEY_RESPONSE_TYPE = "responseType"
        private const val KEY_REDIRECT_URI = "redirectUri"
        private const val KEY_SCOPE = "scope"
        private const val KEY_STATE = "state"
        private const val KEY_CODE_VERIFIER = "codeVerifier"
        private const val KEY_PROMPT = "prompt"
        private const val KEY_LOGIN_HINT = "loginHint"
        private const val KEY_LOCALES = "locales"
        private const val KEY_FORCE_ACCOUNT = "forceAccount"
        private const val KEY_GUEST_LOGIN = "guestLogin"
        private const val KEY_ADDITIONAL_PARAMETERS = "additionalParameters"

        private fun encode(bytes: ByteArray): String =
            Base64.encodeToString(bytes, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)

        private fun generateRandom(): String = encode(ByteArray(32).also { SecureRandom().nextBytes(it) })

        fun jsonDeserialize(json: JSONObject) = AuthorizationRequest(
            AuthorizationServiceConfiguration.fromJson(json.getJSONObject(KEY_CONFIGURATION)),
            json.getString(KEY_CLIENT_ID),
            json.getString(KEY_RESPONSE_TYPE),
            Uri.parse(json.getString(KEY_REDIRECT_URI)),
            JsonUtil.getStringIfDefined(json, KEY_SCOPE),
            JsonUtil.getStringIfDefined(json, KEY_STATE),
            JsonUtil.getStringIfDefined(json, KEY_CODE_VERIFIER),
            JsonUtil.getStringIfDefined(json, KEY_PROMPT),
            JsonUtil.getStringIfDefined(json, KEY_LOGIN_HINT),
            JsonUtil.getStringIfDefined(json, KEY_LOCALES),
            JsonUtil.getStringIfDefined(json, KEY_FORCE_ACCOUNT),
            if (json.has(KEY_GUEST_LOGIN)) json.getBoolean(KEY_GUEST_LOGIN) else null,
            JsonUtil.toStringMap(json.optJSONObject(KEY_ADDITIONAL_PARAMETERS)),
        )

        fun jsonDeserialize(json: String) = jsonDeserialize(JSONObject(json))
    }
}
