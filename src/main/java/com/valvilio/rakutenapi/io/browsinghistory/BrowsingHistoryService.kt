/*
 * Declares the Retrofit endpoints for finding, adding and deleting browsing-history items, each
 * relative to the base URL of the Retrofit instance that creates it. Each call suspends and
 * returns the decoded BrowsingHistoryResponse, and each passes the token unchanged as the
 * Authorization header.
 */
package com.valvilio.rakutenapi.io.browsinghistory

import com.valvilio.rakutenapi.model.browsinghistory.BrowsingHistoryAddParams
import com.valvilio.rakutenapi.model.browsinghistory.BrowsingHistoryDeleteParams
import com.valvilio.rakutenapi.model.browsinghistory.BrowsingHistoryResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface BrowsingHistoryService {

    @GET("twichibaapp/v1/browsing-history/items/find")
    suspend fun findItems(@Header("Authorization") token: String): BrowsingHistoryResponse

    @POST("twichibaapp/v1/browsing-history/items/add")
    suspend fun addItems(
        @Header("Authorization") token: String,
        @Body params: BrowsingHistoryAddParams
    ): BrowsingHistoryResponse

    /**
     * Deletion uses POST and carries the item list in the JSON body.
     */
    @POST("twichibaapp/v1/browsing-history/items/delete")
    suspend fun deleteItems(
        @Header("Authorization") token: String,
        @Body request: BrowsingHistoryDeleteParams
    ): BrowsingHistoryResponse

}
