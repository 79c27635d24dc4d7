/*
 * Draws one recommendation row inside a lazy list item by passing the row's products, its prebuilt
 * card rows, row index, chunk size and callbacks to ProductCards.card on a white background.
 * ProductDetailLazyColumn creates one per chunk and invokes it with the item scope and the current
 * composer.
 */
package app.productdetail.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import layout.ItemBounds
import productcard.ProductCards
import app.bookmark.action2.CompositeProduct
import app.ui.style.ColorPalette

/**
 * Renders one row of recommended product cards.
 */
class RecommendationItemContent(
    private val itemContent: (Int, List<CompositeProduct>, ItemBounds) -> Unit,
    private val onItemClick: (Int) -> Unit,
    private val index: Int,
    private val items: List<CompositeProduct>,
    private val itemsList: ArrayList<*>,
    private val onItemSelected: (CompositeProduct) -> Unit,
    private val chunkSize: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // When the changed flags pass this check and the composer reports it may skip, the whole
        // group is skipped and the earlier card output is kept.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ProductCards.card(
                ColorPalette.White,
                itemContent,
                onItemClick,
                index,
                items,
                itemsList,
                null,
                onItemSelected,
                null,
                chunkSize,
                composer,
                6,
                0,
                704
            )
        }
    }
}
