/*
 * Loads the request URL from a string into headersBuilder through takeFrom.
 */
package app.client.request

import Ad.takeFrom

public fun HttpRequestBuilder.setUrl(urlString: String) {
    headersBuilder.takeFrom(urlString)
}
