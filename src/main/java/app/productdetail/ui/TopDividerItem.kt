/*
 * Draws a divider in the palette divider color, indented 15 dp from the start; it differs from the
 * bottom divider only by noIndication.
 */
package app.productdetail.ui

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shop.compose.noIndication
import app.ui.style.ColorPalette

@Composable
internal fun TopDividerItem() {
    Divider(
        modifier = Modifier.noIndication(),
        color = ColorPalette.Divider,
        startIndent = 15.dp,
    )
}
