package app.bookmark.action

import com.valvilio.rakutenapi.model.bookmark.AddItemBookmarkRequest

internal class AddBookmarkAction(
    private val repository: BookmarkClient,
    private val token: String,
    private val request: AddItemBookmarkRequest,
) {
    suspend operator fun invoke(): Any? {
        // Sends the add request with the token as its Authorization header and returns the API's raw
        // response.
        return repository.api.value.addItemBookmark(token, request)
    }
}
