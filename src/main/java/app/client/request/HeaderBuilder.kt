/*
 * Adds headers to a request builder through headers.append. setHeader adds nothing when the value
 * is null.
 */
package app.client.request

import Ad.ContentType
import Ad.HttpHeaders

public fun HttpRequestBuilder.setAcceptHeader(contentType: ContentType) {
    headers.append(HttpHeaders.Accept, contentType.toString())
}

public fun HttpRequestBuilder.setHeader(key: String, value: String?) {
    if (value != null) {
        headers.append(key, value.toString())
    }
}
