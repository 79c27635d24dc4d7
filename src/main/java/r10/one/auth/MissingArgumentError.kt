package r10.one.auth

/**
 * Thrown when a required parameter was not provided.
 *
 * @param missingField the name of the missing field.
 */
class MissingArgumentError(code: ErrorCode, val missingField: String, message: String = "Missing mandatory configuration field: $missingField", cause: Throwable? = null): RequestError(code, message, cause)
