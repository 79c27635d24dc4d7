/*
 * Holds the three colors used to style a button: border, background and font.
 */
package app.ui

import androidx.compose.ui.graphics.Color

data class ButtonStyle(
    val borderColor: Color,
    val backgroundColor: Color,
    val fontColor: Color
)
