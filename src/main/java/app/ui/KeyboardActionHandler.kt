/*
 * A keyboard action callback that submits the field's current text, but skips empty text unless
 * empty submissions are allowed.
 */
package app.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Handler for keyboard actions
 */
class KeyboardActionHandler(
    private val allowEmpty: Boolean,
    private val textState: MutableState<TextFieldValue>,
    private val onSubmit: (String) -> Unit
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // With allowEmpty false, text "" sends nothing and text "a" calls onSubmit("a").
        if (allowEmpty || textState.value.text.isNotEmpty()) {
            onSubmit(textState.value.text)
        }
    }
}
