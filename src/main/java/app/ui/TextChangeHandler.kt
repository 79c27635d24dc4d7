/*
 * A text field change callback that stores the whole new value, including selection, and then
 * reports just its text.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Handler for text changes
 */
class TextChangeHandler(
    private val textState: MutableState<TextFieldValue>,
    private val onTextChange: (String) -> Unit
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        // The value is stored before the callback, so a listener that reads textState sees the new
        // value.
        textState.value = value
        onTextChange(value.text)
    }
}
