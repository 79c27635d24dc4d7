/*
 * Draws a divider in the palette divider color, indented 15 dp from the start edge, with a plain
 * Modifier.
 */
package app.productdetail.ui

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.style.ColorPalette

@Composable
internal fun BottomDividerItem() {
    Divider(
        modifier = Modifier,
        color = ColorPalette.Divider,
        startIndent = 15.dp,
    )
}
