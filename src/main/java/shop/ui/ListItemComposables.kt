/*
 * Supplies ready-made lazy-list item lambdas that draw either a fixed 10 dp gap or a divider inset
 * 16 dp from the start. Callers pass these values straight to list item slots. The three divider
 * values draw the same divider with the same color and inset.
 */
package shop.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.ui.style.ColorPalette
import app.shop.compose.noIndication

object ListItemComposables {

    /**
     * Full width with a 10 dp height, so it separates stacked rows in a vertical list.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))
    }

    val spacerRowItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(10.dp))
    }

    /**
     * Same 10 dp full-width gap as spacerItem, but filled with Palette20 so it shows as a visible
     * band.
     */
    val spacerWithPaddingItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(10.dp)
                .background(ColorPalette.Palette20, RectangleShape))
    }

    /**
     * The 16 dp start indent leaves the divider's leading edge clear.
     */
    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        Divider(modifier = Modifier.noIndication(), color = ColorPalette.Palette15, startIndent = 16.dp)
    }

    val dividerItemB: @Composable LazyItemScope.() -> Unit = {
        Divider(modifier = Modifier.noIndication(), color = ColorPalette.Palette15, startIndent = 16.dp)
    }

    val dividerItemC: @Composable LazyItemScope.() -> Unit = {
        Divider(modifier = Modifier.noIndication(), color = ColorPalette.Palette15, startIndent = 16.dp)
    }

}
