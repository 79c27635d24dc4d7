/*
 * Stores a string and, when invoked inside a row, renders it as white text.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.style.ColorPalette

class BadgeTextLambda(
    val text: String,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(this.text, color = ColorPalette.White)
    }
}
