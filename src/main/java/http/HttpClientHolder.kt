package http

import okhttp3.OkHttpClient

/**
 * Keeps the shared HTTP client of the sign-in SDK and the logger for its failures.
 */
object HttpClientHolder {

    lateinit var client: OkHttpClient
        private set

    var exceptionLogger: ((Exception) -> Unit)? = null
        private set

    fun initialize(client: OkHttpClient, exceptionLogger: (Exception) -> Unit) {
        this.client = client
        this.exceptionLogger = exceptionLogger
    }
}
