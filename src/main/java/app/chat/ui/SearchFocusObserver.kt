/*
 * Records each focus change in the BooleanRef, which other holders of the same instance read. On
 * gaining focus, it submits the current search text to the query handler; losing focus only clears
 * the flag.
 */
package app.chat.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlin.jvm.internal.Ref

class SearchFocusObserver(
    private val searchBoxFocused: Ref.BooleanRef,
    private val queryHandler: SearchActionListener,
    private val searchTextState: MutableState<String>,
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        searchBoxFocused.element = it.isFocused
        Log.d("FocusableSearchBox", "searchBoxFocused: ${searchBoxFocused.element}")
        if (searchBoxFocused.element) {
            val query = searchTextState.value
            queryHandler.onSubmit(query)
        }
    }
}
