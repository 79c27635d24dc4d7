/*
 * Declares the bookmark HTTP endpoints for Retrofit, which generates the implementation from these
 * annotations. The paths resolve against the base URL of the Retrofit instance. Fetch is a GET
 * with itemId and platform as query parameters. Delete and add are POSTs whose request object is
 * encoded as the body. Each call sends the token verbatim as the Authorization header.
 */
package com.valvilio.rakutenapi.io.bookmark.item

import com.valvilio.rakutenapi.model.bookmark.AddItemBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.BaseBookmarkResponse
import com.valvilio.rakutenapi.model.bookmark.DeleteItemBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.ItemBookmarkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ItemBookmarkService {
    // GET FETCH ITEM BOOKMARK
    @GET("twichibaapp/v1/bookmark/item/get")
    suspend fun fetchItemBookmark(@Header("Authorization") token: String, @Query("itemId") itemId: String, @Query("platform") platform: String): ItemBookmarkResponse

    // DELETE ITEM BOOKMARK
    @POST("twichibaapp/v1/bookmark/item/delete")
    suspend fun deleteItemBookmark(@Header("Authorization") token: String, @Body deleteItemBookmarkRequest: DeleteItemBookmarkRequest): BaseBookmarkResponse

    // ADD ITEM BOOKMARK
    @POST("twichibaapp/v1/bookmark/item/add")
    suspend fun addItemBookmark(@Header("Authorization") token: String, @Body addItemBookmarkRequest: AddItemBookmarkRequest): BaseBookmarkResponse
}
