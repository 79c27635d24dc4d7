/*
 * A decoration box for a text field. It shows the placeholder text only while the field's text is
 * empty, and it always draws the inner field.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.Composable

/**
 * Search placeholder component
 */
class SearchPlaceholder(
    private val textState: MutableState<TextFieldValue>,
    private val placeholder: String,
    private val placeholderStyle: TextStyle
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // Only the colour and font size from placeholderStyle are applied to the placeholder text.
        // Other style settings are not passed on.
        if (textState.value.text.isEmpty()) {
            Text(
                text = placeholder,
                color = placeholderStyle.color,
                fontSize = placeholderStyle.fontSize
            )
        }
        // The inner field is drawn even when empty, so input and cursor stay available under the
        // placeholder.
        innerTextField()
    }
}
