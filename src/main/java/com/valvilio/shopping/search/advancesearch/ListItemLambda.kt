/*
 * Draws the result list with ProductCards on a fixed background, passing through the layout
 * callback, index changes and scroll index. A tap at an index is sent to a ProductClickHandler
 * with the product at that index in items.
 */
package com.valvilio.shopping.search.advancesearch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.LayoutCoordinates
import app.search.media.ProductClickHandler
import app.bookmark.ProductCards
import app.bookmark.ProductCardUnitModel
import app.ui.style.ColorPalette
import app.bookmark.action2.AdvanceSearchProduct

@Composable
internal fun ListItemLambda(
  content: (Int, List<Any>, LayoutCoordinates) -> Unit,
  onIndexChange: (Int) -> Unit,
  itemCount: Int,
  items: List<AdvanceSearchProduct>,
  selectedItems: List<List<ProductCardUnitModel>>,
  activity: AdvanceSearchActivity,
  scrollIndex: Int
) {
  val background = ColorPalette.Palette20
  // The handler is rebuilt only when the activity changes.
  val clickHandler = remember(activity) { ProductClickHandler(activity) }
  // Each inner list of selectedItems must be non-empty, because its first element is taken.
  // Clicked indices must be inside items.
  ProductCards(
    background,
    content,
    onIndexChange,
    itemCount,
    selectedItems.map { it.first() },
    selectedItems,
    null,
    { index -> clickHandler(items[index]) },
    null,
    scrollIndex
  )
}
