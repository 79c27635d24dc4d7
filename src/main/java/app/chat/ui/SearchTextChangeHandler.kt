/*
 * On each new query, stores the text, resets the list state, and then calls the change callback,
 * so the callback sees the list already reset.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import focus.ListState

class SearchTextChangeHandler(
    private val controller: ListState,
    private val onQueryChanged: (String) -> Unit,
    private val searchTextState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(query: String) {
        searchTextState.value = query
        controller.reset()
        onQueryChanged.invoke(query)
    }
}
