/*
 * Moves input focus to the given requester, then asks the software keyboard to show when a
 * controller was supplied.
 */
package app.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

/**
 * Effect for requesting focus
 */
class FocusRequestEffect(
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?
) {
    suspend fun invoke(scope: CoroutineScope) {
        focusRequester.requestFocus()
        // A null controller skips showing the keyboard, but focus is still requested.
        keyboardController?.show()
    }
}
