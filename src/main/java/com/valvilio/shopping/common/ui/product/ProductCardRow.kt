package com.valvilio.shopping.common.ui.product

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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.valvilio.shopping.common.productlisting.Product
import theme.AppColors

/**
 * Renders one row of product cards.
 * @param backgroundColor             background of the whole row
 * @param updateVisibility            called with the row's layout coordinates once it is positioned
 * @param setUIDisposed               called with the row index when the row leaves the composition
 * @param index                       position of this row
 * @param items                       products shown in this row
 * @param cardStructure               card elements for each product of the row
 * @param onProductCardClick          called when a card is clicked
 * @param onOptionalClick             called when a card is long-clicked
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun <T : Product> ProductCardRow(
    backgroundColor: Color = AppColors.palette.antiFlashWhite,
    updateVisibility: (index: Int, items: List<T>, coordinates: LayoutCoordinates) -> Unit,
    setUIDisposed: (index: Int) -> Unit,
    index: Int,
    items: List<T>,
    cardStructure: List<List<ProductCardUnitModel<*>>>,
    onProductCardClick: (T) -> Unit,
    onOptionalClick: ((T) -> Unit)? = null
) {
    // Track when UI is disposed
    DisposableEffect(Unit) {
        // DisposableEffect(Unit) captures the index from the first composition, so if this row is
        // recomposed with another index, disposal still reports the first one.
        onDispose {
            setUIDisposed(index)
        }
    }

    // Every row gets 8dp of bottom padding, and only row 0 adds 8dp on top, so the list has an
    // outer top margin without doubling the gaps between rows.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(start = 4.dp, end = 4.dp, bottom = 8.dp)
            .then(if (index == 0) Modifier.padding(top = 8.dp) else Modifier)
            .onGloballyPositioned { coordinates ->
                updateVisibility(index, items, coordinates)
            },
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Cards are matched to products by position: card i clicks items[i], so cardStructure must
        // not be longer than items, or a click on the extra card throws an index error.
        cardStructure.forEachIndexed { itemIndex, cardElements ->
            // The structure factory has already handed each element's mediator the card's units.
            val itemModifier =
                Modifier
                    .weight(1f)
                    .padding(start = 4.dp, end = 4.dp)
                    .clip(RoundedCornerShape(4.dp))
            // A long click does nothing when onOptionalClick is null, but the card still takes
            // long presses.
            ProductCardScaffold(
                modifier = itemModifier.combinedClickable(
                    onLongClick = {
                        onOptionalClick?.invoke(items[itemIndex])
                    },
                    onClick = {
                        onProductCardClick(items[itemIndex])
                    }
                ),
                background = AppColors.palette.white,
                uiUnits = cardElements
            )
        }
        // keep a single item from stretching across the whole row
        if(items.size == 1) {
            // The weighted spacer takes the share of an absent second card. With one item the card
            // gets half the width instead of all of it, on the assumption that rows hold two
            // cards.
            Spacer(Modifier.weight(1f))
        }
    }
}
