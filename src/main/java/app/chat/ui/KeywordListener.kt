/*
 * Search callbacks that always copy the typed keyword into the text state, but forward it to the
 * query handler only while the shared focus flag is false; submit does nothing.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import app.ui.SearchCallbacks
import kotlin.jvm.internal.Ref

class KeywordListener(
    private val focusedRef: Ref.BooleanRef,
    private val queryHandler: SearchActionListener,
    private val textState: MutableState<String>,
) : SearchCallbacks {
    override fun onQueryChange(keyword: String) {
        textState.value = keyword
        if (!focusedRef.element) queryHandler.onQueryChange(keyword)
    }

    override fun onSubmit(keyword: String) {
    }
}
