/*
 * Wraps one newsletter API client so callers can add or remove a subscriber by calling suspend
 * functions. Each call passes its arguments straight to the client and returns the client's
 * response unchanged.
 */
package com.valvilio.shopping.newsletter

import com.valvilio.rakutenapi.io.newsletter.NewsLetterApi
import com.valvilio.rakutenapi.io.newsletter.NewsLetterApiFactory
import com.valvilio.rakutenapi.model.newsletter.AddNewsLetterSubscriberResponse
import com.valvilio.rakutenapi.model.newsletter.RemoveNewsLetterSubscriberResponse
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager

class NewsLetterService {

    /**
     * The client is created once, when the service is constructed, so the remote-config domain is
     * read only at that moment.
     */
    val newsLetterApi: NewsLetterApi = NewsLetterApiFactory.create(
        RemoteConfigManager.apicDomain, "twapp-android"
    )

    /**
     * All arguments are nullable; the API takes none as null, so a null one throws here.
     */
    suspend fun addSubscriber(
        token: String?,
        merchantId: String?,
        shopId: String?,
        emailAddress: String?,
        name: String?,
        memberId: String?
    ): AddNewsLetterSubscriberResponse = newsLetterApi.addSubscriber(
        token!!, merchantId!!, shopId!!, emailAddress!!, name!!, memberId!!
    )

    /**
     * Every argument is forced non-null with !!, so a null argument throws NullPointerException
     * before any request is made.
     */
    suspend fun removeSubscriber(
        token: String?,
        merchantId: String?,
        shopId: String?,
        emailAddress: String?
    ): RemoveNewsLetterSubscriberResponse = newsLetterApi.removeSubscriber(
        token!!, merchantId!!, shopId!!, emailAddress!!
    )

}
