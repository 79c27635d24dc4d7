/*
 * Renders search docs as product cards inside a lazy list item. Each doc is mapped to card info
 * for building rows and also to a CompositeProduct with a null second value. Both lists, the
 * column count prefix and flags go to ProductCards. Clicks go through ProductActionHandler with id
 * 0, so they reach onProductClick.
 */
package shop.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.bookmark.CardSettings
import app.bookmark.ProductCardBuilder
import app.bookmark.ProductCards
import app.bookmark.action2.CompositeProduct
import app.product.model.toProductCardInfoWithOptionalShop
import app.search.model.SearchDoc
import app.ui.style.ColorPalette

class ProductListItem(
    private val items: List<SearchDoc>,
    private val state: ShopData?,
    private val prefix: Int,
    private val onProductClick: Function1<CompositeProduct, Unit>,
    private val flags: Int
) : Function1<LazyItemScope, Unit> {
    @Composable
    override fun invoke(lazyListScope: LazyItemScope) {
        with(lazyListScope) {
            val infoList = items.map { item -> item.toProductCardInfoWithOptionalShop() }
            val settings = CardSettings(showShopName = false)
            // A null state or section leaves events null, and that null goes to both row building
            // and priceClickHandler.
            val events = state?.productSection?.events
            val rows = ProductCardBuilder.buildProductRows(infoList, settings, events)
            ProductCards(
                background = ColorPalette.White,
                boundItemsListener = remember { NoOpFunction3() },
                errorActionHandler = remember { NoOpAction1() },
                columns = prefix,
                products = items.map { searchItem -> CompositeProduct(searchItem, null) },
                rows = rows,
                actionHandler = remember(onProductClick) {
                    ProductActionHandler(onProductClick, 0)
                },
                priceClickHandler = events,
                footerHandler = flags
            )
        }
    }
}
