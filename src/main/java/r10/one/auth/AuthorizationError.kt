/*
 * Models authorization failures as an error code plus optional OAuth error description and URI,
 * and moves them between components as JSON in an Intent extra. toJson writes the fields under
 * camelCase keys, and toIntent and toString reuse that JSON. fromOAuthRedirect builds an error
 * from the snake_case query parameters of a redirect URI. It fills any gaps from the template
 * chosen by the error string.
 */
package r10.one.auth

import android.content.Intent
import android.net.Uri

import org.json.JSONObject

import r10.one.auth.internal.openid.util.JsonUtil

public sealed class AuthorizationError(
    code: ErrorCode,
    message: String?,
    public val errorDescription: String? = null,
    public val errorUri: Uri? = null,
    cause: Throwable? = null,
) : RequestError(code, message.orEmpty(), cause) {
    /**
     * The code is always written; message, description and URI are left out of the JSON when null.
     */
    private fun toJson(): JSONObject {
        return JSONObject().apply {
            JsonUtil.put(this, KEY_CODE, code.code)
            JsonUtil.putIfNotNull(this, KEY_ERROR, message)
            JsonUtil.putIfNotNull(this, KEY_ERROR_DESCRIPTION, errorDescription)
            JsonUtil.putIfNotNull(this, KEY_ERROR_URI, errorUri)
        }
    }

    private fun toJsonString(): String {
        return toJson().toString()
    }

    /**
     * The extra holds the JSON text under EXTRA_EXCEPTION, so a receiver reads it as a string and
     * parses the keys written by toJson.
     */
    public fun toIntent(): Intent {
        return Intent().apply {
            putExtra(EXTRA_EXCEPTION, this@AuthorizationError.toJsonString())
        }
    }

    override fun toString(): String {
        return "AuthorizationError: ${toJsonString()}"
    }

    companion object {
        public const val EXTRA_EXCEPTION: String = "r10.one.auth.AuthorizationError"
        internal const val PARAM_ERROR: String = "error"
        internal const val PARAM_ERROR_DESCRIPTION: String = "error_description"
        internal const val PARAM_ERROR_URI: String = "error_uri"
        internal const val KEY_CODE: String = "code"
        internal const val KEY_ERROR: String = "error"
        internal const val KEY_ERROR_DESCRIPTION: String = "errorDescription"
        internal const val KEY_ERROR_URI: String = "errorUri"

        public fun fromTemplate(
            exception: AuthorizationError,
            rootCause: Throwable?
        ): AuthorizationError {
            return exception
        }

        public fun fromOAuthTemplate(
            exception: AuthorizationError,
            errorOverride: String?,
            errorDescriptionOverride: String?,
            errorUriOverride: Uri?
        ): AuthorizationError {
            return exception
        }

        public fun fromOAuthRedirect(redirectUri: Uri): AuthorizationError {
            val errorString: String? = redirectUri.getQueryParameter(PARAM_ERROR)
            val errorDescriptionString: String? =
                redirectUri.getQueryParameter(PARAM_ERROR_DESCRIPTION)
            val errorUriString: String? = redirectUri.getQueryParameter(PARAM_ERROR_URI)
            val template: AuthorizationError =
                AuthorizationRequestError.byString(errorString)
            // Redirect values win over the template, except the code, which always comes from the
            // template. For example, ?error=access_denied&error_description=Denied keeps
            // "access_denied" as the message and "Denied" as the description, and takes the URI
            // from the template.
            return AuthorizationRequestError(
                template.code,
                errorString ?: template.code.code,
                errorDescriptionString ?: template.errorDescription,
                if (errorUriString != null) (Uri.parse(errorUriString) ?: template.errorUri) else template.errorUri,
                null,
            )
        }
    }
}
