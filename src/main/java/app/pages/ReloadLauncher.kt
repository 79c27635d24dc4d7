package app.pages

internal suspend fun PageViewModel.reloadLauncher(bookId: String, query: String) {
    // Loading is cleared after the reload, whether it succeeds or throws.
    runLoading { reloadTask(bookId, query) }
}
