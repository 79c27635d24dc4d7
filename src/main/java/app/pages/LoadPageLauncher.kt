package app.pages

internal suspend fun PageViewModel.loadPageLauncher(bookId: String, query: String) {
    // Any exception from the task is caught by runLoading, which then clears loading.
    runLoading { loadPageTask(this, bookId, query) }
}
