/*
 * Lays out one row of product cards in a grid with a fixed column count. Each group in
 * cardStructure becomes an equal-weight clickable card, and spacers pad short rows out to the
 * column count. The row reports its on-screen coordinates to updateVisibility on every placement.
 * A disposable effect hands cleanup to ReferenceReleaser, which calls setUIDisposed with the row
 * position.
 */
package app.bookmark

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import app.ui.style.ColorPalette

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProductCards(
    backgroundColor: Color,
    updateVisibility: (Int, List<ProductCardUnitModel>, LayoutCoordinates) -> Unit,
    setUIDisposed: (Int) -> Unit,
    position: Int,
    items: List<ProductCardUnitModel>,
    cardStructure: List<List<ProductCardUnitModel>>,
    productExtras: ProductCardTestTags? = null,
    onProductCardClick: (Int) -> Unit,
    onCardAction: ((Int) -> Unit)? = null,
    columns: Int,
) {
    // Keyed on cardStructure and position: when either changes or the row leaves composition, the
    // previous releaser clears the old cards and reports the old position.
    DisposableEffect(cardStructure, position) {
        ReferenceReleaser(cardStructure, position, setUIDisposed)
    }

    // Only the first row, at position 0, gets extra top padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor, RectangleShape)
            .padding(start = 4.dp, end = 4.dp, bottom = 8.dp)
            .then(if (position == 0) Modifier.padding(top = 8.dp) else Modifier)
            .onGloballyPositioned { coordinates -> updateVisibility(position, items, coordinates) },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // The index passed to the click and long-click callbacks is the group's index within this
        // row, not a global position; long clicks do nothing when onCardAction is null.
        cardStructure.forEachIndexed { i, list ->
            UnitListView.UnitsContent(
                Modifier
                    .weight(1.0F)
                    .padding(start = 4.dp, end = 4.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .combinedClickable(
                        onLongClick = { onCardAction?.invoke(i) },
                        onClick = { onProductCardClick(i) },
                    ),
                ColorPalette.White,
                list,
                productExtras?.card,
            )
        }

        // Fill the remaining columns with empty cells so every card keeps the same width.
        repeat(columns - items.count()) {
            // With 4 columns and 3 items, one spacer is added; when items meet or exceed columns,
            // repeat runs zero times.
            Spacer(Modifier.weight(1.0F))
        }
    }
}
