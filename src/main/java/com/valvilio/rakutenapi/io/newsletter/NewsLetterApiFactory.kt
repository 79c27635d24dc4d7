/*
 * Builds the newsletter client and sends clientId as a header on each of its requests.
 */
package com.valvilio.rakutenapi.io.newsletter

object NewsLetterApiFactory {
    fun create(baseUrl: String, clientId: String): NewsLetterApi {
        return NewsLetterApiImpl(baseUrl, clientId)
    }
}
