package app.bookmark.action

import com.valvilio.rakutenapi.model.bookmark.AddItemBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.BaseBookmarkResponse
import com.valvilio.rakutenapi.model.bookmark.DeleteItemBookmarkRequest
import com.valvilio.rakutenapi.model.bookmark.ItemBookmarkResponse
import com.valvilio.rakutenapi.model.bookmark.ListItemBookmarkResponse
import ng.a_2
import ng.f_2
import ng.i_2
import ng.o_2
import ng.t_2

/**
 * Paths are relative to the base URL given to BookmarkClient.
 */
interface BookmarkService {

    /**
     * The Authorization value is sent exactly as given, so the caller must supply any scheme
     * prefix.
     */
    @f_2("twichibaapp/v1/bookmark/item/list")
    suspend fun listItemBookmarks(
        @i_2("Authorization") token: String,
    ): ListItemBookmarkResponse

    /**
     * itemId and platform are sent as query parameters, so both are required.
     */
    @f_2("twichibaapp/v1/bookmark/item/get")
    suspend fun getItemBookmark(
        @i_2("Authorization") token: String,
        @t_2("itemId") itemId: String,
        @t_2("platform") platform: String
    ): ItemBookmarkResponse

    /**
     * The request object is sent as the body. Add and delete share one response type.
     */
    @o_2("twichibaapp/v1/bookmark/item/add")
    suspend fun addItemBookmark(
        @i_2("Authorization") token: String,
        @a_2 addItemBookmarkRequest: AddItemBookmarkRequest
    ): BaseBookmarkResponse

    @o_2("twichibaapp/v1/bookmark/item/delete")
    suspend fun deleteItemBookmark(
        @i_2("Authorization") token: String,
        @a_2 deleteItemBookmarkRequest: DeleteItemBookmarkRequest
    ): BaseBookmarkResponse
}
