package app.bookmark.action

internal class UpdateBookmarkAction(
    private val repository: BookmarkClient,
    private val token: String,
    private val itemId: String,
    private val platform: String,
) {
    suspend operator fun invoke(): Any? {
        // Passes the token, item and platform straight to the API and returns its result.
        return repository.api.value.getItemBookmark(token, itemId, platform)
    }
}
