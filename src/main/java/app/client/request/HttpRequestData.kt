/*
 * Holds an immutable request snapshot. Engine capabilities are looked up in attributes under
 * h_2.a, and capabilities is that map's key set, or empty when it is absent.
 */
package app.client.request

import Ad.HttpMethod
import Ad.Url
import Ad.o_2
import Bd.OutgoingContent
import Fd.Attributes
import Ye.w0_2
import io.ktor.client.plugins.v_2
import pd.HttpClientEngineCapability
import pd.h_2

public class HttpRequestData(

    public val url: Url,

    public val method: HttpMethod,

    public val headers: o_2,

    public val body: OutgoingContent,

    public val executionContext: w0_2,

    public val attributes: Attributes
) {

    /**
     * Returns null when either the map or its v_2.d entry is missing. The cast to T is unchecked,
     * so T is not verified here.
     */
    public fun <T : Any> getTimeoutCapabilityOrNull(): T? = attributes.getOrNull(h_2.a)?.get(v_2.d) as T?

    override fun toString(): String = "HttpRequestData(url=$url, method=$method)"

    public val capabilities: Set<HttpClientEngineCapability<*>>

    init {
        capabilities = attributes.getOrNull(h_2.a)?.keys ?: emptySet()
    }
}
