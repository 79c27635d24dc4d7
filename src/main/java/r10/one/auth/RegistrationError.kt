package r10.one.auth

import android.net.Uri

/**
 * An error that occurs during registration.
 */
internal class RegistrationError(
    code: ErrorCode,
    message: String,
    errorDescription: String? = null,
    errorUri: Uri? = null,
    cause: Throwable? = null
) : AuthorizationError(code, message, errorDescription, errorUri, cause)
