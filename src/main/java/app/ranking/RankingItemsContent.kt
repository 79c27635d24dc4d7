package app.ranking

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bookmark.CardSettings
import app.bookmark.ProductCardBuilder
import app.bookmark.SelectionBroadcaster
import app.bookmark.UnitListView
import app.bookmark.action2.CompositeProduct
import app.product.model.ProductCardInfo
import app.ui.style.ColorPalette

/**
 * Item content of the ranking list: builds the card units of the product at an index
 * and shows them as one clickable card.
 */
class RankingItemsContent(
    private val products: List<CompositeProduct>,
    private val onProductClick: (ProductCardInfo) -> Unit,
    private val onCardClick: (CompositeProduct) -> Unit
) {

    /**
     * Runs once for each list index; the index must be below products.size, since products[index]
     * has no bounds check.
     */
    val content: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        val product = products[index]

        val allUnits = remember(product, onProductClick) {
            // The card units of the product (image, discount, points, status and shop name); unit
            // ids are the list index.
            ProductCardBuilder.buildComponents(index, product.productInfo, SelectionBroadcaster(), CardSettings(true, onProductAction = onProductClick))
        }

        if (allUnits.isNotEmpty()) {
            // Kept across recompositions so clickable gets the same lambda while product and
            // callback stay the same.
            val onClick = remember(onCardClick, product) { { onCardClick(product) } }
            UnitListView.UnitsContent(
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .clickable(onClick = onClick),
                backgroundColor = ColorPalette.White,
                uiUnits = allUnits
            )
        }
    }
}
