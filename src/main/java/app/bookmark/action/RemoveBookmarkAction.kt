package app.bookmark.action

internal class RemoveBookmarkAction(
    private val repository: BookmarkClient,
    private val itemId: String,
) {
    suspend operator fun invoke(): Any? {
        // Returns the API's result for this item as is.
        return repository.api.value.listItemBookmarks(itemId)
    }
}
