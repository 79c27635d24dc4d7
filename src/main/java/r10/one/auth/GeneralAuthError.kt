/*
 * AuthorizationError that only this module can construct; its description, URI and cause each
 * default to null.
 */
package r10.one.auth

import android.net.Uri

class GeneralAuthError internal constructor(
    code: ErrorCode,
    message: String,
    errorDescription: String? = null,
    errorUri: Uri? = null,
    cause: Throwable? = null
) : AuthorizationError(
    code,
    message,
    errorDescription,
    errorUri,
    cause
)
