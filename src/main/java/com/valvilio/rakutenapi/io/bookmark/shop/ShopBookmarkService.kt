/*
 * Declares the Retrofit endpoints for shop bookmarks. The paths have no leading slash, so Retrofit
 * resolves them against the base URL's path, and that base URL must end in '/'. Each method is a
 * suspend function that returns a body type, so a non-2xx response throws HttpException instead of
 * returning.
 */
package com.valvilio.rakutenapi.io.bookmark.shop

import com.valvilio.rakutenapi.model.bookmark.AddShopBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.BaseBookmarkResponse
import com.valvilio.rakutenapi.model.bookmark.DeleteShopBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.GetShopBookmarkResponse
import com.valvilio.rakutenapi.model.bookmark.GetSubscriberCountResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

internal interface ShopBookmarkService {
    @GET("twichibaapp/v1/bookmark/shop/get")
    suspend fun getShopBookmark(
        @Header("Authorization") token: String,
        @Query("shopId") shopId: String,
        @Query("platform") platform: String,
    ): GetShopBookmarkResponse

    /**
     * Add and delete both use POST with a request body that identifies the bookmark. Delete is not
     * an HTTP DELETE.
     */
    @POST("twichibaapp/v1/bookmark/shop/add")
    suspend fun addShopBookmark(
        @Header("Authorization") token: String,
        @Body addShopBookmarkRequest: AddShopBookmarkRequest,
    ): BaseBookmarkResponse

    /**
     * Retrofit URL-encodes the query values, and platform is sent as the caller gives it.
     */
    @GET("twichibaapp/v1/bookmark/shop/subscriber-count")
    suspend fun getSubscriberCount(
        @Header("apiKey") apiKey: String,
        @Query("shopId") shopId: String,
        @Query("platform") platform: String,
    ): GetSubscriberCountResponse

    @POST("twichibaapp/v1/bookmark/shop/delete")
    suspend fun deleteShopBookmark(
        @Header("Authorization") token: String,
        @Body deleteShopBookmarkRequest: DeleteShopBookmarkRequest,
    ): BaseBookmarkResponse
}
