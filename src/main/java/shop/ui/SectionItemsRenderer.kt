/*
 * Renders one titled item section into a lazy list. Invoking it logs the items to analytics, adds
 * a header item, and then adds one keyed row item for each group of itemsPerRow items. An empty
 * section returns before logging, so it leaves no analytics event and no list items.
 */
package shop.ui

import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import app.tracking.AnalyticsTracker
import shop.item.Item
import shop.top.ShopTopViewModel.ItemStyle

class SectionItemsRenderer(
    private val sectionKey: String,
    private val lazyListScope: LazyListScope,
    private val itemsPerRow: Int,
    private val onItemTap: (Item, View) -> Unit,
    private val navigator: ShopTopContentTestTags,
    private val itemRenderer: (Item) -> Unit,
) : (String, ItemStyle) -> Unit {
    override fun invoke(title: String, model: ItemStyle) {
        val items = model.items
        // This early return comes before logging, so empty sections are never reported to
        // analytics.
        if (items.isEmpty()) return
        AnalyticsTracker.logShopItemList(sectionKey, items)

        lazyListScope.item {
            ShopDetailItem(
                title = title,
                model = model,
                onItemTap = onItemTap,
                navigator = navigator,
            )
        }

        // chunked needs a positive size and throws IllegalArgumentException for 0. For example, 7
        // items with itemsPerRow 3 give rows of 3, 3 and 1 at indices 0, 1 and 2.
        items.chunked(itemsPerRow)
            .forEachIndexed { index, rowItems ->
                // Row key combines the keys of the first and last items with the row index
                val keyString = "${(rowItems.first() as Item).key()}-$index-${(rowItems.last() as Item).key()}"
                // With item keys a to g and three per row, the last row's key is "g-2-g". Stable
                // keys let the list keep row state across recomposition.
                lazyListScope.item(key = keyString) {
                    ProductListItem(
                        items = rowItems as List<Item?>?,
                        navigator = navigator,
                        index = index,
                        itemContent = itemRenderer,
                        columnCount = itemsPerRow,
                    )
                }
            }
    }
}
