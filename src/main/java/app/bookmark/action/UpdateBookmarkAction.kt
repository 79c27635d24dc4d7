package app.bookmark.action

internal class UpdateBookmarkAction(
    private val repository: BookmarkClient,
    private val bookmarkId: String,
    private val folderId: String,
    private val name: String,
) {
    suspend operator fun invoke(): Any? {
        // Passes the bookmark, folder and name straight to the API and returns its result.
        return repository.api.value.getItemBookmark(bookmarkId, folderId, name)
    }
}
