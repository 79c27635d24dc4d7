package app.bookmark.action

import com.valvilio.rakutenapi.model.bookmark.DeleteItemBookmarkRequest

internal class DeleteBookmarkAction(
    private val repository: BookmarkClient,
    private val token: String,
    private val request: DeleteItemBookmarkRequest,
) {
    suspend operator fun invoke(): Any? {
        // Sends the delete request with the token as its Authorization header and returns the API's raw
        // response unchanged.
        return repository.api.value.deleteItemBookmark(token, request)
    }
}
