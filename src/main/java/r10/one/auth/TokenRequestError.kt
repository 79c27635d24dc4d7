package r10.one.auth

import android.net.Uri
import java.util.Collections

/**
 * this class represents the errors that can be produced by the token request endpoint
 */
class TokenRequestError(
    code: ErrorCode,
    message: String,
    errorDescription: String? = null,
    errorUri: Uri? = null,
    cause: Throwable? = null
) : AuthorizationError(code, message, errorDescription, errorUri, cause) {
    /**
     * Lookups always yield one of these shared AuthorizationRequestError instances, never a
     * TokenRequestError, so the same object is handed back on every call for a given key. Unknown
     * strings, including an empty one, fall back to otherException, which is also mapped under the
     * IDTR0000 code string.
     */
    companion object {
        private val otherException = AuthorizationRequestError(ErrorCode.IDTR0000, "")

        /** map of (error->exception) used for transforming an error input into the specific exception */
        private val ERROR_TO_EXCEPTION = Collections.unmodifiableMap(
            mapOf(
                ErrorCode.IDTR0000.code to otherException,
                "invalid_request" to AuthorizationRequestError(
                    ErrorCode.IDTR0001,
                    "invalid_request"
                ),
                "invalid_client" to AuthorizationRequestError(
                    ErrorCode.IDTR0002,
                    "invalid_client"
                ),
                "invalid_grant" to AuthorizationRequestError(
                    ErrorCode.IDTR0003,
                    "invalid_grant"
                ),
                "unauthorized_client" to AuthorizationRequestError(
                    ErrorCode.IDTR0004,
                    "unauthorized_client"
                ),
                "unsupported_grant_type" to AuthorizationRequestError(
                    ErrorCode.IDTR0005,
                    "unsupported_grant_type"
                ),
                "invalid_scope" to AuthorizationRequestError(
                    ErrorCode.IDTR0006,
                    "invalid_scope"
                ),
                ErrorCode.IDTR0007.code to AuthorizationRequestError(ErrorCode.IDTR0007, "")
            )
        )

        /**
         * convenience method for looking up an error instance based on an string error
         * @param error the string representation of the error
         * @return the matching error instance, or the generic one if the error is unknown
         */
        fun byString(error: String) = ERROR_TO_EXCEPTION[error] ?: otherException
    }
}
