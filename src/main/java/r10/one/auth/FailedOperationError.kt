/*
 * Error subtype that carries only a code and a message, with no cause.
 */
package r10.one.auth

class FailedOperationError(code: ErrorCode, message: String) : Error(code, message)
