/*
 * Search callbacks that set the flag state to true on every query change or submit, ignoring the
 * keyword.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import app.ui.SearchCallbacks

class KeywordSetTrueListener(private val flagState: MutableState<Boolean>) : SearchCallbacks {
    override fun onQueryChange(keyword: String) {
        flagState.value = true
    }

    override fun onSubmit(keyword: String) {
        flagState.value = true
    }
}
