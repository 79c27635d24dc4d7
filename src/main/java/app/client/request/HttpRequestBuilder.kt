/*
 * Collects the mutable parts of a request before it is built. These are the URL (in
 * headersBuilder), the method (GET by default), the body (EmptyContent by default), headers,
 * execution context and attributes.
 */
package app.client.request

import Ad.HeadersBuilder
import Ad.HttpMessageBuilder
import Ad.HttpMethod
import Ad.URLBuilder
import Ad.takeFrom
import F8.a_2
import Fd.appendAll
import Fd.k_2
import Fd.putAll
import Kd.TypeInfo
import Ye.P0_2
import app.content.EmptyContent

public class HttpRequestBuilder internal constructor() : HttpMessageBuilder {

    /**
     * The request's URL builder, written by setUrl and copied by takeFrom.
     */
    public val headersBuilder: URLBuilder = URLBuilder(0)

    public var method: HttpMethod = HttpMethod.Get

    public var body: Any = EmptyContent

    /**
     * Has no field of its own and lives in attributes under AttributeKeys.bodyTypeKey. Assigning
     * null removes the key instead of storing null.
     */
    public var bodyType: TypeInfo?
        get() = attributes.getOrNull(AttributeKeys.bodyTypeKey)
        set(value: TypeInfo?) {
            if (value == null) attributes.remove(AttributeKeys.bodyTypeKey) else attributes.put(AttributeKeys.bodyTypeKey, value)
        }

    public var executionContext: P0_2 = a_2.a()

    public override val headers: HeadersBuilder = HeadersBuilder(0)

    public val attributes: k_2 = k_2()

    /**
     * Copies method, body, bodyType and URL from another builder. Its headers and attributes are
     * added on top of this builder's existing ones, which are not cleared first. executionContext
     * is not copied.
     */
    public fun takeFrom(builder: HttpRequestBuilder) {
        method = builder.method
        body = builder.body
        bodyType = builder.bodyType

        val otherUrl: URLBuilder = builder.headersBuilder
        headersBuilder.takeFrom(otherUrl)
        // self-assignment runs the setter on the copied segments
        headersBuilder.encodedPathSegments = headersBuilder.encodedPathSegments
        headers.appendAll(builder.headers)

        attributes.putAll(builder.attributes)
    }
}
