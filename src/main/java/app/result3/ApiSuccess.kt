package app.result3

data class ApiSuccess<out T>(val value: T) : ApiResult<T>()
