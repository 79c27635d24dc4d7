/*
 * The failure case of ApiResult, carrying the exception. Because it is typed ApiResult<Nothing>,
 * it fits any ApiResult<T>.
 */
package app.result2

data class APIError(
    val exception: Exception
) : ApiResult<Nothing>()
