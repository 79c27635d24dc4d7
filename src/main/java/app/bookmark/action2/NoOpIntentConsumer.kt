package app.bookmark.action2

import android.content.Intent

// Leaves the intent unchanged.
internal class NoOpIntentConsumer : (Intent) -> Unit {

    /**
     * Default decorator for callers that add no extras.
     */
    override fun invoke(intent: Intent) {
    }
}
