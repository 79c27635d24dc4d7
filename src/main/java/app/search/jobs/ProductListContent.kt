/*
 * Renders the paged product cards of the search results as one lazy-list item. The tap and
 * info-click handlers are remembered, so recompositions reuse the same instances. Everything else
 * is passed straight through to ProductCards with a fixed background color: products, sections,
 * page index, callbacks and change flags.
 */
package app.search.jobs

import B0.u_2
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.bookmark.ProductCardUnitModel
import app.bookmark.ProductCards
import app.bookmark.action2.SearchProduct
import app.ui.style.ColorPalette
import com.valvilio.shopping.search.result.SearchResultFragment

internal class ProductListContent(
    private val onItemsLoaded: (Int, List<SearchProduct>, u_2) -> Unit,
    private val onPageSelected: (Int) -> Unit,
    private val pageIndex: Int,
    private val products: List<SearchProduct>,
    private val productSections: List<List<ProductCardUnitModel>>,
    private val fragment: SearchResultFragment,
    private val context: Context?,
    private val changedFlags: Int
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // A new handler is made only when the fragment or the context changes. With a null
        // context, the handler skips product-click tracking and navigation.
        val onProductTapped = remember(fragment, context) { ProductClickHandler(fragment, context) }
        val onProductInfoClicked = remember(fragment) { ProductInfoClickHandler(fragment) }
        ProductCards(
            backgroundColor = ColorPalette.Palette20,
            onItemsLoaded = onItemsLoaded,
            onPageSelected = onPageSelected,
            pageIndex = pageIndex,
            productList = products,
            productSections = productSections,
            headerContent = null,
            onProductTapped = onProductTapped,
            onProductInfoClicked = onProductInfoClicked,
            changedFlags = changedFlags
        )
    }
}
