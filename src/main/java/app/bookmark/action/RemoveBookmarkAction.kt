package app.bookmark.action

internal class RemoveBookmarkAction(
    private val repository: BookmarkClient,
    private val token: String,
) {
    suspend operator fun invoke(): Any? {
        // Returns the API's list for the token's member, sent as the Authorization header, as is.
        return repository.api.value.listItemBookmarks(token)
    }
}
