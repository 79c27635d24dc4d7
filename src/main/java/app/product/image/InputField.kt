/*
 * Shows a bordered single-line field that keeps only digits, refuses edits past 11 digits and
 * strips leading zeros, while owning its own TextFieldValue so it can place the cursor itself.
 * Text from the caller comes in through a LaunchedEffect keyed on text, which copies it into the
 * local value with a clamped cursor. User edits go out through onValueChange, which normalizes the
 * text, picks a cursor position, stores the result and then reports the normalized string. Gaining
 * focus calls onFieldFocused, and the hint shows while the local text is empty.
 */
package app.product.image

import app.ui.style.ColorPalette
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shop.compose.withTestTag

@Composable
fun InputField(
    modifier: Modifier,
    enabled: Boolean,
    text: String,
    hint: String,
    inputType: KeyboardType,
    tagParam: String?,
    onValueChange: (String) -> Unit,
    onFieldFocused: () -> Unit
) {
    // Internal cursor tracking state
    var tfv by remember { mutableStateOf(TextFieldValue(text)) }

    // Keep cursor in sync when external text changes
    LaunchedEffect(text) {
        // When the caller passes back the string this field just reported, the text already
        // matches, so the cursor chosen in onValueChange is kept.
        if (text != tfv.text) {
            // The old cursor is clamped to the new length: a cursor at 5 with new text "12" lands
            // at 2.
            val newPosition = if (text.length < tfv.selection.start) {
                text.length
            } else {
                tfv.selection.start
            }
            tfv = TextFieldValue(
                text = text,
                selection = TextRange(newPosition)
            )
        }
    }

    Box(
        modifier = modifier
            .height(44.dp)
            .border(
                1.dp,
                if (enabled) ColorPalette.Palette01 else ColorPalette.Palette15,
                RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 4.dp, vertical = 2.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        BasicTextField(
            value = tfv,
            modifier = Modifier
                .fillMaxWidth()
                .withTestTag(tagParam)
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // Runs each time focus is gained, not when it is lost.
                        onFieldFocused()
                    }
                },
            singleLine = true,
            textStyle = TextStyle(
                color = if (enabled) ColorPalette.Palette05 else ColorPalette.Palette05,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions(keyboardType = inputType),
            onValueChange = { newTfv ->
                val digitsOnlyText = newTfv.text.filter { it.isDigit() }

                val userValueChange = digitsOnlyText.length != newTfv.text.length

                // Hard cap of 11 digits: if user input exceeds this, do not update and keep previous state
                if (digitsOnlyText.length > 11) {
                    // The cap is checked before leading zeros are removed, so twelve digits such
                    // as 000000000001 are also refused.
                    return@BasicTextField
                }
                val leadingTrimmedText = digitsOnlyText.trimStart('0')
                val normalizedText = when {
                    // For example, 0045 becomes 45, an empty result stays empty, and 000 collapses
                    // to a single 0.
                    leadingTrimmedText.isNotEmpty() -> leadingTrimmedText
                    digitsOnlyText.isEmpty() -> ""
                    else -> "0"
                }
                val newCursorPositionAnchor = if (userValueChange) tfv.selection.start else newTfv.selection.start
                val leadingTrimmedCount = if (normalizedText == "0" && digitsOnlyText.endsWith("0")) {
                    // For all-zero input, the cursor sits at 0 if the anchor is 0 and after the
                    // single 0 otherwise.
                    minOf(digitsOnlyText.take(newCursorPositionAnchor).length, 1)
                } else {
                    // Counts the digits before the anchor that survive trimming, so 0045 with the
                    // cursor at 3 gives 004, then 4, and the cursor lands at 1, between the 4 and
                    // the 5.
                    digitsOnlyText.take(newCursorPositionAnchor).trimStart('0').length
                }
                val newCursorPosition = if (userValueChange) {
                    // When non-digit characters were filtered out, the cursor returns to where it
                    // was before the edit, so typing a letter leaves both the text and the cursor
                    // unchanged.
                    tfv.selection.start.coerceIn(0, normalizedText.length)
                }
                else {
                    leadingTrimmedCount.coerceIn(0, normalizedText.length)
                }
                tfv = TextFieldValue(
                    text = normalizedText,
                    selection = TextRange(newCursorPosition)
                )
                onValueChange(normalizedText)
            },
            decorationBox = { innerTextField ->
                // Hint is shown while the field is empty
                if (tfv.text.isEmpty()) {
                    Text(
                        hint,
                        color = ColorPalette.Palette09,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
                innerTextField()
            }
        )
    }
}
