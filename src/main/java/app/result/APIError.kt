package app.result

/**
 * Failed call, carrying the exception that caused it.
 */
data class APIError(
    val exception: Exception
) : ApiResult<Nothing>()
