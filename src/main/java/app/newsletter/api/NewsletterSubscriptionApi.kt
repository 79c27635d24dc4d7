/*
 * Declares the HTTP endpoints for adding and removing newsletter subscribers. Both are suspend
 * POST calls that send the caller's token in the Authorization header and the request object as
 * the body, and both return a typed response.
 */
package app.newsletter.api

import com.valvilio.rakutenapi.model.newsletter.AddNewsLetterSubscriberRequest
import com.valvilio.rakutenapi.model.newsletter.AddNewsLetterSubscriberResponse
import com.valvilio.rakutenapi.model.newsletter.RemoveNewsLetterSubscriberRequest
import com.valvilio.rakutenapi.model.newsletter.RemoveNewsLetterSubscriberResponse
import httpapi.Body
import httpapi.Header
import httpapi.POST

internal interface NewsletterSubscriptionApi {
    @POST("twichibaapp/v1/newsletter/newsletter-subscriber/add")
    suspend fun addSubscriber(
        @Header("Authorization") token: String,
        @Body addNewsLetterSubscriberRequest: AddNewsLetterSubscriberRequest
    ): AddNewsLetterSubscriberResponse

    /**
     * Mirrors addSubscriber and differs only in its path and its request and response types.
     */
    @POST("twichibaapp/v1/newsletter/newsletter-subscriber/remove")
    suspend fun removeSubscriber(
        @Header("Authorization") token: String,
        @Body removeNewsLetterSubscriberRequest: RemoveNewsLetterSubscriberRequest
    ): RemoveNewsLetterSubscriberResponse
}
