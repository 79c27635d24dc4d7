/*
 * Success variant of ApiResult holding a non-null payload of type T.
 */
package app.result

data class ApiSuccess<out T : Any>(
    val data: T
) : ApiResult<T>()
