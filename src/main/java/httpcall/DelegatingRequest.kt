/*
 * Exposes an existing HttpRequest under another call. Each property getter reads the origin
 * request again on every access, so callers always see the origin's current headers, attributes,
 * context, method and url.
 */
package httpcall

import app.client.request.HttpRequest
import http.Headers
import http.RequestOptions
import http.Url
import kotlin.coroutines.CoroutineContext
import util.Attributes

class DelegatingRequest(call: ResponseCall, private val origin: HttpRequest) : HttpRequest {
    override val headers: Headers
        get() = origin.headers

    override val attributes: Attributes
        get() = origin.attributes

    override val coroutineContext: CoroutineContext
        get() = origin.coroutineContext

    override val method: RequestOptions
        get() = origin.method

    override val url: Url
        get() = origin.url
}
