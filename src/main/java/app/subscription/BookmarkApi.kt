package app.subscription

import app.bookmark.action.BookmarkClient
import app.remoteconfig.RemoteConfigManager
import com.valvilio.rakutenapi.model.bookmark.AddItemBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.BaseBookmarkResponse
import com.valvilio.rakutenapi.model.bookmark.DeleteItemBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.ItemBookmarkResponse
import com.valvilio.rakutenapi.model.bookmark.ListItemBookmarkResponse

/**
 * The item bookmark calls of [app.bookmark2.BookmarkManager], on the API host from Remote Config.
 * A failed call throws its error (an HttpException for an HTTP status), which the manager maps to
 * a [BookmarkStatus].
 */
class BookmarkApi {

    private val client by lazy { BookmarkClient(RemoteConfigManager.getApicDomain()) }

    suspend fun getBookmarkList(token: String): ListItemBookmarkResponse =
        client.listItemBookmarks(token).getOrThrow()

    suspend fun getItemBookmark(token: String, itemId: String, platform: String): ItemBookmarkResponse =
        client.getItemBookmark(token, itemId, platform).getOrThrow()

    suspend fun addItemBookmark(token: String, request: AddItemBookmarkRequest): BaseBookmarkResponse =
        client.addItemBookmark(token, request).getOrThrow()

    suspend fun deleteItemBookmarks(token: String, request: DeleteItemBookmarkRequest): BaseBookmarkResponse =
        client.deleteItemBookmark(token, request).getOrThrow()
}
