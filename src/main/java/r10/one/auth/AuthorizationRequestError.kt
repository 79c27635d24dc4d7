/*
 * Maps an error string from an authorization response to a prebuilt error object. The companion
 * builds one lookup table once, and byString reads it, falling back to the IDAR0000 instance for
 * any string not in the table.
 */
package r10.one.auth

import android.net.Uri
import java.util.Collections

public class AuthorizationRequestError internal constructor(code: ErrorCode, message: String, errorDescription: String? = null, errorUri: Uri? = null, cause: Throwable? = null) : AuthorizationError(code, message, errorDescription, errorUri, cause) {

  public companion object {

    private val otherException: AuthorizationRequestError = AuthorizationRequestError(ErrorCode.IDAR0000, "")
    /**
     * Most keys are literal error strings that are also used as the message, and three are
     * ErrorCode code strings. The IDGA0012 entry is a GeneralAuthError, which is why the values
     * are typed AuthorizationError.
     */
    private val ERROR_TO_EXCEPTION: Map<String, AuthorizationError> = Collections.unmodifiableMap(mapOf(
      Pair(ErrorCode.IDAR0000.code, otherException),
      Pair("invalid_request", AuthorizationRequestError(ErrorCode.IDAR0001, "invalid_request")),
      Pair("unauthorized_client", AuthorizationRequestError(ErrorCode.IDAR0002, "unauthorized_client")),
      Pair("access_denied", AuthorizationRequestError(ErrorCode.IDAR0003, "access_denied")),
      Pair("unsupported_response_type", AuthorizationRequestError(ErrorCode.IDAR0004, "unsupported_response_type")),
      Pair("invalid_scope", AuthorizationRequestError(ErrorCode.IDAR0005, "invalid_scope")),
      Pair("server_error", AuthorizationRequestError(ErrorCode.IDAR0006, "server_error")),
      Pair("temporarily_unavailable", AuthorizationRequestError(ErrorCode.IDAR0007, "temporarily_unavailable")),
      Pair(ErrorCode.IDAR0008.code, AuthorizationRequestError(ErrorCode.IDAR0008, "")),
      Pair(ErrorCode.IDGA0012.code, GeneralAuthError(ErrorCode.IDGA0012, "Response state param did not match request state")),
      ))

    /**
     * A null or unlisted string gives otherException, and every call returns a shared instance
     * rather than a new one.
     */
    public fun byString(error: String?): AuthorizationError = ERROR_TO_EXCEPTION[error] ?: otherException
  }
}
