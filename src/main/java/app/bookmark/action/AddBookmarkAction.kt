package app.bookmark.action

import com.valvilio.rakutenapi.model.bookmark.AddItemBookmarkRequest

internal class AddBookmarkAction(
    private val repository: BookmarkClient,
    private val itemId: String,
    private val request: AddItemBookmarkRequest,
) {
    suspend operator fun invoke(): Any? {
        // Sends the add request for this item and returns the API's raw response.
        return repository.api.value.addItemBookmark(itemId, request)
    }
}
