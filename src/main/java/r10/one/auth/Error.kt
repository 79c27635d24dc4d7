/*
 * Base exception carrying an ErrorCode plus message and optional cause.
 */
package r10.one.auth

sealed class Error(val code: ErrorCode, message: String, cause: Throwable? = null)
    : Exception(message, cause)
