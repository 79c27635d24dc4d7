/*
 * Declares the newsletter subscription operations for a merchant and shop: one adds a subscriber
 * with email, name and member id, and the other removes one by email.
 */
package com.valvilio.rakutenapi.io.newsletter

import com.valvilio.rakutenapi.model.newsletter.AddNewsLetterSubscriberResponse
import com.valvilio.rakutenapi.model.newsletter.RemoveNewsLetterSubscriberResponse

interface NewsLetterApi {
    suspend fun addSubscriber(
        token: String,
        merchantId: String,
        shopId: String,
        emailAddress: String,
        name: String,
        memberId: String
    ): AddNewsLetterSubscriberResponse


    suspend fun removeSubscriber(
        token: String,
        merchantId: String,
        shopId: String,
        emailAddress: String,
    ): RemoveNewsLetterSubscriberResponse
}
