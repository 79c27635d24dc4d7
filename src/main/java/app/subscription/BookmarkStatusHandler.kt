package app.subscription

/**
 * Routes a bookmark request's outcome: a status that carries a message is shown through onMessage,
 * ERROR goes to onError, and the silent statuses do nothing.
 */
object BookmarkStatusHandler {
    fun handle(status: BookmarkStatus, onMessage: () -> Unit, onError: () -> Unit) {
        if (status == BookmarkStatus.ERROR) {
            onError()
        } else if (status.messageResource != 0) {
            onMessage()
        }
    }
}
