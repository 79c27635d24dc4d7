/*
 * Builds an HttpCall whose body is already read into memory. init wraps the request and response
 * so that both refer back to this call, and the stored bytes back every read of the content.
 */
package httpcall

import app.client.request.HttpRequest
import httpclient.HttpClient
import io.ktor.utils.io.ByteReadChannel
import response.HttpResponse

class ResponseCall(
    client: HttpClient,
    request: HttpRequest,
    response: HttpResponse,
    private val responseBody: ByteArray
) : HttpCall(client) {

    private val responseReady = true

    init {
        this.request = DelegatingRequest(this, request)
        this.response = BufferedResponse(this, responseBody, response)
    }

    /**
     * Always true, because the whole body is held before the call exists.
     */
    override fun isResponseReady(): Boolean = responseReady

    /**
     * Each call returns a new channel over the same bytes, so the body can be read more than once.
     */
    override fun responseContent(): Any = ByteReadChannel(responseBody)
}
