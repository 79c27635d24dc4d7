/*
 * Defines the read-only view of a request: an HTTP message that is also a coroutine scope,
 * carrying a method, url and attributes.
 */
package app.client.request

import Ad.HttpMessage
import Ad.HttpMethod
import Ad.Url
import Fd.Attributes
import Ye.CoroutineScope
import kotlin.coroutines.CoroutineContext

public interface HttpRequest : HttpMessage, CoroutineScope {
    public override val coroutineContext: CoroutineContext

    public val method: HttpMethod

    public val url: Url

    public val attributes: Attributes
}
