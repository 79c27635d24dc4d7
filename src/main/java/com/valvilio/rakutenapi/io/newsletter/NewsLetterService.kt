/*
 * Retrofit declarations for the two newsletter POST endpoints: each sends the token as the
 * Authorization header and the request model as the body, which the base class's converter
 * serializes.
 */
package com.valvilio.rakutenapi.io.newsletter

import com.valvilio.rakutenapi.model.newsletter.AddNewsLetterSubscriberRequest
import com.valvilio.rakutenapi.model.newsletter.AddNewsLetterSubscriberResponse
import com.valvilio.rakutenapi.model.newsletter.RemoveNewsLetterSubscriberRequest
import com.valvilio.rakutenapi.model.newsletter.RemoveNewsLetterSubscriberResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface NewsLetterService {

    /**
     * Removes the subscriber named by the email in the request body.
     */
    @POST("twichibaapp/v1/newsletter/newsletter-subscriber/remove")
    suspend fun removeSubscriber(
        @Header("Authorization") token: String,
        @Body removeNewsLetterSubscriberRequest: RemoveNewsLetterSubscriberRequest
    ): RemoveNewsLetterSubscriberResponse

    /**
     * Adds the subscriber described by the Person inside the request body.
     */
    @POST("twichibaapp/v1/newsletter/newsletter-subscriber/add")
    suspend fun addSubscriber(
        @Header("Authorization") token: String,
        @Body addNewsLetterSubscriberRequest: AddNewsLetterSubscriberRequest
    ): AddNewsLetterSubscriberResponse

}
