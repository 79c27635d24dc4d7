/*
 * Presents a call's request as an HttpRequest. Method, url, headers and attributes are captured
 * from the data once, at construction, while coroutineContext is read from the call on every
 * access.
 */
package app.client.request

import Ad.Headers
import Ad.HttpMethod
import Ad.Url
import Fd.Attributes
import kotlin.coroutines.CoroutineContext
import httpcall.HttpClientCall

public class DefaultHttpRequest(
    public val call: HttpClientCall,
    data: HttpRequestData
) : HttpRequest {
    override val method: HttpMethod = data.method
    override val url: Url = data.url
    override val headers: Headers = data.headers
    override val attributes: Attributes = data.attributes
    override val coroutineContext: CoroutineContext get() = call.coroutineContext
}
