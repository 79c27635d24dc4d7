package app.network

/**
 * Where a background API call reports: the body, an HTTP error (status and error body) or any
 * other failure.
 */
interface ResultCallback<T> {

    fun onSuccess(data: T)

    fun onError(throwable: Throwable)

    fun onHttpError(statusCode: Int, httpErrorMessage: String)
}
