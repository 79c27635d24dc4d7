/*
 * Failure variant of ApiResult wrapping an exception; Nothing fits any T.
 */
package app.result

data class ApiError(
    val exception: Exception
) : ApiResult<Nothing>()
