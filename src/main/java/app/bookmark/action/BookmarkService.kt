/*
 * Declares the Retrofit endpoints for item bookmarks under twichibaapp/v1/bookmark/item: reads are
 * GET requests with query parameters, and writes are POST requests with a request body. Each
 * method sends the caller's token unchanged as the Authorization header. Because the methods
 * suspend, Retrofit returns the decoded body directly or throws on failure.
 */
package app.bookmark.action

import com.valvilio.rakutenapi.model.bookmark.AddItemBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.BaseBookmarkResponse
import com.valvilio.rakutenapi.model.bookmark.DeleteItemBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.ItemBookmarkResponse
import com.valvilio.rakutenapi.model.bookmark.ListItemBookmarkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface BookmarkService {

    @GET("twichibaapp/v1/bookmark/item/list")
    suspend fun listItemBookmarks(
        @Header("Authorization") token: String,
    ): ListItemBookmarkResponse

    /**
     * itemId and platform are appended as query parameters, and both are required non-null
     * strings.
     */
    @GET("twichibaapp/v1/bookmark/item/get")
    suspend fun getItemBookmark(
        @Header("Authorization") token: String,
        @Query("itemId") itemId: String,
        @Query("platform") platform: String
    ): ItemBookmarkResponse

    @POST("twichibaapp/v1/bookmark/item/add")
    suspend fun addItemBookmark(
        @Header("Authorization") token: String,
        @Body addItemBookmarkRequest: AddItemBookmarkRequest
    ): BaseBookmarkResponse

    @POST("twichibaapp/v1/bookmark/item/delete")
    suspend fun deleteItemBookmark(
        @Header("Authorization") token: String,
        @Body deleteItemBookmarkRequest: DeleteItemBookmarkRequest
    ): BaseBookmarkResponse
}
