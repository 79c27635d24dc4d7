/*
 * Provides coroutine methods to list, get, add and delete item bookmarks. Each method calls a
 * lazily built BookmarkService and returns the outcome as a Result through the inherited
 * executeCall. Every request passes through an OkHttp interceptor that adds a fixed client id
 * header, so callers supply only the authorization token and the request data.
 */
package app.bookmark.action

import com.squareup.moshi.Moshi
import kotlinx.coroutines.GlobalScope
import app.network.BaseApiClient
import com.valvilio.rakutenapi.model.bookmark.AddItemBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.BaseBookmarkResponse
import com.valvilio.rakutenapi.model.bookmark.DeleteItemBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.ItemBookmarkResponse
import com.valvilio.rakutenapi.model.bookmark.ListItemBookmarkResponse
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class BookmarkClient(baseUrl: String) : BaseApiClient(baseUrl) {
    private val clientId = "twapp-android"

    /**
     * Builds a Moshi instance with no custom adapters registered.
     */
    public override fun createApi(): Moshi {
        val builder = Moshi.Builder()
        return builder.build()
    }

    /**
     * Resolved on the first read of value, then reused by every call below.
     */
    internal val api: Lazy<BookmarkService> =
        lazy { getService(BookmarkService::class) }

    override fun configureBuilder(builder: OkHttpClient.Builder) {
        // Tags every outgoing request with the client id header
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val newRequest = chain.request().newBuilder()
                // header() replaces any X-Client-Id already on the request rather than adding a
                // second one.
                newRequest.header("X-Client-Id", clientId)
                return chain.proceed(newRequest.build())
            }
        })

    }

    /**
     * The token goes into the Authorization header exactly as given, so any scheme prefix must
     * already be part of it.
     */
    suspend fun listItemBookmarks(
        token: String,
    ): Result<ListItemBookmarkResponse> = executeCall(GlobalScope) {
        api.value.listItemBookmarks(token)
    }

    suspend fun getItemBookmark(
        token: String,
        itemId: String,
        platform: String
    ): Result<ItemBookmarkResponse> = executeCall(GlobalScope) {
        api.value.getItemBookmark(token, itemId, platform)
    }

    suspend fun addItemBookmark(
        token: String,
        addItemBookmarkRequest: AddItemBookmarkRequest
    ): Result<BaseBookmarkResponse> = executeCall(GlobalScope) {
        api.value.addItemBookmark(token, addItemBookmarkRequest)
    }

    suspend fun deleteItemBookmark(
        token: String,
        deleteItemBookmarkRequest: DeleteItemBookmarkRequest
    ): Result<BaseBookmarkResponse> = executeCall(GlobalScope) {
        api.value.deleteItemBookmark(token, deleteItemBookmarkRequest)
    }
}
