package r10.one.auth

/**
 * thrown when an unsupported artifact type has been found. The unsupported types can be
 * obtained from [unsupportedTypes]
 * @property unsupportedTypes the set of unsupported artifact types
 */
class UnsupportedArtifactTypeError(
    code: ErrorCode,
    message: String,
    val unsupportedTypes: Set<String>,
    cause: Throwable? = null
) : RequestError(code, message, cause)
