/*
 * Callback that sets the shared Boolean state to false whenever a BookmarkStatus arrives, ignoring
 * the status itself.
 */
package app.bookmark

import androidx.compose.runtime.MutableState
import app.subscription.BookmarkStatus

class ResetFlagAction(
        private val state: MutableState<Boolean>)
    : (BookmarkStatus) -> Unit {

    override fun invoke(it: BookmarkStatus) {
            state.value = false
    }
}
